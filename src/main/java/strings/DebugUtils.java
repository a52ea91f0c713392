package strings;

/**
 * The app's own placeholder replacement for the departure URLs.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static String replacePlaceholder(String value, String placeholder, String replacement) {
        // The delegate replaces every occurrence literally, not as a regex.
        return text.DebugUtils.replace(value, placeholder, replacement);
    }
}
