/*
 * Holds one orientation reading as final fields. The values array is stored as passed, not copied,
 * so later changes to the caller's array show through here.
 */
package app.parcel.creator;

/** A device-orientation reading: attitude values, headings, time and accuracy. */
public final class MotionSample {
    public final float[] values;
    public final float x;
    public final float y;
    public final long time;
    public final byte accuracy;
    public final float z;
    public final float w;

    public MotionSample(float[] values, float x, float y, long time, byte accuracy, float z, float w) {
        this.values = values;
        this.x = x;
        this.y = y;
        this.time = time;
        this.accuracy = accuracy;
        this.z = z;
        this.w = w;
    }
}
