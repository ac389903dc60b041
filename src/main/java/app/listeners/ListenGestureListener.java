/*
 * Gesture callbacks for the Listen screen that act only when the touch falls inside the ayah
 * switcher. A double tap steps one ayah forward or back, and a confirmed single tap toggles
 * playback.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.milevex.surahwaqiah.Listen;

public final class ListenGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final Listen listen;

    public ListenGestureListener(Listen listen) {
        this.listen = listen;
    }

    // Double tap on the right half goes forward, on the left half goes back.
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (Listen.isTouchInside(listen, listen.binding.ayahSwitcher, e)) {
            // Example: on a switcher 400 pixels wide, x = 250 passes 1 and x = 150 passes -1. A
            // tap exactly at 200 goes back.
            listen.changeAyah(e.getX() > listen.binding.ayahSwitcher.getWidth() / 2.0f ? 1 : -1);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (Listen.isTouchInside(listen, listen.binding.ayahSwitcher, e)) {
            MediaPlayer mediaPlayer = listen.mediaPlayer;
            // The action is chosen from the player's own isPlaying, not from Listen.playing.
            if (mediaPlayer.isPlaying()) {
                listen.pausePlayback();
            } else {
                listen.startPlayback();
            }
        }
        // Both callbacks return true, marking the event as consumed even when the tap lands
        // outside the switcher.
        return true;
    }
}
