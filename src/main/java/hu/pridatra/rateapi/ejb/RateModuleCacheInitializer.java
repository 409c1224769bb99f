package hu.pridatra.rateapi.ejb;

import hu.pridatra.webdp.util.annotation.CustomEJBLookup;

/**
 * Deferred cache initializer for the currency rate management
 */
@CustomEJBLookup(ejbModule = "rate-ejb")
public interface RateModuleCacheInitializer extends RateModuleCacheInitializerRemote {
}
