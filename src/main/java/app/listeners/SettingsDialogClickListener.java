/*
 * Dialog button handler that either opens the system location settings through QiblaFinder's
 * activity result launcher or closes an InformationFragment, depending on kind.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.milevex.surahwaqiah.QiblaFinder;

import quran.settings.InformationFragment;

/**
 * kind 0 expects a QiblaFinder as payload and any other kind expects an InformationFragment. A
 * mismatched payload throws ClassCastException.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object payload;

    public SettingsDialogClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                QiblaFinder qiblaFinder = (QiblaFinder) payload;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Launching through permissionLauncher rather than startActivity means QiblaFinder
                // gets a result callback when the user comes back from the settings screen.
                qiblaFinder.permissionLauncher.launch(intent);
                break;
            default:
                ((InformationFragment) payload).dismissInternal(false, false);
                break;
        }
    }
}
