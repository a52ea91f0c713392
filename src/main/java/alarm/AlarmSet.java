package alarm;

import java.util.List;

/** A label with a list of names. */
public final class AlarmSet {
    public final String label;
    public final List<String> names;

    /**
     * Keeps the list reference itself, so later changes to it show here.
     */
    public AlarmSet(String label, List<String> names) {
        this.label = label;
        this.names = names;
    }
}
