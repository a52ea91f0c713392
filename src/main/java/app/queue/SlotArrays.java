/*
 * Holds two parallel arrays of the same length n, one of plain values and one of HeapSlot nodes,
 * both starting out full of nulls.
 */
package app.queue;

import contexts.TaskContext;
import tasks.HeapSlot;

public final class SlotArrays {
    public final Object[] values;
    public final HeapSlot[] nodes;

    public SlotArrays(TaskContext derefQue, int n) {
        this.values = new Object[n];
        this.nodes = new HeapSlot[n];
    }
}
