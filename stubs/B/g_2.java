// Stand-in for AndroidX's ContextCompat/ActivityCompat permission calls.
package B;

import android.app.Activity;
import android.content.Context;

public final class g_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void h(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
