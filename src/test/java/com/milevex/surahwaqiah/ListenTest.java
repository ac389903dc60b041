/*
 * Drives the Listen screen end to end. open() reaches it through MainActivity's card and registers
 * a 5000 ms fake audio clip. Tests then press its buttons, seek bar, switcher taps, notification
 * actions and edition dialogs, and check currentAyah, counter text, player state, window flags,
 * the notification and saved preferences. The Speed shadow replaces MediaPlayer's playback-params
 * getter and setter so speed changes can be read back.
 */
package com.milevex.surahwaqiah;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.milevex.surahwaqiah.services.OnClearFromRecentService;

import data.TranslationLoader;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ListenTest.Speed.class)
public class ListenTest {
    /**
     * Holds the last PlaybackParams set, so getPlaybackParams returns it; until a set, it returns
     * the fresh PlaybackParams created with the field.
     */
    @Implements(MediaPlayer.class)
    public static class Speed extends ShadowMediaPlayer {
        PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }
    }

    static Listen open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fajrCard).performClick();
        // The clip info for the cache file must be registered before Listen is built, because the
        // shadow player looks it up when a data source is set; 5000 ms is the length each later
        // idle(5000) relies on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(main.getCacheDir(), "ayah.wav").getPath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        return Robolectric.buildActivity(Listen.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static void shows(Listen l, Object s) {
        // The verse may sit in either child of the switcher, so the check passes if either text
        // view matches.
        assertTrue(s.equals(text(l.binding.firstAyahText)) || s.equals(text(l.binding.secondAyahText)));
    }

    static Notification notification(Listen l) {
        return shadowOf(l.notificationManager).getAllNotifications().get(0);
    }

    // J6: opening, play/pause, restart, speed, seek bar, completion, back, reopening, release at destroy
    @Test
    public void playsAndSaves() {
        Listen l = open();
        // At index 0 the counter reads 1/96, even though audioData holds 97 entries.
        assertEquals("1/96", text(l.binding.ayahCounter));
        assertEquals("1.0", text(l.binding.speedText));
        assertEquals("العربية - Arabic Text", text(l.binding.editionText));
        assertEquals(97, l.audioData.size());
        shows(l, l.texts.get(0));
        View paused = l.findViewById(R.id.pausedImage);
        // While paused, tapping the speed control leaves the speed at 1.0.
        l.binding.actionLayout.performClick();
        assertEquals("1.0", text(l.binding.speedText));

        l.binding.playButton.performClick();
        assertTrue(l.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_icon, shadowOf(l.binding.playButton.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, paused.getVisibility());
        // Bit 128 of the window flags is set while playing and is cleared again on pause further
        // down.
        assertNotEquals(0, l.getWindow().getAttributes().flags & 128);
        assertEquals(2, notification(l).actions.length);
        // Each tap while playing steps the speed from 1.0 to 1.5 to 2.0 and back to 1.0, and the
        // player's params end at 1.0.
        for (String s : new String[]{"1.5", "2.0", "1.0"}) {
            l.binding.actionLayout.performClick();
            assertEquals(s, text(l.binding.speedText));
        }
        assertEquals(1.0f, l.mediaPlayer.getPlaybackParams().getSpeed(), 0);

        // One key event on the seek bar moves from index 0 to 5, and the counter follows as 5/96.
        l.binding.seekBar.onKeyDown(22, new KeyEvent(0, 22));
        assertEquals(5, l.currentAyah);
        assertEquals("5/96", text(l.binding.ayahCounter));
        // Five seconds is exactly the clip length, so completion advances to index 6 and playback
        // continues with text 6 shown.
        idle(5000);
        assertEquals(6, l.currentAyah);
        assertTrue(l.mediaPlayer.isPlaying());
        shows(l, l.texts.get(6));

        l.binding.playButton.performClick();
        assertFalse(l.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_icon, shadowOf(l.binding.playButton.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, paused.getVisibility());
        assertEquals(0, l.getWindow().getAttributes().flags & 128);
        // With playback paused, the action button restarts at index 0.
        l.binding.actionButton.performClick();
        assertEquals(0, l.currentAyah);
        assertEquals("1/96", text(l.binding.ayahCounter));

        l.binding.seekBar.onKeyDown(22, new KeyEvent(0, 22));
        // Back finishes with result code -1 and saves the current index 5 under currentAyahNumber
        // in LISTEN_STATE, which a freshly opened screen shows as 5/96.
        l.onBackPressed();
        assertTrue(l.isFinishing());
        assertEquals(-1, shadowOf(l).getResultCode());
        assertEquals(5, l.getSharedPreferences("LISTEN_STATE", 0).getInt("currentAyahNumber", 0));
        assertEquals("5/96", text(open().binding.ayahCounter));
        // Destroying the activity must leave its player in the END state.
        Listen gone = Robolectric.buildActivity(Listen.class).setup().destroy().get();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(gone.mediaPlayer).getState());
    }

    static void tap(Listen l, float f, boolean twice) {
        int[] at = new int[2];
        l.binding.ayahSwitcher.getLocationOnScreen(at);
        // The tap point is the switcher's screen position plus fraction f of its width, at half
        // its height.
        float x = at[0] + l.binding.ayahSwitcher.getWidth() * f, y = at[1] + l.binding.ayahSwitcher.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Each tap is two events 50 ms apart; a second tap starts 100 ms after the first, and all
        // events share the down time t.
        for (int i = 0; i < (twice ? 2 : 1); i++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, 0, x, y, 0));
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, 1, x, y, 0));
        }
        // Idling one second lets delayed gesture and toast callbacks run before the caller checks
        // state.
        idle(1000);
    }

    // J6: double taps step and clamp, single tap toggles
    @Test
    public void gestures() {
        Listen l = open();
        int shown = ShadowToast.shownToastCount();
        // A left double tap at index 0 clamps there and shows no toast.
        tap(l, .1f, true);
        assertEquals(0, l.currentAyah);
        assertEquals(shown, ShadowToast.shownToastCount());
        // A right double tap steps +1 and shows a "+1" toast that is already cancelled.
        tap(l, .9f, true);
        assertEquals(1, l.currentAyah);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("+1", text(toast.getView().findViewById(R.id.toastText)));
        assertTrue(shadowOf(toast).isCancelled());
        tap(l, .1f, true);
        assertEquals(0, l.currentAyah);
        assertEquals("-1", text(ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)));
        // Calling the seek bar listener with progress 96 and fromUser true jumps to the last
        // index, where a right double tap stays at 96.
        shadowOf(l.binding.seekBar).getOnSeekBarChangeListener().onProgressChanged(l.binding.seekBar, 96, true);
        tap(l, .9f, true);
        assertEquals(96, l.currentAyah);
        // Single taps in the middle toggle between play and pause.
        tap(l, .5f, false);
        assertTrue(l.mediaPlayer.isPlaying());
        tap(l, .5f, false);
        assertFalse(l.mediaPlayer.isPlaying());
        // Playing again at index 96 and idling past the clip length leaves the index at 96.
        tap(l, .5f, false);
        idle(5000);
        assertEquals(96, l.currentAyah);
    }

    // Notification actions reach the screen; removing the task clears the notification
    @Test
    public void notificationActions() throws Exception {
        Listen l = open();
        l.binding.playButton.performClick();
        Notification.Action[] actions = notification(l).actions;
        assertEquals(R.drawable.pause_icon, actions[0].getIcon().getResId());
        // Sending the first action while playing pauses playback and swaps that action's icon to
        // play; idle(0) lets the queued work run before the checks.
        actions[0].actionIntent.send();
        idle(0);
        assertFalse(l.playing);
        assertEquals(R.drawable.play_icon, notification(l).actions[0].getIcon().getResId());
        // Listen starts OnClearFromRecentService, whose onTaskRemoved must cancel every
        // notification.
        assertEquals(OnClearFromRecentService.class.getName(), shadowOf(l).getNextStartedService().getComponent().getClassName());
        Robolectric.setupService(OnClearFromRecentService.class).onTaskRemoved(null);
        assertTrue(shadowOf(l.notificationManager).getAllNotifications().isEmpty());
        // The second action finishes the screen.
        actions[1].actionIntent.send();
        idle(0);
        assertTrue(l.isFinishing());
    }

    // J7: the edition picker lists every text edition and a pick loads it
    @Test
    public void picksEdition() {
        Listen l = open();
        Typeface arabic = l.binding.firstAyahText.getTypeface();
        // The edition label opens a picker of 11 editions, in which item 2 is the Urdu
        // translation.
        l.binding.editionText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select Edition", shadowOf(dialog).getTitle().toString());
        assertEquals(11, dialog.getListView().getCount());
        assertEquals("اردو - Urdu Translation", dialog.getListView().getItemAtPosition(2));
        // The options button opens the same kind of picker; choosing item 2 loads edition 3
        // through TranslationLoader and switches the verse typeface.
        l.binding.optionsButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(2);
        assertEquals("اردو - Urdu Translation", text(l.binding.editionText));
        shows(l, TranslationLoader.loadVerses(l, 3).get(0));
        assertNotSame(arabic, l.binding.firstAyahText.getTypeface());
    }
}
