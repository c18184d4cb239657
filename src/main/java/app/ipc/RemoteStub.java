package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {

    protected RemoteStub(String descriptor) {
        // attachInterface lets queryLocalInterface return this object to callers in the same
        // process, so they skip parceling.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // handles the interface's own transaction codes; unhandled by default
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Returning false reports the code as unknown to the caller.
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // codes up to 0xFFFFFF are user calls carrying an interface token, which is checked;
        // higher codes are system transactions offered to Binder first.
        if (code <= 0xFFFFFF) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            if (super.onTransact(code, data, reply, flags)) return true;
        }
        // System codes Binder did not handle, and user codes that passed the token check, both
        // reach the subclass here.
        return dispatchTransaction(code, data, reply, flags);
    }
}
