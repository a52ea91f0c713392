package session;

import android.os.Bundle;

/** A bundle of session values. */
public final class SessionBundle {
    public final Bundle bundle;

    public SessionBundle(Bundle bundle) {
        // Keeps the caller's bundle itself, so later changes to it show here.
        this.bundle = bundle;
    }
}
