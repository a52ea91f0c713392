package lang;

import java.util.Collections;
import java.util.List;

/**
 * The app's own checks used by the search, route and ticker tasks; the name comes first.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParam(String name, Object value) {
        // Trimming drops only checks.Checks frames, so a failure trace starts at this lang.Checks
        // method.
        checks.Checks.checkNotNullParameter(name, value);
    }

    public static void checkExpression(String expression, Object value) {
        checks.Checks.checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNull(Object value) {
        checks.Checks.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return checks.Checks.areEqual(first, second);
    }

    public static <T> List<T> singletonList(T value) {
        // The list is immutable and may hold a null value.
        return Collections.singletonList(value);
    }
}
