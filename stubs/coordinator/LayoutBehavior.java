// Stand-in for AndroidX CoordinatorLayout.Behavior: the layout hook a behavior may take over.
package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class LayoutBehavior {
    /** Returns true when the behavior laid the child out itself. */
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }
}
