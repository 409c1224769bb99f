package hu.pridatra.rateapi.ejb;

import hu.pridatra.webdp.util.EJBHelper;

/**
 * Deferred cache initializer for the currency rate management: loads the cache of the rate manager.
 */
public class RateModuleCacheInitializerBean implements RateModuleCacheInitializer {
    /**
     * Until this runs the rate cache is empty and every lookup gives null.
     */
    @Override
    public void init() {
        ((RateManager) EJBHelper.getInstance().getEjb(RateManager.class)).initCache();
    }
}
