package alarm;

import auth.Account;

/** A sign-in request: its version and the account request it carries. */
public final class AlarmGroup {
    public final int version;
    public final Account account;

    /**
     * Keeps both values as given; a null account is not rejected.
     */
    public AlarmGroup(int version, Account account) {
        this.version = version;
        this.account = account;
    }
}
