package app.parcel.creator;

import app.location.ResponseInfo;

/** A last-location request: maximum age, granularity, bypass and the client it is made for. */
public final class SearchRequest {
    /**
     * An immutable holder: every field is set once in the constructor and has no setter.
     */
    public final long maxAge;
    public final int granularity;
    public final boolean bypass;
    public final ResponseInfo impersonation;

    public SearchRequest(long maxAge, int granularity, boolean bypass, ResponseInfo impersonation) {
        this.maxAge = maxAge;
        this.granularity = granularity;
        this.bypass = bypass;
        this.impersonation = impersonation;
    }
}
