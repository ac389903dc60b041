// Stand-in for AndroidX's ContextCompat.getDrawable.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableResolver {
    public static Drawable resolve(Context context, int id) {
        // Needs API 21, unlike ContextCompat.
        return context.getDrawable(id);
    }
}
