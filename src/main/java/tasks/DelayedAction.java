/*
 * The target's type depends on mode: mode 8 casts it to an Activity and any other mode to a Toast,
 * so a mismatched target throws ClassCastException when run. Finishing right after startActivity
 * drops the splash from the back stack.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.milevex.surahwaqiah.MainActivity;

/** mode 8 opens MainActivity and finishes the splash screen; any other mode cancels a toast. */
public final class DelayedAction implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 8:
                Activity splash = (Activity) target;
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();
                break;
            default:
                ((Toast) target).cancel();
                break;
        }
    }
}
