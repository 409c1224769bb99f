package hu.pridatra.rateapi.model;

import hu.pridatra.rateapi.util.HolidayType;
import hu.pridatra.webdp.model.annotation.WebdpModule;
import hu.pridatra.webdp.model.common.BusinessEntityHolder;

import java.util.Date;

/**
 * Holiday data interface
 */
@WebdpModule("wdprate")
public interface HolidayIntf extends BusinessEntityHolder<Long> {

    /**
     * get the type of the holiday
     */
    public HolidayType getType();

    /**
     * set the type of the holiday
     */
    public void setType(HolidayType type);

    /**
     * Get the date of the holiday
     */
    public Date getHolidayDate();

    /**
     * Set the date of the holiday
     */
    public void setHolidayDate(Date date);

}
