package util;

import java.util.List;

/**
 * The app's own list helper used by the line filter.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Delegates to lang.Checks, so its rules on null and on changing the list apply here.
     */
    public static <T> List<T> listOf(T value) {
        return lang.Checks.singletonList(value);
    }
}
