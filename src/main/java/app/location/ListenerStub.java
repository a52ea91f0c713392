package app.location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.location.DeviceOrientation;

import remote.ListenerHandle;

/**
 * The binder a service delivers a registered listener's updates to, under the given interface:
 * kind 1 a location listener's Location, kind 2 an orientation listener's DeviceOrientation.
 */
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
        // Any kind other than 2 reads a Location, so kind 1 is also the fallback.
        Object update = ParcelUtil.readParcelable(data, kind == 2 ? DeviceOrientation.CREATOR : Location.CREATOR);
        ListenerHandle current;
        // LocationServiceClient replaces holder under this same lock. The copy is taken inside the
        // lock, and the listener is called outside it.
        synchronized (this) {
            current = holder;
        }
        current.notifyListener(update);
        return true;
    }
}
