/*
 * Handles back presses for the screen picked by mode. The activity is cast to Listen or Read only
 * in their own modes, so a mismatched pair throws ClassCastException.
 */
package app.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.milevex.surahwaqiah.Listen;
import com.milevex.surahwaqiah.Read;

/** Back on a screen, as its up button: 1 Listen, 2 Main, 3 Qibla, 4 Read. */
public final class ScreenBackCallback extends OnBackPressedCallback {
    public final AppCompatActivity activity;
    public final int mode;

    public ScreenBackCallback(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        switch (mode) {
            case 1:
                ((Listen) activity).stopAndExit();
                break;
            case 2:
                activity.finish();
                break;
            case 4:
                ((Read) activity).saveReadState();
            // Mode 4 has no break, so after saving Read's state it finishes with the fade, like
            // mode 3 and any unknown mode; only mode 2 finishes without the transition.
            case 3:
            default:
                activity.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
