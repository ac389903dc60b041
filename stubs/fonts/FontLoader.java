// Stand-in for AndroidX's ResourcesCompat.getFont.
package fonts;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {
    public static Typeface loadFont(Context context, int id) {
        // Needs API 26, unlike ResourcesCompat.
        return context.getResources().getFont(id);
    }
}
