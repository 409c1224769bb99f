// Stand-in for the platform's annotation of the same name; not part of the rate module.
package hu.pridatra.webdp.model.annotation;

/**
 * Names the platform module that the annotated type belongs to.
 */
public @interface WebdpModule {
    String value();
}
