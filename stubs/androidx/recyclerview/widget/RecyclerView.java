// Stand-in for AndroidX RecyclerView: a vertical LinearLayout showing every item of its adapter,
// with the members the prefetch code reads.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import recycler.LayoutController;

public class RecyclerView extends LinearLayout {
    /** The adapter. */
    public Adapter adapter;
    /** The layout controller. */
    public LayoutController layout;
    /** Adapter updates: pending while the items are being rebuilt. */
    public final AdapterHelper adapterHelper = new AdapterHelper();
    /** Scroll state handed to the layout controller. */
    public final State state = new State();
    /** The view cache. */
    public final Recycler recycler = new Recycler();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Unlike AndroidX, which throws when the controller is already attached to another
     * RecyclerView, this stub moves it over without a check.
     */
    public void setLayoutManager(LayoutController controller) {
        if (layout != null) layout.recyclerView = null;
        layout = controller;
        if (controller != null) controller.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.host = null;
        this.adapter = adapter;
        if (adapter != null) adapter.host = this;
        rebuild();
    }

    /** Whether adapter updates are waiting to be applied. */
    public boolean hasPendingAdapterUpdates() {
        return adapterHelper.hasPendingUpdates();
    }

    /**
     * Binds every item at once with view type 0 and reuses nothing; AndroidX binds only visible
     * items.
     */
    void rebuild() {
        adapterHelper.pending = true;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        state.itemCount = count;
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
        adapterHelper.pending = false;
    }

    public abstract static class Adapter {
        RecyclerView host;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        /**
         * Rebuilds at once here; AndroidX marks the data changed and requests a layout.
         */
        public final void notifyDataSetChanged() {
            if (host != null) host.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public static final class AdapterHelper {
        boolean pending;

        public boolean hasPendingUpdates() {
            return pending;
        }
    }

    public static final class State {
        public int itemCount;
    }

    public final class Recycler {
        /** How many off-screen views are kept: two plus the prefetch count. */
        public int cacheSize = 2;

        /** Updates the cache size from the layout controller's prefetch count. */
        public void updateViewCacheSize() {
            cacheSize = 2 + (layout == null ? 0 : layout.prefetchCount);
        }
    }
}
