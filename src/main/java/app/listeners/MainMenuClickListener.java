/*
 * Click handler for MainActivity's menu entries. The action fixed at construction chooses between
 * calling moreApps (0) and fading into Listen (1), Read (2) or QiblaFinder (3).
 */
package app.listeners;

import android.view.View;

import com.milevex.surahwaqiah.Listen;
import com.milevex.surahwaqiah.MainActivity;
import com.milevex.surahwaqiah.QiblaFinder;
import com.milevex.surahwaqiah.Read;

public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.moreApps(v);
                break;
            case 1:
                activity.startActivityWithFade(Listen.class);
                break;
            case 2:
                activity.startActivityWithFade(Read.class);
                break;
            case 3:
            // Unknown action values also open the Qibla screen.
            default:
                activity.startActivityWithFade(QiblaFinder.class);
                break;
        }
    }
}
