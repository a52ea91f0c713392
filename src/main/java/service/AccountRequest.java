/*
 * Holds an account to resolve, together with a version code, a session id and a signed-in account.
 * All four are final and set once by the constructor, with no checks.
 */
package service;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** An account to resolve, with its session and signed-in account. */
public final class AccountRequest implements auth.Account {
    public final int versionCode;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    /**
     * Takes two ints, so swapping versionCode and sessionId compiles silently.
     */
    public AccountRequest(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }
}
