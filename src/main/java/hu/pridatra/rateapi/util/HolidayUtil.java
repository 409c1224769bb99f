package hu.pridatra.rateapi.util;

import hu.pridatra.rateapi.ejb.HolidayManager;
import hu.pridatra.webdp.api.systemproperty.SysDateUtil;
import hu.pridatra.webdp.util.EJBHelper;

import java.util.Date;

/**
 * Util class for holiday management
 */
public class HolidayUtil {

    /**
     * Returns the next workday, calculated from the current system date.
     */
    public static Date getNextWorkday() {
        // The current date comes from SysDateUtil, so the result follows the system date setting
        // rather than the machine clock.
        return ((HolidayManager) EJBHelper.getInstance().getEjb(HolidayManager.class))
                .getNextWorkday(SysDateUtil.getSysDate());
    }

    /**
     * Returns the next workday after the actual date
     */
    public static Date getNextWorkday(Date actualDate) {
        // Each helper fetches the bean on every call and only delegates, so the workday rules live
        // in the manager.
        return ((HolidayManager) EJBHelper.getInstance().getEjb(HolidayManager.class))
                .getNextWorkday(actualDate);
    }

    /**
     * Returns the prev workday before the actual date
     */
    public static Date getPrevWorkday(Date actualDate) {
        // The manager method spells it getPrevWorkDay, with a capital D, unlike this helper.
        return ((HolidayManager) EJBHelper.getInstance().getEjb(HolidayManager.class))
                .getPrevWorkDay(actualDate);
    }

    /**
     * Returns whether the date is a holiday or not
     */
    public static Boolean isHoliday(Date date) {
        // The Boolean from the manager is returned as is, without unboxing.
        return ((HolidayManager) EJBHelper.getInstance().getEjb(HolidayManager.class))
                .isHoliday(date);
    }

}
