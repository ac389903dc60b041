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
    public Adapter k;
    /** The layout controller. */
    public LayoutController l;
    /** Adapter updates: pending while the items are being rebuilt. */
    public final Updates d = new Updates();
    /** Scroll state handed to the layout controller. */
    public final State c0 = new State();
    /** The view cache. */
    public final Recycler b = new Recycler();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutController controller) {
        if (l != null) l.recyclerView = null;
        l = controller;
        if (controller != null) controller.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (k != null) k.host = null;
        k = adapter;
        if (adapter != null) adapter.host = this;
        rebuild();
    }

    /** Whether adapter updates are waiting to be applied. */
    public boolean K() {
        return d.g();
    }

    void rebuild() {
        d.pending = true;
        removeAllViews();
        int count = k == null ? 0 : k.getItemCount();
        c0.itemCount = count;
        for (int i = 0; i < count; i++) {
            ViewHolder holder = k.onCreateViewHolder(this, 0);
            k.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
        d.pending = false;
    }

    public abstract static class Adapter {
        RecyclerView host;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        /** The item count. */
        public final int a() {
            return getItemCount();
        }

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

    public static final class Updates {
        boolean pending;

        public boolean g() {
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
        public void k() {
            cacheSize = 2 + (l == null ? 0 : l.prefetchCount);
        }
    }
}
