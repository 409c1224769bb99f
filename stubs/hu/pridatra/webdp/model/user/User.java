// Stand-in for the platform's class of the same name; not part of the rate module.
package hu.pridatra.webdp.model.user;

/**
 * The authenticated user.
 */
public class User {
}
