package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.milevex.surahwaqiah.QiblaFinder;

import audio.AudioPlayer;

/**
 * kind 0 expects a QiblaFinder as payload and any other kind expects an AudioPlayer. A mismatched
 * payload throws ClassCastException.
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
                // Intent action for the system location settings screen.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                qiblaFinder.permissionLauncher.launch(intent);
                break;
            default:
                ((AudioPlayer) payload).K(false, false);
                break;
        }
    }
}
