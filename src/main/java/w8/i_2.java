package w8;

/**
 * The app's own text test: whether a text holds a part, optionally ignoring case.
 */
public final class i_2 {
    private i_2() {
    }

    public static boolean B(CharSequence value, CharSequence part, boolean ignoreCase) {
        return text.DebugUtils.contains(value, part, ignoreCase);
    }
}
