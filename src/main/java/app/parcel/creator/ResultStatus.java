package app.parcel.creator;

import app.location.ResponseInfo;

/** A flag with the client it is set for. */
public final class ResultStatus {
    /**
     * enabled is the flag; impersonation is the client it is set for.
     */
    public final boolean enabled;
    public final ResponseInfo impersonation;

    public ResultStatus(boolean enabled, ResponseInfo impersonation) {
        this.enabled = enabled;
        this.impersonation = impersonation;
    }
}
