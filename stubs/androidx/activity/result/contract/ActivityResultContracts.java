// Stand-in for AndroidX's ActivityResultContracts: StartActivityForResult, the only one used here.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

import activity.result.ActivityResult;

public final class ActivityResultContracts {
    public static class StartActivityForResult extends ActivityResultContract {
        @Override
        public Intent createIntent(Context context, Object input) {
            return (Intent) input;
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            return new ActivityResult(intent, resultCode);
        }
    }
}
