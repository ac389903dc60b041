// Stand-in for AndroidX ViewCompat's per-view weak map.
package viewutil;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, Object> weakMap = new WeakHashMap<>();

    private ViewSupport() {}
}
