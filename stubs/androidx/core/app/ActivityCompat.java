// Stand-in for AndroidX's ActivityCompat permission calls.
package androidx.core.app;

import android.app.Activity;
import android.content.Context;

public final class ActivityCompat {
    /**
     * Calls the platform methods directly, while AndroidX also handles versions before API 23.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
