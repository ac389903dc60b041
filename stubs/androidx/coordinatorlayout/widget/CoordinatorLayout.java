// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose onLayoutChild(child, dir) lays a child out.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the child out at the padding origin with its measured size. */
    public void onLayoutChild(View child, int layoutDirection) {
        // layoutDirection and layout params are ignored, while CoordinatorLayout places the child
        // by its gravity, anchor and insets.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }
}
