package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The calling side of a service binder: each call is a parcel led by the interface token. */
public class BinderProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The service checks this token first, so it must lead the data of every call.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and rethrows what the service reports; both parcels are recycled. */
    public void transact(Parcel data, int code) {
        transactWithReply(data, code).recycle();
    }

    /** Sends the call and returns the reply past its exception header; the caller recycles it. */
    public Parcel transactWithReply(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception the service wrote into the reply header.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // No caller will get the reply, so it is recycled here; a RemoteException is wrapped
            // so callers need not declare it.
            reply.recycle();
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            // The data parcel is recycled in every case, so a caller must not reuse it after the
            // call.
            data.recycle();
        }
    }
}
