/*
 * Unit tests for three helpers: a list iterator bounded by a size and a start index, a read-only
 * collection view over a slice of a backing array, and a duration formatter that appends to a
 * StringBuilder. Each test builds the helper directly, supplying its abstract parts through small
 * anonymous subclasses, then checks the returned values and the exact exceptions and messages
 * thrown.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class HelpersTest {

    /**
     * Builds an anonymous BoundedListIterator whose size is the array length and whose cursor
     * starts at index; elementAt is the only element access it supplies, reading straight from the
     * array.
     */
    static BoundedListIterator<String> over(String[] items, int index) {
        return new BoundedListIterator<String>(items.length, index) {
            @Override
            public String elementAt(int i) {
                return items[i];
            }
        };
    }

    @Test
    public void boundedListIteratorStaysWithinItsBounds() {
        String[] items = {"a", "b"};
        // Starting at index 2 with size 2 puts the cursor past the last element, so hasNext is
        // false and next throws; previous then steps back to yield "b", and next returns "b"
        // again, so the cursor moved to 1 and back to 2.
        BoundedListIterator<String> it = over(items, 2);
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals("b", it.previous());
        assertEquals("b", it.next());
        assertEquals("a", over(items, 0).next());
        // At index 0 nothing lies before the cursor, so previous must throw rather than wrap
        // around.
        assertThrows(NoSuchElementException.class, over(items, 0)::previous);
        assertThrows(UnsupportedOperationException.class, () -> it.set("c"));
        // An index equal to the size is accepted (see above), but one past it must throw, and the
        // message must name both the index and the size exactly.
        IndexOutOfBoundsException error = assertThrows(IndexOutOfBoundsException.class, () -> over(items, 3));
        assertEquals("index (3) must not be greater than size (2)", error.getMessage());
        // A negative index has its own message, separate from the too-large case.
        assertEquals("index (-1) must not be negative",
                assertThrows(IndexOutOfBoundsException.class, () -> over(items, -1)).getMessage());
    }

    @Test
    public void immutableArrayCollectionRefusesWritesAndCopiesOut() {
        Object[] backing = {"x", "y", "z", "w"};
        // The view covers slots 1 up to 3 of a four-element array, so its size is 2 and its
        // elements are "y" and "z"; copyInto copies those two to the front of the target and
        // returns how many it copied.
        ImmutableArrayCollection<Object> collection = new ImmutableArrayCollection<Object>() {
            @Override
            public Object[] backingArray() {
                return backing;
            }

            @Override
            public int offset() {
                return 1;
            }

            @Override
            public int endIndex() {
                return 3;
            }

            @Override
            public boolean isContiguous() {
                return true;
            }

            @Override
            public int copyInto(Object[] other) {
                System.arraycopy(backing, 1, other, 0, 2);
                return 2;
            }

            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList(backing).subList(1, 3).iterator();
            }

            @Override
            public int size() {
                return 2;
            }
        };
        // Every mutator, including clear and addAll, is expected to throw
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> collection.add("v"));
        assertThrows(UnsupportedOperationException.class, () -> collection.remove("y"));
        assertThrows(UnsupportedOperationException.class, collection::clear);
        assertThrows(UnsupportedOperationException.class, () -> collection.addAll(Arrays.asList("v")));
        // A zero-length String[] is too small, so toArray must return a new String[] holding
        // exactly the two elements.
        String[] copy = collection.toArray(new String[0]);
        assertEquals(Arrays.asList("y", "z"), Arrays.asList(copy));
        // A target with room for four gets the two elements at the front, null right after them
        // and its last slot untouched, as Collection.toArray(T[]) requires.
        String[] roomy = {"1", "2", "3", "4"};
        collection.toArray(roomy);
        assertEquals(Arrays.asList("y", "z", null, "4"), Arrays.asList(roomy));
    }

    @Test
    public void formatDurationPrintsEachUnit() {
        // Zero prints as "0s" rather than as an empty string.
        assertEquals("0s", format(0));
        // 90061001 ms is 86400000 (1 d) + 3600000 (1 h) + 60000 (1 m) + 1000 (1 s) + 1 ms, so
        // every unit appears once.
        assertEquals("1d1h1m1s1ms", format(90061001L));
        // A negative value gets one leading minus sign, followed by the units of its magnitude:
        // 1500 ms becomes 1s500ms.
        assertEquals("-1s500ms", format(-1500L));
        // Zero units are left out: 120000 ms prints as 2m, with no trailing 0s.
        assertEquals("2m", format(120000L));
        // Long.MIN_VALUE has no positive long counterpart; 9223372036854775808 ms splits into
        // 106751991167 d, 7 h, 12 m, 55 s and 808 ms, so the final 808 shows the full magnitude is
        // printed.
        assertEquals("-106751991167d7h12m55s808ms", format(Long.MIN_VALUE));
    }

    /**
     * formatDuration appends to a caller's builder instead of returning a string, so this wrapper
     * collects its output for comparison.
     */
    static String format(long millis) {
        StringBuilder sb = new StringBuilder();
        TimeFormatter.formatDuration(millis, sb);
        return sb.toString();
    }
}
