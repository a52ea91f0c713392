package app.location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import remote.ListenerHandle;

/** The binder a service delivers a registered listener's updates to, under the given interface. */
public final class ListenerStub extends Binder {
    public final String descriptor;
    public final int kind;
    public ListenerHandle holder;

    public ListenerStub(String descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        data.enforceInterface(descriptor);
        Location location = (Location) ParcelUtil.readParcelable(data, Location.CREATOR);
        ListenerHandle current;
        synchronized (this) {
            current = holder;
        }
        current.notifyListener(location);
        return true;
    }
}
