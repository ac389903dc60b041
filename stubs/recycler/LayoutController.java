// Stand-in for AndroidX RecyclerView.LayoutManager: the prefetch members a RecyclerView's layout uses.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.offset.ViewOffsetHelper;

/**
 * Both collect methods are abstract here; AndroidX's LayoutManager gives them empty default
 * bodies.
 */
public abstract class LayoutController {
    public boolean prefetchEnabled = true;
    /** Largest number of positions one prefetch pass collected. */
    public int prefetchCount;
    /** Whether that largest pass was an initial one. */
    public boolean prefetchNested;
    /** The RecyclerView this controller is set on. */
    public RecyclerView recyclerView;

    /** Records the positions to prefetch before the first layout of itemCount items. */
    public abstract void collectInitialPositions(int itemCount, ViewOffsetHelper registry);

    /** Records the positions a scroll by dx, dy will bring in next, with their pixel distance. */
    public abstract void collectAdjacentPositions(
            int dx, int dy, RecyclerView.State state, ViewOffsetHelper registry);
}
