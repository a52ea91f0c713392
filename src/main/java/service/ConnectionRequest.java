/*
 * Holds the answer to an account request: a version code, the account binder, the connection
 * result and two flags. All are set once by the constructor without checks.
 */
package service;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

/** The answer to an account request: the account binder, the result and two flags. */
public final class ConnectionRequest implements auth.Scope {
    public final int versionCode;
    public final IBinder binder;
    public final ConnectionResult connectionResult;
    public final boolean saveDefaultAccount;
    public final boolean crossClientAuth;

    /**
     * The two booleans come last and side by side, so swapping them compiles silently.
     */
    public ConnectionRequest(int versionCode, IBinder binder, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean crossClientAuth) {
        this.versionCode = versionCode;
        this.binder = binder;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.crossClientAuth = crossClientAuth;
    }
}
