package tasks;

/** What an IndexedHeap hands its entries as their owner. */
public interface HeapOwner {
}
