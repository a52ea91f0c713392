package collections;

import java.util.Collections;
import java.util.List;

/**
 * The empty list the split helpers start from.
 */
public final class EmptyCollections {
    /**
     * Collections.emptyList is immutable, so any add or set on EMPTY or EMPTY_LIST throws.
     */
    @SuppressWarnings("rawtypes")
    public static final List EMPTY = Collections.emptyList();
    @SuppressWarnings("rawtypes")
    public static final List EMPTY_LIST = EMPTY;

    private EmptyCollections() {
    }
}
