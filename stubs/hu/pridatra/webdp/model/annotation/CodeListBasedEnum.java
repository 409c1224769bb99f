// Stand-in for the platform's annotation of the same name; not part of the rate module.
package hu.pridatra.webdp.model.annotation;

/**
 * Marks an enumeration backed by the code list of the given key.
 */
public @interface CodeListBasedEnum {
    String univId();
}
