/*
 * Verifies that BinderParcel marshals as a single strong binder that is reused across writes.
 * Transactions arriving on that binder must reach onResult with their transaction code and the
 * unparcelled Bundle. CREATOR must rebuild an object that writes the same binder again.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderParcelTest {
    private int code;
    private Bundle got;

    private static IBinder written(BinderParcel bp) {
        Parcel p = Parcel.obtain();
        bp.writeToParcel(p, 0);
        // Rewinding to position 0 is needed before reading; otherwise the read would start after
        // the binder just written.
        p.setDataPosition(0);
        return p.readStrongBinder();
    }

    @Test
    public void writesOneBinderThatDeliversResults() throws Exception {
        BinderParcel bp = new BinderParcel() {
            @Override
            public void onResult(int c, Bundle b) {
                code = c;
                got = b;
            }
        };
        IBinder binder = written(bp);
        // A second write must produce the identical binder object, not a new one.
        assertSame(binder, written(bp));

        Bundle b = new Bundle();
        b.putString("k", "v");
        Parcel data = Parcel.obtain();
        data.writeBundle(b);
        // The transaction code FIRST_CALL_TRANSACTION + 4 is passed straight through to onResult,
        // and the Bundle written into data is read back there.
        assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION + 4, data, null, 0));
        assertEquals(IBinder.FIRST_CALL_TRANSACTION + 4, code);
        assertEquals("v", got.getString("k"));

        Parcel p = Parcel.obtain();
        p.writeStrongBinder(binder);
        p.setDataPosition(0);
        assertSame(binder, written(BinderParcel.CREATOR.createFromParcel(p)));
    }
}
