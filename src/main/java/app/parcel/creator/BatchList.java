package app.parcel.creator;

import java.util.List;

/** A list of {@link BatchInfo}s with a status. */
public final class BatchList {
    public final List batches;
    public final int status;

    /**
     * Keeps the list reference; its elements are not checked to be BatchInfo.
     */
    public BatchList(List batches, int status) {
        this.batches = batches;
        this.status = status;
    }
}
