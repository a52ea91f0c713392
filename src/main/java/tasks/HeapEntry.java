package tasks;

/**
 * An entry of app.queue.IndexedHeap. Subclasses define the order; the heap keeps {@link #index}
 * equal to the entry's slot (-1 once removed) and sets the owner while the entry is held.
 */
public abstract class HeapEntry implements Comparable<HeapEntry> {
    public int index = -1;

    protected HeapOwner owner;

    public void setOwner(HeapOwner owner) {
        this.owner = owner;
    }
}
