package checks;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own argument and null checks, shared by the transit tasks, the location operations,
 * the queue and the Mapbox helpers. The expression or parameter name comes first.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            // The trace is trimmed so the exception starts at the caller, not inside Checks.
            throw sanitizeStackTrace(Checks.class.getName(), new NullPointerException());
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            // This form keeps its full trace and uses the message as given.
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw sanitizeStackTrace(Checks.class.getName(), new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkExpressionValueIsNotNull(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw sanitizeStackTrace(Checks.class.getName(), new NullPointerException("Parameter specified as non-null is null: " + name));
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgumentFormatted(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, and a null never equals a non-null value.
        return first == null ? second == null : first.equals(second);
    }

    public static <T> List<T> asList(T[] array) {
        // Arrays.asList gives a fixed-size view backed by the array: writes show through to the
        // array, and add throws.
        return Arrays.asList(array);
    }

    /** Drops the frames of the named class from the top of the trace, so it starts at the caller. */
    public static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int index = 0;
        // Only the leading run is dropped; a later Checks frame stays. If every frame matches, the
        // trace becomes empty.
        while (index < trace.length && trace[index].getClassName().equals(className)) {
            index++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, index, trace.length));
        return throwable;
    }
}
