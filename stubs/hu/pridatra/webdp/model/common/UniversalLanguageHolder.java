// Stand-in for the platform's interface of the same name; not part of the rate module.
package hu.pridatra.webdp.model.common;

/**
 * A value with a code list key.
 */
public interface UniversalLanguageHolder {
    String getUniversalLanguageId();
}
