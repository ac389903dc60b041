package app.offset;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coordinator.LayoutBehavior;

/** A layout behavior that applies an offset to its child view */
public abstract class ViewOffsetBehavior extends LayoutBehavior {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset = 0;

    // perform layout and create new offset helper
    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        performLayout(coordinatorLayout, view, i);
        if (offsetHelper == null) {
            ViewOffsetHelper viewOffsetHelper = new ViewOffsetHelper();
            viewOffsetHelper.view = view;
            offsetHelper = viewOffsetHelper;
        }
        // Layout puts the view back at its laid-out position, so that top and left become the new
        // base, and the stored offset is applied again on top of it.
        ViewOffsetHelper viewOffsetHelper2 = offsetHelper;
        View view2 = (View) viewOffsetHelper2.view;
        viewOffsetHelper2.layoutTop = view2.getTop();
        viewOffsetHelper2.layoutLeft = view2.getLeft();
        viewOffsetHelper2.applyOffsets();
        // A nonzero pendingOffset replaces the current offset once and is then cleared, so zero
        // means nothing is pending and cannot be queued this way.
        int i2 = pendingOffset;
        if (i2 != 0) {
            if (offsetHelper.pairCount != i2) {
                offsetHelper.pairCount = i2;
                offsetHelper.applyOffsets();
            }
            pendingOffset = 0;
        }
        return true;
    }

    // call layoutChild from coordinatorLayout
    public void performLayout(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.onLayoutChild(view, i);
    }

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(int i) {}
}
