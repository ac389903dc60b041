/*
 * Completion callback for Read's audio player. It returns the play button and the background view
 * to their idle look, then may show an interstitial ad if the activity is still alive. It acts on
 * read.mediaPlayer, not on the player passed in.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;

import com.milevex.surahwaqiah.Read;
import com.milevex.surahwaqiah.R;

import ads.InterstitialAdPresenter;

public final class ReadCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Read read;
    public final ImageButton button;
    public final View backgroundView;

    public ReadCompletionListener(Read read, ImageButton button, View backgroundView) {
        this.read = read;
        this.button = button;
        this.backgroundView = backgroundView;
    }

    // Resets the player and the play button once the audio has finished.
    @Override
    public void onCompletion(MediaPlayer mp) {
        // reset() puts the player back in its idle state. It must get a data source and be
        // prepared again before the next play.
        read.mediaPlayer.reset();
        Drawable playDrawable = compat.DrawableResolver.resolve(read, R.drawable.play_icon);
        button.setBackground(playDrawable);
        int color = compat.ColorResolver.getColor(read, R.color.app_primary_dark);
        backgroundView.setBackgroundColor(color);
        if (!read.isFinishing() && !read.isDestroyed()) {
            InterstitialAdPresenter adPresenter = new InterstitialAdPresenter(read);
            if (InterstitialAdPresenter.canShow(read)) {
                adPresenter.show(read);
            }
        }
    }
}
