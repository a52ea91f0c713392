package holder;

import android.os.IBinder;

/** A bare binder handed over in a parcel. */
public final class BinderWrapper {
    /**
     * The binder is kept as given and may be null.
     */
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }
}
