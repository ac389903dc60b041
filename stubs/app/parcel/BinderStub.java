// Stand-in for the AIDL stub of a result receiver: each call transaction reaches the parcel's onResult.
package app.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements BinderHandle {
    private final BinderParcel parcel;

    public BinderStub(BinderParcel parcel) {
        this.parcel = parcel;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** A call transaction's code is the result code; its data holds the bundle. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Reads the bundle without the interface-token check that generated AIDL stubs make first.
        parcel.onResult(code, data.readBundle(getClass().getClassLoader()));
        return true;
    }
}
