package tasks;

/** A node kept per slot in app.queue.SlotArrays, beside the slot's value. */
public interface HeapSlot {
}
