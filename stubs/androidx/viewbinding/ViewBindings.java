// Stand-in for AndroidX's ViewBindings: finds a view by id under a root.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    public static <T extends View> T findChildViewById(View root, int id) {
        // Can return root itself; AndroidX searches only root's children.
        return root.findViewById(id);
    }
}
