/*
 * Checks the holiday calendar on an in-memory H2 database, with the system date fixed on Thursday
 * 2026-04-02. The test saves a Friday and a Monday as HOLIDAY and a Saturday as WORKDAY, and
 * generates the weekends twice. It then checks which days are days off, the next and previous
 * workday searches, and that deleting a saved day makes it a workday again.
 */
package hu.pridatra.rateapi.util;

import hu.pridatra.rateapi.ejb.HolidayManager;
import hu.pridatra.rateapi.model.Holiday;
import hu.pridatra.webdp.api.businessmethod.MethodExecutionContext;
import hu.pridatra.webdp.model.user.User;
import hu.pridatra.webdp.util.EJBHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HolidayUtilTest {
    private static HolidayManager holidays;

    @BeforeAll
    static void startModule() {
        System.setProperty("wdprate.jdbc.url",
                "jdbc:h2:mem:holidaytest;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:wdprate.sql'");
        // Fixes the year that generateWeekends fills and the start day of getNextWorkday without
        // arguments.
        System.setProperty("webdp.sysdate", "2026-04-02");
        holidays = (HolidayManager) EJBHelper.getInstance().getEjb(HolidayManager.class);
    }

    private static Date day(String day) {
        return Date.from(LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static Holiday save(String day, HolidayType type) {
        Holiday holiday = new Holiday();
        holiday.setHolidayDate(day(day));
        holiday.setType(type);
        return (Holiday) holidays.save(holiday, new MethodExecutionContext());
    }

    @Test
    void weekendsAndSavedDaysDecideTheWorkdays() {
        save("2026-04-03", HolidayType.HOLIDAY);
        Holiday easterMonday = save("2026-04-06", HolidayType.HOLIDAY);
        // A Saturday saved before the weekends are generated, so generateWeekends skips it and it
        // stays a workday.
        save("2026-04-11", HolidayType.WORKDAY);
        holidays.generateWeekends(new User());
        // The second run adds nothing, because every weekend day already has a row.
        holidays.generateWeekends(new User());

        assertTrue(HolidayUtil.isHoliday(day("2026-04-04")));
        // Sunday at the year's end, showing that generation covers the whole year.
        assertTrue(HolidayUtil.isHoliday(day("2026-12-27")));
        assertTrue(HolidayUtil.isHoliday(day("2026-04-06")));
        assertFalse(HolidayUtil.isHoliday(day("2026-04-11")));
        assertFalse(HolidayUtil.isHoliday(day("2026-04-02")));
        assertEquals(day("2026-04-07"), HolidayUtil.getNextWorkday());
        // Friday 04-10 steps to Saturday 04-11, which is a workday because it is saved as WORKDAY.
        assertEquals(day("2026-04-11"), HolidayUtil.getNextWorkday(day("2026-04-10")));
        // One hour after midnight still counts as 04-07. Stepping back over 04-06 (HOLIDAY), the
        // weekend and 04-03 (HOLIDAY) reaches 04-02 at midnight.
        assertEquals(day("2026-04-02"), HolidayUtil.getPrevWorkday(new Date(day("2026-04-07").getTime() + 3600000)));

        holidays.delete(easterMonday, new MethodExecutionContext());
        // With its row deleted, Monday 04-06 has no type and so counts as a workday.
        assertFalse(HolidayUtil.isHoliday(day("2026-04-06")));
    }
}
