package hu.pridatra.rateapi.ejb;

import hu.pridatra.webdp.util.annotation.CustomEJBLookup;

/**
 * Rate manager. Manages all currency rate related business methods.
 */
@CustomEJBLookup(ejbModule = "rate-ejb")
public interface RateManager extends RateManagerRemote {
}
