/*
 * Holds one conditional event as eleven final fields, set once by the constructor with no checks,
 * so any reference may be null. The sample record and the three event records are stored by
 * reference, not copied.
 */
package measurement;

/** A conditional event: ids, the value it sets, its time, and the events it triggers, times out and expires with. */
public final class ConditionalEvent {
    public final String id;
    public final String source;
    public final SampleRecord record;
    public final long time;
    public final boolean flag;
    public final String label;
    public final EventRecord firstEvent;
    public final long firstTime;
    public final EventRecord secondEvent;
    public final long secondTime;
    public final EventRecord thirdEvent;

    /**
     * Arguments follow field order. firstTime comes right after firstEvent and secondTime after
     * secondEvent, so swapping two of the longs compiles silently.
     */
    public ConditionalEvent(String id, String source, SampleRecord record, long time, boolean flag, String label, EventRecord firstEvent, long firstTime, EventRecord secondEvent, long secondTime, EventRecord thirdEvent) {
        this.id = id;
        this.source = source;
        this.record = record;
        this.time = time;
        this.flag = flag;
        this.label = label;
        this.firstEvent = firstEvent;
        this.firstTime = firstTime;
        this.secondEvent = secondEvent;
        this.secondTime = secondTime;
        this.thirdEvent = thirdEvent;
    }
}
