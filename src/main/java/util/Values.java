package util;

/** Marks a value that an operation is handed but has no use for. */
public final class Values {
    private Values() {
    }

    /**
     * Does nothing; a call only marks value as handed over but unused.
     */
    public static void consume(Object value) {
    }
}
