// Stand-in for the AIDL interface of a result receiver: something backed by a binder.
package app.parcel;

import android.os.IBinder;

public interface BinderHandle {
    IBinder asBinder();
}
