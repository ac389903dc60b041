package app.offset;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import recycler.LayoutController;

/** Applies offsets to a view and records prefetch position pairs for a RecyclerView */
public final class ViewOffsetHelper {
    /**
     * An instance works in one role only: as a View for applyOffsets, or as an int[] for
     * recordPosition and prepareScroll. Mixing the roles makes the casts throw ClassCastException.
     */
    public Object view; // the target view, or the array of recorded position pairs
    public int layoutTop;
    public int layoutLeft;
    /**
     * This is the target top offset in the view role and the number of stored pairs in the array
     * role.
     */
    public int pairCount;

    public void recordPosition(int layoutIndex, int scrollExtent) {
        if (layoutIndex < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }
        if (scrollExtent < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }
        // Pairs are stored flat, so pair n occupies indices 2n and 2n+1.
        int size = pairCount * 2;
        int[] prefetchArray = (int[]) view;
        if (prefetchArray == null) {
            prefetchArray = new int[4];
            view = prefetchArray;
            Arrays.fill(prefetchArray, -1);
        } else if (size >= prefetchArray.length) {
            int[] copy = new int[pairCount * 4];
            view = copy;
            System.arraycopy(prefetchArray, 0, copy, 0, prefetchArray.length);
        }
        int[] arr = (int[]) view;
        arr[size] = layoutIndex;
        arr[size + 1] = scrollExtent;
        pairCount++;
    }

    public void applyOffsets() {
        int i = pairCount;
        View view = (View) this.view;
        // Offsets are relative to the laid-out position. With layoutTop 100, current top 110 and
        // pairCount 5, the view moves by -5, to top 105.
        int topOffset = i - (view.getTop() - this.layoutTop);
        view.offsetTopAndBottom(topOffset);
        view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
    }

    public void prepareScroll(RecyclerView recyclerView, boolean initial) {
        // Each pass starts empty; unused slots read -1.
        pairCount = 0;
        int[] iArr = (int[]) view;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
        LayoutController layoutController = recyclerView.layout;
        if (recyclerView.adapter == null || layoutController == null || !layoutController.prefetchEnabled) {
            return;
        }
        if (initial) {
            if (!recyclerView.adapterHelper.hasPendingUpdates()) {
                layoutController.collectInitialPositions(recyclerView.adapter.getItemCount(), this);
            }
        } else if (!recyclerView.hasPendingAdapterUpdates()) {
            layoutController.collectAdjacentPositions(layoutTop, layoutLeft, recyclerView.state, this);
        }
        int i = layoutController.prefetchCount;
        int i2 = pairCount;
        // The prefetch count only ever rises, and it records whether the largest batch came from
        // an initial pass.
        if (i2 > i) {
            layoutController.prefetchCount = i2;
            layoutController.prefetchNested = initial;
            recyclerView.recycler.updateViewCacheSize();
        }
    }
}
