package text;

import java.util.Locale;

/**
 * The app's own string helpers used by the transit tasks: placeholder replacement and
 * containment tests on the activity's mode.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static String replace(String value, String placeholder, String replacement) {
        // Matches literally and replaces every occurrence; an empty placeholder inserts the
        // replacement between each character.
        return value.replace(placeholder, replacement);
    }

    public static boolean contains(CharSequence value, CharSequence part, boolean ignoreCase) {
        if (ignoreCase) {
            // Locale.ROOT makes case folding the same on every device locale, for example avoiding
            // Turkish dotless-i mismatches.
            return value.toString().toLowerCase(Locale.ROOT).contains(part.toString().toLowerCase(Locale.ROOT));
        }
        return value.toString().contains(part);
    }

    public static boolean matches(CharSequence value, CharSequence part, boolean ignoreCase) {
        return contains(value, part, ignoreCase);
    }

    /** Regex flags for a split; only 0 (none) is used. */
    public static void checkFlags(int flags) {
        // Reuses the limit check, so a negative flag value fails with a "Limit" message.
        requireNonNegativeLimit(flags);
    }

    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
