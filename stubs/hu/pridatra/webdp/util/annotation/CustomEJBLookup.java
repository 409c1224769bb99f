// Stand-in for the platform's annotation of the same name; not part of the rate module.
package hu.pridatra.webdp.util.annotation;

/**
 * Names the EJB module that holds the implementation of the annotated bean interface.
 */
public @interface CustomEJBLookup {
    String ejbModule();
}
