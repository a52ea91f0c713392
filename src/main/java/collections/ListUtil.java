package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The app's own list helpers: the first n elements, and a copy.
 */
public final class ListUtil {
    private ListUtil() {
    }

    public static <T> List<T> take(List<T> list, int count) {
        // A count above the size takes the whole list, and a negative count throws. The result is
        // a new list, not a view.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    public static <T> List<T> copyOf(Collection<T> values) {
        return new ArrayList<>(values);
    }
}
