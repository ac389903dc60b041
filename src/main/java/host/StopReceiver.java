/*
 * Acts on the action_name extra, not on the intent's action. play_pause pauses when listen.playing
 * is true and starts playback otherwise, stop calls stopAndExit, and any other or missing value is
 * ignored.
 */
package host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milevex.surahwaqiah.Listen;

/** Receives the notification's actions, re-broadcast as track_surah_waqiah, for the Listen screen. */
public final class StopReceiver extends BroadcastReceiver {
    /**
     * TranslationLoader sets these strings as the actions of the notification's intents.
     */
    public static final String PLAY_PAUSE = "play_pause";
    public static final String STOP = "stop";
    public final Listen listen;

    /** mode 1, the only one used, is the Listen screen's receiver. */
    public StopReceiver(int mode, Listen listen) {
        this.listen = listen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action_name");
        if (PLAY_PAUSE.equals(action)) {
            if (listen.playing) {
                listen.pausePlayback();
            } else {
                listen.startPlayback();
            }
        } else if (STOP.equals(action)) {
            listen.stopAndExit();
        }
    }
}
