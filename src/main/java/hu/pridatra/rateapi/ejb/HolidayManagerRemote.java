package hu.pridatra.rateapi.ejb;

import hu.pridatra.webdp.api.businessmethod.MethodExecutionContext;
import hu.pridatra.webdp.model.user.User;

import java.util.Date;

/**
 *Holiday Manager
 */
public interface HolidayManagerRemote  extends hu.pridatra.webdp.api.holiday.HolidayManagerRemote{

    /**
     * Generates weekends automatically in the holiday table
     * @param user the authenticated user
     */
    public void generateWeekends(User user);

    /**
     * Get the last workday before the actual date
     */
    public Date getPrevWorkDay(Date actualDate);

    /**
     * Saves a holiday entity through the generic entity path and returns the stored result, which
     * callers should use instead of the argument.
     */
    public Object save(Object entity, MethodExecutionContext mec);

    /**
     * Deletes a holiday entity within the given method execution context.
     */
    public void delete(Object entity, MethodExecutionContext mec);
}
