/*
 * Keeps HeapEntry objects in an array-backed binary min-heap ordered by compareTo, where each
 * entry's index field records its slot so it can be removed from the middle by position. add
 * appends at the end and sifts up, and removeAt moves the last entry into the freed slot and sifts
 * it up or down. swap is the only method that moves entries between slots, and it updates both
 * index fields. The element count lives in the volatile _size field and is read and written
 * through SIZE_UPDATER. add marks an entry as owned by this heap, and removeAt clears that owner.
 */
package app.queue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import checks.Checks;
import tasks.HeapEntry;
import tasks.HeapOwner;

// Binary min-heap whose entries keep track of their own position in the backing array.
public class IndexedHeap implements HeapOwner {

    /**
     * The first add allocates 4 slots. After that, the owner is set before the entry is placed,
     * and removeAt undoes it by setting a null owner.
     */
    public final void add(HeapEntry entry) {
        entry.setOwner((HeapOwner) this);
        HeapEntry[] h = this.heap;
        if (h == null) {
            h = new HeapEntry[4];
            this.heap = h;
        } else if (SIZE_UPDATER.get(this) >= h.length) {
            // A full array is copied to twice the current count, so 4 stored entries grow the
            // array to 8 slots, with the new slots null.
            HeapEntry[] copyOf = Arrays.copyOf(h, SIZE_UPDATER.get(this) * 2);
            Checks.checkNotNullExpressionValue("copyOf(this, newSize)", copyOf);
            h = (HeapEntry[]) copyOf;
            this.heap = h;
        }
        int i = SIZE_UPDATER.get(this);
        SIZE_UPDATER.set(this, i + 1);
        // The new entry takes slot size, and its index is recorded before sifting, so that swap
        // can keep it current as the entry climbs.
        h[i] = entry;
        entry.index = i;
        siftUp(i);
    }

    /**
     * Moves the entry at i toward the root while its parent compares greater; an equal parent
     * stops the climb.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            HeapEntry[] h = this.heap;
            Checks.checkNotNull(h);
            // This is the parent slot, not a maximum; for example, slots 3 and 4 both have parent
            // (3-1)/2 = (4-1)/2 = 1.
            int max = (i - 1) / 2;
            HeapEntry heapEntry = h[max];
            Checks.checkNotNull(heapEntry);
            HeapEntry heapEntry2 = h[i];
            Checks.checkNotNull(heapEntry2);
            if (heapEntry.compareTo(heapEntry2) <= 0) {
                return;
            }
            swap(i, max);
            i = max;
        }
    }

    /**
     * Exchanges two slots and rewrites both entries' index fields, so that after every move each
     * entry's index matches the slot it occupies.
     */
    public final void swap(int i, int j) {
        HeapEntry[] h = this.heap;
        Checks.checkNotNull(h);
        HeapEntry heapEntry = h[j];
        Checks.checkNotNull(heapEntry);
        HeapEntry heapEntry2 = h[i];
        Checks.checkNotNull(heapEntry2);
        h[i] = heapEntry;
        h[j] = heapEntry2;
        heapEntry.index = i;
        heapEntry2.index = j;
    }
    /**
     * Reads and writes the element count stored in the volatile _size field.
     */
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            IndexedHeap.class, "_size");
    /**
     * Backing array; it is null until the first add, and slots from size onward hold null.
     */
    public HeapEntry[] heap;
    private volatile int _size;
    /**
     * Removes and returns the entry at slot i, which must be below the current size. The count
     * drops first, so size then names the last slot. If i is not that slot, the last entry is
     * swapped into i and the removed entry moves to slot size. Example with 5 entries and i = 1:
     * size becomes 4, slots 1 and 4 swap, the moved entry is sifted, and slot 4 is detached.
     */
    public final HeapEntry removeAt(int i) {
        HeapEntry[] h = this.heap;
        Checks.checkNotNull(h);
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1);
        if (i < SIZE_UPDATER.get(this)) {
            swap(i, SIZE_UPDATER.get(this));
            // A moved entry that is smaller than its parent can only go up, so it sifts up and
            // returns without the downward pass.
            int i2 = (i - 1) / 2;
            if (i > 0) {
                HeapEntry heapEntry = h[i];
                Checks.checkNotNull(heapEntry);
                HeapEntry heapEntry2 = h[i2];
                Checks.checkNotNull(heapEntry2);
                if (heapEntry.compareTo(heapEntry2) < 0) {
                    swap(i, i2);
                    siftUp(i2);
                    // Slot size still holds the removed entry, because sifting up from i2 only
                    // touches slots below size.
                    HeapEntry heapEntry3 = h[SIZE_UPDATER.get(this)];
                    Checks.checkNotNull(heapEntry3);
                    heapEntry3.setOwner((HeapOwner) null);
                    heapEntry3.index = -1;
                    h[SIZE_UPDATER.get(this)] = null;
                    return heapEntry3;
                }
            }
            // This is the sift-down loop. The children of i are 2i+1 and 2i+2, so slot 1 has
            // children 3 and 4. The right child is chosen only when it is strictly smaller, and
            // swapping stops once the entry is not greater than that child.
            while (true) {
                int i3 = (i * 2) + 1;
                if (i3 >= SIZE_UPDATER.get(this)) {
                    break;
                }
                h = this.heap;
                Checks.checkNotNull(h);
                int i4 = i3 + 1;
                if (i4 < SIZE_UPDATER.get(this)) {
                    HeapEntry heapEntry4 = h[i4];
                    Checks.checkNotNull(heapEntry4);
                    HeapEntry heapEntry5 = h[i3];
                    Checks.checkNotNull(heapEntry5);
                    if (heapEntry4.compareTo(heapEntry5) < 0) {
                        i3 = i4;
                    }
                }
                HeapEntry heapEntry6 = h[i];
                Checks.checkNotNull(heapEntry6);
                HeapEntry heapEntry7 = h[i3];
                Checks.checkNotNull(heapEntry7);
                if (heapEntry6.compareTo(heapEntry7) <= 0) {
                    break;
                }
                swap(i, i3);
                i = i3;
            }
        }
        // This point is also reached directly when i was the last slot, with no swap. The removed
        // entry loses its owner and gets index -1, and its slot is nulled so the array no longer
        // references it.
        HeapEntry heapEntry32 = h[SIZE_UPDATER.get(this)];
        Checks.checkNotNull(heapEntry32);
        heapEntry32.setOwner((HeapOwner) null);
        heapEntry32.index = -1;
        h[SIZE_UPDATER.get(this)] = null;
        return heapEntry32;
    }
}
