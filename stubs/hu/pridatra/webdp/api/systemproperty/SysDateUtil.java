// Stand-in for the platform's class of the same name; not part of the rate module.
package hu.pridatra.webdp.api.systemproperty;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * The platform's system date.
 */
public class SysDateUtil {
    /**
     * Returns the day named by the system property webdp.sysdate (yyyy-MM-dd), else the current date.
     */
    public static Date getSysDate() {
        String sysDate = System.getProperty("webdp.sysdate");
        return sysDate == null ? new Date()
                : Date.from(LocalDate.parse(sysDate).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
