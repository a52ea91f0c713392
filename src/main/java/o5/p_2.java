package o5;

/**
 * The app's own null checks as the listeners call them: the name or expression comes first.
 */
public final class p_2 {
    private p_2() {
    }

    public static boolean c(Object first, Object second) {
        return checks.Checks.areEqual(first, second);
    }

    public static void h(Object value) {
        checks.Checks.checkNotNull(value);
    }

    public static void j(String expression, Object value) {
        checks.Checks.checkNotNullExpressionValue(expression, value);
    }

    public static void k(String name, Object value) {
        checks.Checks.checkNotNullParameter(name, value);
    }

    public static void y(String propertyName) {
        support.Checks.throwUninitialized(propertyName);
    }
}
