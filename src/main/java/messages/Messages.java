package messages;

/** Messages of the app's own checks. */
public final class Messages {
    private Messages() {
    }

    /** Says why an index lies outside 0 to size, e.g. "index (4) must not be greater than size (3)". */
    public static String indexMessage(String name, int index, int size) {
        // A negative index gets its own message; any other index is reported as above size.
        if (index < 0) {
            return name + " (" + index + ") must not be negative";
        }
        return name + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
