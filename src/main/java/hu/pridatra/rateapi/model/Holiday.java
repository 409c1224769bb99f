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

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public HolidayType getType() {
        return type;
    }

    @Override
    public void setType(HolidayType type) {
        this.type = type;
    }

    @Override
    public Date getHolidayDate() {
        return holidayDate;
    }

    @Override
    public void setHolidayDate(Date date) {
        this.holidayDate = date;
    }
}
