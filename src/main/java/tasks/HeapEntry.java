package tasks;

/**
 * An entry of app.queue.IndexedHeap. Subclasses define the order; the heap keeps {@link #index}
 * equal to the entry's slot (-1 once removed). The owner the heap hands it is not kept.
 */
public abstract class HeapEntry implements Comparable<HeapEntry> {
    /**
     * -1 until the heap places the entry.
     */
    public int index = -1;

    /**
     * Empty, so the owner is dropped.
     */
    public void setOwner(HeapOwner owner) {
    }
}
