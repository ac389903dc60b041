// Stand-in for AndroidX's StartActivityForResult contract (mode 2, the only one used here).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import activity.result.ActivityResult;

public class C_2 extends com.bumptech.glide.c_2 {
    public C_2(int mode) {
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(intent, resultCode);
    }
}
