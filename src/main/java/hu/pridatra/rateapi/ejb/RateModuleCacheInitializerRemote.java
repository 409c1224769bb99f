package hu.pridatra.rateapi.ejb;

/**
 * Deferred cache initializer for the currency rate management
 */
public interface RateModuleCacheInitializerRemote {
    /**
     * Initializes the cache data for the currency rate management
     */
    void init();
}
