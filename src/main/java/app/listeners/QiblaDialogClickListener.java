/*
 * Click handler for the QiblaFinder screen. Mode 0 starts location tracking. Any other mode
 * inflates and shows an information dialog at the bottom of the screen, whose OK button is wired
 * to close it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.milevex.surahwaqiah.QiblaFinder;
import com.milevex.surahwaqiah.R;

import java.util.Objects;

public final class QiblaDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final QiblaFinder finder;

    public QiblaDialogClickListener(QiblaFinder finder, int mode) {
        this.mode = mode;
        this.finder = finder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                finder.startLocationTracking();
                break;
            default:
                // Shows a non-cancelable dialog anchored to the bottom of the screen.
                View inflate = LayoutInflater.from(finder).inflate(R.layout.dialog_qibla_info, null);
                Dialog dialog = new Dialog(finder);
                dialog.setContentView(inflate);
                // With cancel disabled, back presses and outside touches do not close the dialog,
                // which leaves the OK button as the way out.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // requireNonNull throws right here if the dialog has no window, before any
                // attribute is touched.
                Objects.requireNonNull(window);
                // The animation style is set on the live attributes object. Gravity is then added,
                // and the whole set is passed back through setAttributes so the window picks up
                // both.
                window.getAttributes().windowAnimations = R.style.DialogAnimation;
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // The button is looked up on the inflated layout and gets its listener after
                // show(); its DismissClickListener holds this dialog.
                Button okButton = inflate.findViewById(R.id.okButton);
                okButton.setOnClickListener(new DismissClickListener(dialog));
                break;
        }
    }
}
