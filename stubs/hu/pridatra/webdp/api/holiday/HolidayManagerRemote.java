// Stand-in for the platform's interface of the same name; not part of the rate module.
package hu.pridatra.webdp.api.holiday;

import java.util.Date;

/**
 * The platform's view of the holiday calendar.
 */
public interface HolidayManagerRemote {
    Date getNextWorkday(Date actualDate);

    Boolean isHoliday(Date date);
}
