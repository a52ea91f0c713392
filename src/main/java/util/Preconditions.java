package util;

import checks.Checks;

/** The argument check of {@link Checks} under the name ResultCreator calls. */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * The message comes first and the condition second, unlike the usual order.
     */
    public static void check(String message, boolean condition) {
        Checks.checkArgument(message, condition);
    }
}
