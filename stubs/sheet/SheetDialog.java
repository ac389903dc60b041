// Stand-in for Material's BottomSheetDialog: a platform Dialog at the bottom of the screen.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

public class SheetDialog extends Dialog {
    public Behavior behavior;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
        // Sets gravity only, with no draggable sheet, unlike Material's BottomSheetDialog.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void ensureBehavior() {
        if (behavior == null) {
            behavior = new Behavior();
        }
    }

    /** Stand-in for BottomSheetBehavior. */
    public static class Behavior {
        public boolean hideable = true;
    }
}
