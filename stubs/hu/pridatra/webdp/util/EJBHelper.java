// Stand-in for the platform's class of the same name; not part of the rate module.
package hu.pridatra.webdp.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up beans: the bean of an interface is its namesake class with "Bean" added, one instance
 * per interface, created on the first request.
 */
public class EJBHelper {
    private static final EJBHelper INSTANCE = new EJBHelper();

    private final Map<Class<?>, Object> beans = new HashMap<>();

    public static EJBHelper getInstance() {
        return INSTANCE;
    }

    public synchronized Object getEjb(Class<?> beanInterface) {
        return beans.computeIfAbsent(beanInterface, type -> {
            try {
                return Class.forName(type.getName() + "Bean").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No bean for " + type.getName(), e);
            }
        });
    }
}
