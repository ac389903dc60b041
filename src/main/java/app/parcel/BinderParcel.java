package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

/** A parcelable that is written to a parcel as a binder */
public class BinderParcel implements Parcelable {
    public BinderHandle binder;

    // create the binder stub on first use and write it to the parcel
    @Override
    public final synchronized void writeToParcel(Parcel parcel, int i) {
        // The stub is created on the first write and kept, so every later write sends the same
        // binder; synchronized keeps concurrent writes from creating two stubs.
        if (binder == null) {
            BinderStub binderStub = new BinderStub(this);
            binder = binderStub;
        }
        parcel.writeStrongBinder(binder.asBinder());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public void onResult(int i, Bundle bundle) {}

    public static final Parcelable.Creator<BinderParcel> CREATOR = new ParcelableCreator(11);
}
