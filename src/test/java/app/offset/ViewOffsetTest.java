/*
 * Exercises two offset classes: ViewOffsetBehavior laying a child out inside a CoordinatorLayout
 * and applying a one-shot pending offset, and ViewOffsetHelper filling its int array with
 * position/offset pairs, either through direct recordPosition calls or through prepareScroll
 * reading a laid-out RecyclerView. The RecyclerView test uses five 40 px rows in a 100 px
 * viewport, so every expected pair follows from simple arithmetic.
 */
package app.offset;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void behaviorLaysOutAndAppliesPendingOffsetOnce() {
        CoordinatorLayout parent = new CoordinatorLayout(ctx);
        parent.setPadding(5, 7, 0, 0);
        View child = new View(ctx);
        // The child is measured up front to 20 by 30 so the behavior can lay it out at that
        // measured size.
        child.measure(makeMeasureSpec(20, EXACTLY), makeMeasureSpec(30, EXACTLY));
        parent.addView(child);
        ViewOffsetBehavior behavior = new ViewOffsetBehavior() {};
        behavior.pendingOffset = 4;
        // Left comes from the parent's left padding 5; top is padding 7 plus the pending offset 4,
        // giving 11, and the pending value is then consumed back to 0.
        assertTrue(behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR));
        assertEquals(5, child.getLeft());
        assertEquals(11, child.getTop());
        assertEquals(0, behavior.pendingOffset);
        // With pendingOffset now 0, a second layout must keep the top at 11, so the applied offset
        // is retained rather than added again or dropped.
        behavior.onLayoutChild(parent, child, 0); // the offset stays
        assertEquals(11, child.getTop());
    }

    @Test
    public void recordPositionStoresPairsGrowsAndRejectsNegatives() {
        ViewOffsetHelper h = new ViewOffsetHelper();
        for (int i = 0; i < 3; i++) h.recordPosition(i, i * 10);
        assertEquals(3, h.pairCount);
        // Pairs are stored flat as position then offset; three pairs fill six slots of an
        // eight-slot array, leaving trailing zeros, while two pairs fit the four slots seen in the
        // next test.
        assertArrayEquals(new int[] {0, 0, 1, 10, 2, 20, 0, 0}, (int[]) h.view);
        // A negative position and a negative offset are each rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> h.recordPosition(-1, 0));
        assertThrows(IllegalArgumentException.class, () -> h.recordPosition(0, -1));
    }

    @Test
    public void prepareScrollCollectsPositions() {
        RecyclerView rv = new RecyclerView(ctx);
        LinearLayoutManager lm = new LinearLayoutManager(ctx);
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(ctx);
                v.setLayoutParams(new LinearLayout.LayoutParams(-1, 40));
                return new RecyclerView.ViewHolder(v) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // Rows 0, 1 and 2 cover 0-40, 40-80 and 80-120 px in the 100 px viewport, which the
        // expected pairs below rely on.
        rv.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(100, EXACTLY));
        rv.layout(0, 0, 100, 100);
        ViewOffsetHelper h = new ViewOffsetHelper();
        // The initial call records rows 0 and 1 with offset 0 and sets the layout manager's
        // prefetch count to 2 with nested prefetch on.
        h.prepareScroll(rv, true);
        assertArrayEquals(new int[] {0, 0, 1, 0}, (int[]) h.view);
        assertEquals(2, lm.prefetchCount);
        assertTrue(lm.prefetchNested);

        // Row 3 starts at 120 px, 20 px past the bottom edge at 100, hence the pair (3, 20); the
        // unused second pair is filled with -1.
        h.layoutLeft = 5; // dy down: item 3 starts 20px below
        h.prepareScroll(rv, false);
        assertArrayEquals(new int[] {3, 20, -1, -1}, (int[]) h.view);
        rv.scrollTo(0, 50);
        h.layoutLeft = -5; // up: item 0 ends 10px above
        h.prepareScroll(rv, false);
        assertArrayEquals(new int[] {0, 10, -1, -1}, (int[]) h.view);
        // Calls made with false leave the prefetch count at 2.
        assertEquals(2, lm.prefetchCount);
    }
}
