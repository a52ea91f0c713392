/*
 * Gives the map listeners and players static checks. Five of them forward their arguments to
 * checks.Checks, and throwUninitialized throws directly.
 */
package support;

import java.util.List;

/**
 * The app's own checks used by the map listeners and players; the name comes first.
 */
public final class Checks {
    /**
     * Private and empty, so no code outside the class can create an instance.
     */
    private Checks() {
    }

    public static void paramNotNull(String name, Object value) {
        checks.Checks.checkNotNullParameter(name, value);
    }

    public static void expressionNotNull(String expression, Object value) {
        checks.Checks.checkNotNullExpressionValue(expression, value);
    }

    public static void notNull(Object value) {
        checks.Checks.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return checks.Checks.areEqual(first, second);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... values) {
        return checks.Checks.asList(values);
    }

    public static void throwUninitialized(String propertyName) {
        // For example, throwUninitialized("map") throws with the message "lateinit property map
        // has not been initialized".
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
