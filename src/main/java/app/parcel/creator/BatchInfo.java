/*
 * Holds four ints that describe one batch; instances are read through the ResultCreator branch
 * that BATCH_INFO selects.
 */
package app.parcel.creator;

import android.os.Parcelable;

/** One batch: its id, count, size and flags. */
public final class BatchInfo {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.BATCH_INFO);

    public final int id;
    public final int count;
    public final int size;
    public final int flags;

    public BatchInfo(int id, int count, int size, int flags) {
        this.id = id;
        this.count = count;
        this.size = size;
        this.flags = flags;
    }
}
