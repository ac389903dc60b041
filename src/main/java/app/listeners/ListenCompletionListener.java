package app.listeners;

import android.media.MediaPlayer;

import com.milevex.surahwaqiah.Listen;

import ads.InterstitialAdPresenter;

/**
 * Moves the Listen screen on to the next ayah each time the media player reports that the current
 * one has finished.
 */
public final class ListenCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Listen listen;

    public ListenCompletionListener(Listen listen) {
        this.listen = listen;
    }

    // Moves on to the next ayah when the current one has finished playing.
    @Override
    public void onCompletion(MediaPlayer mp) {
        // After the last ayah playback is paused, and currentAyah stays within audioData.
        if (listen.currentAyah < listen.audioData.size() - 1) {
            listen.currentAyah++;
            listen.updateUi(true);
        } else {
            listen.pausePlayback();
            if (!listen.isFinishing() && !listen.isDestroyed()) {
                InterstitialAdPresenter adPresenter = new InterstitialAdPresenter(listen);
                if (InterstitialAdPresenter.canShow(listen)) {
                    adPresenter.show(listen);
                }
            }
        }
    }
}
