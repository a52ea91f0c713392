package alarm;

import com.google.android.gms.common.ConnectionResult;

import auth.Scope;

/** A sign-in response: its version, the connection result and the account answer. */
public final class AlarmEntry {
    public final int version;
    public final ConnectionResult connectionResult;
    public final Scope scope;

    /**
     * Stores the three values as given; nothing is checked or copied, so null fields pass through.
     */
    public AlarmEntry(int version, ConnectionResult connectionResult, Scope scope) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.scope = scope;
    }
}
