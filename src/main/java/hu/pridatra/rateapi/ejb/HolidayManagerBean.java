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
import java.util.HashSet;
import java.util.Set;

/**
 * Holiday manager on the holiday table; the type is stored as the constant's name.
 */
public class HolidayManagerBean implements HolidayManager {
    private static final String[] COLUMNS = {"type", "holiday_date"};

    @Override
    public Boolean isHoliday(Date date) {
        return RateDatabase.execute(connection -> {
            try (PreparedStatement statement = RateDatabase.prepare(connection,
                    "SELECT COUNT(*) FROM holiday WHERE holiday_date = ? AND type IN (?, ?)", RateDatabase.day(date),
                    HolidayType.WEEKEND.name(), HolidayType.HOLIDAY.name());
                 ResultSet rows = statement.executeQuery()) {
                rows.next();
                return rows.getInt(1) > 0;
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
        do {
            day = RateDatabase.date(RateDatabase.day(day).plusDays(step));
        } while (isHoliday(day));
        return day;
    }

    @Override
    public void generateWeekends(User user) {
        LocalDate first = RateDatabase.day(SysDateUtil.getSysDate()).withDayOfYear(1);
        LocalDate last = first.plusYears(1).minusDays(1);
        RateDatabase.execute(connection -> {
            Set<LocalDate> daysWithRow = new HashSet<>();
            try (PreparedStatement statement = RateDatabase.prepare(connection,
                    "SELECT holiday_date FROM holiday WHERE holiday_date BETWEEN ? AND ?", first, last);
                 ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    daysWithRow.add(rows.getObject(1, LocalDate.class));
                }
            }
            for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                if (day.getDayOfWeek().compareTo(DayOfWeek.SATURDAY) >= 0 && !daysWithRow.contains(day)) {
                    try (PreparedStatement statement = RateDatabase.prepare(connection,
                            "INSERT INTO holiday (type, holiday_date) VALUES (?, ?)", HolidayType.WEEKEND.name(), day)) {
                        statement.executeUpdate();
                    }
                }
            }
            return null;
        });
    }

    @Override
    public Object save(Object entity, MethodExecutionContext mec) {
        HolidayIntf holiday = (HolidayIntf) entity;
        holiday.setId(RateDatabase.save("holiday", holiday.getId(), COLUMNS, holiday.getType().name(),
                RateDatabase.day(holiday.getHolidayDate())));
        return holiday;
    }

    @Override
    public void delete(Object entity, MethodExecutionContext mec) {
        RateDatabase.delete("holiday", ((HolidayIntf) entity).getId());
    }
}
