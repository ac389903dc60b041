/*
 * Runs under Robolectric and checks that ActivityResult and IntentSenderRequest survive a write
 * and a read through their CREATORs, including a null result intent. It also checks that
 * ActivityResult.toString names known result codes and prints others as numbers.
 */
package activity.result;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultParcelTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        // The write leaves the position at the end; rewinding to 0 lets the creator read from the
        // first value.
        p.setDataPosition(0);
        return creator.createFromParcel(p);
    }

    @Test
    public void parcelRoundTrips() {
        ActivityResult r = roundTrip(new ActivityResult(new Intent("go").putExtra("k", 3), 5), ActivityResult.CREATOR);
        assertEquals(5, r.resultCode);
        assertEquals("go", r.data.getAction());
        assertEquals(3, r.data.getIntExtra("k", 0));
        // A null intent must come back as null, not as an empty Intent.
        assertNull(roundTrip(new ActivityResult(null, 0), ActivityResult.CREATOR).data);

        IntentSender sender = new IntentSender(new Binder());
        IntentSenderRequest q = roundTrip(new IntentSenderRequest(sender, new Intent("fill"), 6, 2), IntentSenderRequest.CREATOR);
        assertEquals(sender, q.intentSender);
        assertEquals("fill", q.fillInIntent.getAction());
        assertEquals(6, q.flagsMask);
        assertEquals(2, q.flagsValues);
    }

    @Test
    public void toStringAndNullParcel() {
        // RESULT_OK is printed by name, and a null data field must match this whole string
        // exactly.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(null, Activity.RESULT_OK).toString());
        assertTrue(new ActivityResult(null, Activity.RESULT_CANCELED).toString().contains("=RESULT_CANCELED,"));
        assertTrue(new ActivityResult(null, 42).toString().contains("=42,"));
        // A null Parcel must throw NullPointerException instead of being ignored.
        assertThrows(NullPointerException.class, () -> new ActivityResult(null, 0).writeToParcel(null, 0));
    }
}
