// Stand-in for the platform's class of the same name; not part of the rate module.
package hu.pridatra.webdp.api.businessmethod;

/**
 * Context of a business method call.
 */
public class MethodExecutionContext {
}
