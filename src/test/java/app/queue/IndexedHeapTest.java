/*
 * Tests of IndexedHeap, an array-backed binary min-heap whose entries keep their own slot in
 * index. Item orders by an int key, and assertHeap checks the heap's rules after every add and
 * removal, reading the array directly and the size through SIZE_UPDATER.
 */
package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.Test;
import tasks.HeapEntry;

public class IndexedHeapTest {
    static final class Item extends HeapEntry {
        final int key;

        Item(int key) {
            this.key = key;
        }

        @Override
        public int compareTo(HeapEntry other) {
            return Integer.compare(key, ((Item) other).key);
        }
    }

    /**
     * The heap exposes its size only through SIZE_UPDATER, so the test reads it the same way.
     */
    private static int size(IndexedHeap heap) {
        return IndexedHeap.SIZE_UPDATER.get(heap);
    }

    /** Every entry's index is its slot, no child beats its parent, and slots past the size are empty. */
    private static void assertHeap(IndexedHeap heap) {
        int size = size(heap);
        for (int i = 0; i < heap.heap.length; i++) {
            if (i >= size) {
                assertNull(heap.heap[i]);
                continue;
            }
            assertEquals(i, heap.heap[i].index);
            if (i > 0) {
                // The parent of slot i is (i - 1) / 2: slots 1 and 2 sit under 0, slots 3 and 4
                // under 1; equal keys are allowed.
                assertTrue(heap.heap[(i - 1) / 2].compareTo(heap.heap[i]) <= 0);
            }
        }
    }

    @Test
    public void addsKeepTheSmallestFirstAndGrowPastFourSlots() {
        IndexedHeap heap = new IndexedHeap();
        int[] keys = {7, 3, 9, 5, 1, 8, 2, 6};
        for (int key : keys) {
            heap.add(new Item(key));
            assertHeap(heap);
        }
        assertEquals(8, size(heap));
        // After eight adds the array is expected to be exactly eight slots long.
        assertEquals(8, heap.heap.length);
        assertEquals(1, ((Item) heap.heap[0]).key);
        List<Integer> drained = new ArrayList<>();
        while (size(heap) > 0) {
            // Removing slot 0 over and over must yield the keys in ascending order and reset each
            // removed entry's index to -1.
            Item first = (Item) heap.removeAt(0);
            assertEquals(-1, first.index);
            drained.add(first.key);
            assertHeap(heap);
        }
        assertEquals(List.of(1, 2, 3, 5, 6, 7, 8, 9), drained);
    }

    @Test
    public void removeAtAnyIndexReturnsThatEntryAndSiftsTheLastOneUpOrDown() {
        // Removing slot 4 moves 4 from the last slot under parent 10, so it has to go up.
        IndexedHeap heap = new IndexedHeap();
        // These adds leave slots 0 to 6 holding 1, 10, 2, 11, 12, 3, 4; removing slot 4 moves 4
        // there, it swaps with 10 in slot 1, then stops under 1.
        for (int key : new int[]{1, 10, 2, 11, 12, 3, 4}) {
            heap.add(new Item(key));
        }
        HeapEntry twelve = heap.heap[4];
        assertSame(twelve, heap.removeAt(4));
        assertEquals(-1, twelve.index);
        assertEquals(4, ((Item) heap.heap[1]).key);
        assertHeap(heap);
        // Removing the last slot moves nothing.
        HeapEntry last = heap.heap[size(heap) - 1];
        assertSame(last, heap.removeAt(size(heap) - 1));
        assertHeap(heap);

        // A fixed seed keeps the run repeatable, and 40 keys drawn from 0 to 19 force duplicates.
        Random random = new Random(42);
        for (int i = 0; i < 40; i++) {
            heap.add(new Item(random.nextInt(20)));
        }
        while (size(heap) > 0) {
            // Removing random slots exercises both sift directions as well as removal of the last
            // slot.
            int index = random.nextInt(size(heap));
            HeapEntry removed = heap.heap[index];
            assertSame(removed, heap.removeAt(index));
            assertEquals(-1, removed.index);
            assertHeap(heap);
        }
    }
}
