// Stand-in for the platform's interface of the same name; not part of the rate module.
package hu.pridatra.webdp.model.common;

/**
 * A business entity with an identifier.
 */
public interface BusinessEntityHolder<T> {
    T getId();

    void setId(T id);
}
