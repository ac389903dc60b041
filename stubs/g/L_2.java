// Stand-in for AppCompat's ActionBar, over the platform ActionBar.
package g;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;

import l.j1_2;

public class L_2 {
    public final ActionBar bar;
    public final Container f_3 = new Container();
    public final j1_2 g;

    public L_2(ActionBar bar) {
        this.bar = bar;
        this.g = new j1_2(bar);
    }

    public void G(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }

    public Context E() {
        return bar.getThemedContext();
    }

    /** The bar's container. */
    public final class Container {
        public void setPrimaryBackground(Drawable drawable) {
            bar.setBackgroundDrawable(drawable);
        }
    }
}
