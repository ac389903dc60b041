/*
 * Click handler shared by the Listen screen's controls. The mode fixed at construction picks the
 * action: 0 toggles playback, 1 rewinds to the first ayah, 2 cycles playback speed, and 3 or any
 * other value opens the edition picker. It reads and writes Listen's public state (playing,
 * currentAyah, playbackSpeed, mediaPlayer, binding) directly.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.milevex.surahwaqiah.Listen;

import ads.InterstitialAdPresenter;

public final class ListenControlClickListener implements View.OnClickListener {

    public final int mode;
    public final Listen listen;

    public ListenControlClickListener(Listen listen, int mode) {
        this.mode = mode;
        this.listen = listen;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Toggle between playing and paused.
                if (listen.playing) {
                    listen.pausePlayback();
                    // Only the pause path may show an interstitial; resuming never does.
                    if (!listen.isFinishing() && !listen.isDestroyed()) {
                        InterstitialAdPresenter adPresenter = new InterstitialAdPresenter(listen);
                        if (InterstitialAdPresenter.canShow(listen)) {
                            adPresenter.show(listen);
                        }
                    }
                } else {
                    listen.startPlayback();
                }
                break;
            case 1:
                // Restart from the first ayah.
                if (listen.currentAyah > 0) {
                    // When already on ayah 0, nothing changes and no UI refresh happens.
                    listen.currentAyah = 0;
                    listen.updateUi(true);
                }
                break;
            case 2:
                // Cycle the playback speed in steps of 0.5 up to 2.0, then back to 1.0.
                float speed = Float.parseFloat(listen.binding.speedText.getText().toString());
                MediaPlayer mediaPlayer = listen.mediaPlayer;
                // The speed changes only while audio is playing; a tap while paused leaves both
                // the label and the player as they were. The current value comes from the label
                // text, so the label must hold a parseable float. Example: 1.0 becomes 1.5, then
                // 2.0, then wraps to 1.0.
                if (mediaPlayer.isPlaying()) {
                    if (speed < 2.0f) {
                        float speed1 = speed + 0.5f;
                        listen.playbackSpeed = speed1;
                    } else {
                        listen.playbackSpeed = 1.0f;
                    }
                    listen.binding.speedText.setText(String.valueOf(listen.playbackSpeed));
                    // The new speed is applied to the live player right away, using the same
                    // playbackSpeed value just written to the label.
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(listen.playbackSpeed));
                }
                break;
            // Mode 3 and any unknown mode share this branch.
            case 3:
            default:
                listen.showEditionPicker();
                break;
        }
    }
}
