// Stand-in for the platform's interface of the same name; not part of the rate module.
package hu.pridatra.webdp.cache;

/**
 * A manager that keeps a cache.
 */
public interface CachingManager {
    /**
     * (Re)loads the cache of the manager.
     */
    void initCache();
}
