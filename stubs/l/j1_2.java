// Stand-in for AppCompat's decor toolbar wrapper, over the platform ActionBar.
package l;

import android.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class j1_2 {
    public final ActionBar bar;
    /** The parent that custom views are inflated against. */
    public final ViewGroup a;
    /** The custom view, once set. */
    public View c;

    public j1_2(ActionBar bar) {
        this.bar = bar;
        this.a = new FrameLayout(bar.getThemedContext());
    }

    public void b(int options) {
        bar.setDisplayOptions(options);
    }

    public void a(View view) {
        c = view;
        bar.setCustomView(view);
    }
}
