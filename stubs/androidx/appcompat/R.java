// Stand-in for AppCompat's resource ids: the search field of SearchView.
package androidx.appcompat;

import android.view.View;

public final class R {
    public static final class id {
        public static final int search_src_text = View.generateViewId();
    }
}
