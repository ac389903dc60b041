// Stand-in for AppCompat's decor toolbar wrapper, over the platform ActionBar.
package androidx.appcompat.widget;

import android.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ToolbarWidgetWrapper {
    public final ActionBar bar;
    /** The parent that custom views are inflated against. */
    public final ViewGroup toolbar;
    /** The custom view, once set. */
    public View customView;

    public ToolbarWidgetWrapper(ActionBar bar) {
        this.bar = bar;
        // A new empty frame, not the bar's own view; AppCompat's wrapper wraps a real Toolbar.
        this.toolbar = new FrameLayout(bar.getThemedContext());
    }

    public void setDisplayOptions(int options) {
        bar.setDisplayOptions(options);
    }

    public void setCustomView(View view) {
        customView = view;
        bar.setCustomView(view);
    }
}
