/*
 * A calendar day and its type, as written to and read from the holiday table; the id stays null
 * until the first save stores the generated key.
 */
package hu.pridatra.rateapi.model;

import hu.pridatra.rateapi.util.HolidayType;

import java.util.Date;

/**
 * Holiday entity: a day of the calendar with its type.
 */
public class Holiday implements HolidayIntf {
    private Long id;
    private HolidayType type;
    private Date holidayDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public HolidayType getType() {
        return type;
    }

    public void setType(HolidayType type) {
        this.type = type;
    }

    public Date getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(Date date) {
        this.holidayDate = date;
    }
}
