package contexts;

/** The context that app.queue.SlotArrays is built for. */
public interface TaskContext {
}
