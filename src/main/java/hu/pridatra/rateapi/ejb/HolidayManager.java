package hu.pridatra.rateapi.ejb;

import hu.pridatra.webdp.util.annotation.CustomEJBLookup;

/**
 *Holiday Manager
 */
@CustomEJBLookup(ejbModule = "rate-ejb")
public interface HolidayManager extends HolidayManagerRemote {
}
