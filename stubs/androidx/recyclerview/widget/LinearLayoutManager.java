// Stand-in for AndroidX LinearLayoutManager: vertical, with the prefetch position collection.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

import app.offset.ViewOffsetHelper;
import recycler.LayoutController;

public class LinearLayoutManager extends LayoutController {
    /**
     * Always vertical, while AndroidX also supports horizontal orientation and reverse layout.
     */
    public LinearLayoutManager(Context context) {}

    @Override
    public void collectInitialPositions(int itemCount, ViewOffsetHelper registry) {
        // Always records positions 0 and 1, while AndroidX starts from its current anchor
        // position.
        for (int i = 0; i < Math.min(itemCount, 2); i++) {
            registry.recordPosition(i, 0);
        }
    }

    @Override
    public void collectAdjacentPositions(
            int dx, int dy, RecyclerView.State state, ViewOffsetHelper registry) {
        RecyclerView rv = recyclerView;
        if (rv == null || dy == 0) return;
        int top = rv.getScrollY() + rv.getPaddingTop();
        int bottom = rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom();
        int first = -1;
        int last = -1;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (c.getBottom() > top && c.getTop() < bottom) {
                if (first < 0) first = i;
                last = i;
            }
        }
        if (first < 0) return;
        if (dy > 0 && last + 1 < Math.min(state.itemCount, rv.getChildCount())) {
            registry.recordPosition(last + 1, Math.max(0, rv.getChildAt(last + 1).getTop() - bottom));
        } else if (dy < 0 && first > 0) {
            registry.recordPosition(first - 1, Math.max(0, top - rv.getChildAt(first - 1).getBottom()));
        }
    }
}
