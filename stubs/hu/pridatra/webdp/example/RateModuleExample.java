// Example start that plays the platform: starts the rate module and calls it as the platform does.
package hu.pridatra.webdp.example;

import hu.pridatra.rateapi.ejb.HolidayManager;
import hu.pridatra.rateapi.ejb.RateManager;
import hu.pridatra.rateapi.ejb.RateModuleCacheInitializer;
import hu.pridatra.rateapi.model.RateIntf;
import hu.pridatra.rateapi.rule.RateRuleFunctions;
import hu.pridatra.rateapi.util.HolidayUtil;
import hu.pridatra.webdp.api.businessmethod.MethodExecutionContext;
import hu.pridatra.webdp.api.systemproperty.SysDateUtil;
import hu.pridatra.webdp.model.user.User;
import hu.pridatra.webdp.util.EJBHelper;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;

/**
 * Starts the module, saves rates, generates the weekends and prints what the module answers.
 */
public class RateModuleExample {
    public static void main(String[] args) {
        EJBHelper ejb = EJBHelper.getInstance();
        ((RateModuleCacheInitializer) ejb.getEjb(RateModuleCacheInitializer.class)).init();
        RateManager rates = (RateManager) ejb.getEjb(RateManager.class);
        LocalDate today = day(SysDateUtil.getSysDate());
        for (LocalDate day : new LocalDate[] {today.minusDays(1), today}) {
            Date date = date(day);
            if (!rates.existsRateOnDate(date, "MNB", "EUR")) {
                BigDecimal value = BigDecimal.valueOf(390 + day.getDayOfMonth() / 10.0);
                RateIntf rate = rates.createRate();
                rate.setType("MNB");
                rate.setCurrency("EUR");
                rate.setValueDate(date);
                rate.setValidityStart(date);
                rate.setValue(value);
                rate.setValueSell(value.add(BigDecimal.ONE));
                rate.setValueBuy(value.subtract(BigDecimal.ONE));
                rate.setScale(2);
                rates.saveRate(rate, new MethodExecutionContext());
            }
            System.out.println(day + " rate " + RateRuleFunctions.getRate("MNB", "EUR", date) + ", sell "
                    + RateRuleFunctions.getSellRate("MNB", "EUR", date) + ", buy "
                    + RateRuleFunctions.getBuyRate("MNB", "EUR", date));
        }
        LocalDate tomorrow = today.plusDays(1);
        System.out.println(tomorrow + " strict rate " + RateRuleFunctions.getRate("MNB", "EUR", date(tomorrow), true));

        ((HolidayManager) ejb.getEjb(HolidayManager.class)).generateWeekends(new User());
        LocalDate saturday = today.withDayOfYear(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
        LocalDate monday = saturday.plusDays(2);
        System.out.println(saturday + " is holiday: " + HolidayUtil.isHoliday(date(saturday)));
        System.out.println("next workday: " + day(HolidayUtil.getNextWorkday()));
        System.out.println("workday before " + monday + ": " + day(HolidayUtil.getPrevWorkday(date(monday))));
    }

    private static LocalDate day(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
