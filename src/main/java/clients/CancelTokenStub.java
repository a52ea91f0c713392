package clients;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/** The binder side of a {@link CancelToken}; ID is its cancel transaction. */
public abstract class CancelTokenStub extends Binder implements CancelToken {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.ICancelToken";
    public static final int ID = 2;

    public CancelTokenStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != ID) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        cancel();
        return true;
    }
}
