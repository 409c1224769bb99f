/*
 * Keeps a calendar of typed days in the holiday table through RateDatabase and answers workday
 * questions from it. isHoliday reads the type stored for the calendar day and treats only WEEKEND
 * and HOLIDAY as days off, so a day with no row or with another type, such as WORKDAY, is a
 * workday. The workday searches step one day at a time, calling isHoliday, and each call opens its
 * own connection. Weekends count as days off only after generateWeekends has written them, and it
 * never overwrites a day that already has a row.
 */
package hu.pridatra.rateapi.ejb;

import hu.pridatra.rateapi.model.HolidayIntf;
import hu.pridatra.rateapi.util.HolidayType;
import hu.pridatra.webdp.api.businessmethod.MethodExecutionContext;
import hu.pridatra.webdp.api.systemproperty.SysDateUtil;
import hu.pridatra.webdp.model.user.User;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Date;

/**
 * Holiday manager on the holiday table; the type is stored as the constant's name.
 */
public class HolidayManagerBean implements HolidayManager {
    /**
     * Order matters: every save call passes the type name first and the calendar day second.
     */
    private static final String[] COLUMNS = {"type", "holiday_date"};

    @Override
    public Boolean isHoliday(Date date) {
        String type = type(RateDatabase.day(date));
        // Calling equals on the constant names lets a null type (no row) give false instead of
        // throwing.
        return HolidayType.WEEKEND.name().equals(type) || HolidayType.HOLIDAY.name().equals(type);
    }

    /**
     * The type last stored for the day, null where the table holds no row for it.
     */
    private String type(LocalDate day) {
        // Sorting by id descending makes the row with the highest id win when a day has several
        // rows; only that first row is read.
        return RateDatabase.execute(connection -> {
            try (PreparedStatement statement = RateDatabase.prepare(connection,
                    "SELECT type FROM holiday WHERE holiday_date = ? ORDER BY id DESC", day);
                 ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getString(1) : null;
            }
        });
    }

    @Override
    public Date getNextWorkday(Date actualDate) {
        return workday(actualDate, 1);
    }

    @Override
    public Date getPrevWorkDay(Date actualDate) {
        return workday(actualDate, -1);
    }

    /**
     * The first day that is not a holiday, stepping the given days from the actual date.
     */
    private Date workday(Date actualDate, int step) {
        Date day = actualDate;
        // The do-while always moves at least one day, so the actual date itself is never returned.
        // Example: from Thursday 2026-04-02 with Friday and Monday saved as HOLIDAY and the
        // weekend generated, the steps pass 04-03 through 04-06 and return 04-07 at midnight.
        do {
            day = RateDatabase.date(RateDatabase.day(day).plusDays(step));
        } while (isHoliday(day));
        return day;
    }

    @Override
    public void generateWeekends(User user) {
        // January 1 of the system date's year; the loop then runs until the year changes, after
        // December 31.
        LocalDate first = RateDatabase.day(SysDateUtil.getSysDate()).withDayOfYear(1);
        for (LocalDate day = first; day.getYear() == first.getYear(); day = day.plusDays(1)) {
            // DayOfWeek runs from MONDAY to SUNDAY, so ">= SATURDAY" matches Saturday and Sunday
            // only. The null check keeps a second run from adding rows and leaves saved days, such
            // as a Saturday stored as WORKDAY, as they are.
            if (day.getDayOfWeek().compareTo(DayOfWeek.SATURDAY) >= 0 && type(day) == null) {
                RateDatabase.save("holiday", null, COLUMNS, HolidayType.WEEKEND.name(), day);
            }
        }
    }

    @Override
    public Object save(Object entity, MethodExecutionContext mec) {
        HolidayIntf holiday = (HolidayIntf) entity;
        // A null id inserts a row and stores the generated id on the entity; otherwise the row of
        // that id is updated. A null type throws here.
        holiday.setId(RateDatabase.save("holiday", holiday.getId(), COLUMNS, holiday.getType().name(),
                RateDatabase.day(holiday.getHolidayDate())));
        return holiday;
    }

    @Override
    public void delete(Object entity, MethodExecutionContext mec) {
        RateDatabase.delete("holiday", ((HolidayIntf) entity).getId());
    }
}
