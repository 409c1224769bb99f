// Stand-in for the platform's annotation of the same name; not part of the rate module.
package hu.pridatra.webdp.model.annotation;

/**
 * Marks a class whose static methods are rule functions, under the given name.
 */
public @interface RuleFunctionContainer {
    String value();
}
