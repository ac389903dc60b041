/*
 * Rebuilds one of three types from a Parcel, chosen by the mode given at construction. Each case
 * must read values in the same order and types as the matching writeToParcel wrote them, or later
 * fields come back shifted. newArray returns a typed array for the same mode. The constructor
 * accepts any mode, and one outside 11, 15 and 16 throws IllegalStateException only when a method
 * is called.
 */
package parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import activity.result.ActivityResult;
import activity.result.IntentSenderRequest;
import app.parcel.BinderHandle;
import app.parcel.BinderParcel;

/** The app's parcelable creator: 15 ActivityResult, 16 IntentSenderRequest, 11 BinderParcel. */
public final class ParcelableCreator implements Parcelable.Creator {
    private final int mode;

    public ParcelableCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (mode) {
            case 15: {
                // resultCode, then a 1/0 marker, then the Intent when the marker is 1
                int resultCode = in.readInt();
                Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
                return new ActivityResult(data, resultCode);
            }
            case 16: {
                // The Class argument makes readParcelable check the type, and a null class loader
                // means the default loader is used.
                IntentSender sender = in.readParcelable(null, IntentSender.class);
                Intent fillIn = in.readParcelable(null, Intent.class);
                int flagsMask = in.readInt();
                // flagsMask was read into a local first, so the last int read here is the fourth
                // argument, flagsValues.
                return new IntentSenderRequest(sender, fillIn, flagsMask, in.readInt());
            }
            case 11: {
                IBinder b = in.readStrongBinder();
                BinderParcel result = new BinderParcel();
                // a binder of this process is the stub itself; any other is wrapped
                result.binder = b == null || b instanceof BinderHandle ? (BinderHandle) b : () -> b;
                return result;
            }
            default:
                throw new IllegalStateException("Unknown creator mode " + mode);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (mode) {
            case 15:
                return new ActivityResult[size];
            case 16:
                return new IntentSenderRequest[size];
            case 11:
                return new BinderParcel[size];
            default:
                throw new IllegalStateException("Unknown creator mode " + mode);
        }
    }
}
