// Stand-in for the platform's annotation of the same name; not part of the rate module.
package hu.pridatra.webdp.model.annotation;

/**
 * Names a parameter of a rule function.
 */
public @interface Param {
    String value();
}
