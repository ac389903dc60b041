// Stand-in for AppCompat's ActionBar, over the platform ActionBar.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class ActionBar {
    public static final int DISPLAY_HOME_AS_UP = android.app.ActionBar.DISPLAY_HOME_AS_UP;
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;
    public final android.app.ActionBar bar;
    public final Container containerView = new Container();
    public final ToolbarWidgetWrapper decorToolbar;

    /**
     * Wraps a platform bar, while AppCompat's ActionBar is an abstract class with no such
     * constructor.
     */
    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
        this.decorToolbar = new ToolbarWidgetWrapper(bar);
    }

    public void setDisplayOptions(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }

    public Context getThemedContext() {
        return bar.getThemedContext();
    }

    /** The bar's container. */
    public final class Container {
        public void setPrimaryBackground(Drawable drawable) {
            bar.setBackgroundDrawable(drawable);
        }
    }
}
