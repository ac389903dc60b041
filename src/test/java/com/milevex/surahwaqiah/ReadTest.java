/*
 * Exercises the Read screen. open() reaches it from MainActivity's card, and tests check the verse
 * adapter rows, the translation toggle and picker, the sync between seek bar and list position,
 * auto-scroll speeds, per-row playback and sharing, and search filtering. Settings go to
 * READ_STATE preferences and a freshly built Read must restore them, so several tests build a
 * second activity and compare it with the first.
 */
package com.milevex.surahwaqiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import model.VerseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Read open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.morePic).performClick();
        // The card launches Read for a result, and that intent is replayed into a Read built by
        // Robolectric.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Read read = Robolectric.buildActivity(Read.class, intent).setup().get();
        idle();
        return read;
    }

    private static String title(Read read, int position) {
        // Builds a fresh row through the adapter and joins its title and subtitle with "|", so one
        // string check covers both.
        View row = read.adapter.getView(position, null, read.binding.listView);
        return ((TextView) row.findViewById(R.id.title)).getText() + "|" + ((TextView) row.findViewById(R.id.subtitle)).getText();
    }

    @Test
    public void opensWithVersesTranslationAndSavedState() {
        Read read = open();
        // There are 97 rows: row 0 carries no "(0)" number, while rows 1 to 96 are numbered and
        // paired with their translation.
        assertEquals(97, read.adapter.getCount());
        assertTrue(title(read, 0).startsWith("بِسۡمِ") && title(read, 0).contains("|In the name of Allah"));
        assertFalse(title(read, 0).contains("(0)"));
        assertTrue(title(read, 1).contains("(1)|When the Occurrence occurs"));
        assertTrue(title(read, 96).contains("(96)|"));
        assertEquals("English Translation", read.binding.translationNameText.getText().toString());
        assertTrue(read.binding.translationDescriptionText.getText().toString().startsWith("English translation"));

        // Unchecking the translation box hides every row's subtitle and the translation panel, and
        // saves isTranslationVisible as false.
        read.binding.translationCheckBox.performClick();
        View row = read.adapter.getView(3, null, read.binding.listView);
        assertEquals(View.GONE, row.findViewById(R.id.subtitle).getVisibility());
        assertEquals(View.GONE, read.binding.translationLayout.getVisibility());
        SharedPreferences prefs = read.getSharedPreferences("READ_STATE", 0);
        assertFalse(prefs.getBoolean("isTranslationVisible", true));

        // Progress 50 selects 50 × 96 / 100 = 48 in integer arithmetic.
        read.binding.seekBar.setProgress(50);
        assertEquals(48, read.binding.listView.getSelectedItemPosition());
        read.binding.listView.setSelection(24);
        idle();
        int first = read.binding.listView.getFirstVisiblePosition();
        assertTrue(first > 20);
        // The reverse mapping sets progress to first × 100 / 96 and saves first as
        // firstVisibleItemPosition.
        assertEquals(first * 100 / 96, read.binding.seekBar.getProgress());
        assertEquals(first, prefs.getInt("firstVisibleItemPosition", 0));

        new Instrumentation().setInTouchMode(true); // a touch screen, as on a phone
        ActivityController<Read> again = Robolectric.buildActivity(Read.class).setup();
        idle();
        // A new Read restores both the unchecked box and the saved scroll position.
        assertFalse(again.get().binding.translationCheckBox.isChecked());
        assertEquals(first, again.get().binding.listView.getFirstVisiblePosition());
    }

    @Test
    public void pickedTranslationIsShownAndKept() {
        Read read = open();
        read.binding.translationLayout.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Translation", shadowOf(picker).getTitle().toString());
        // The picker lists 10 translations; item 1's label splits into the name "Urdu Translation"
        // and the description before the dash.
        assertEquals(10, shadowOf(picker).getItems().length);
        assertEquals("اردو - Urdu Translation", shadowOf(picker).getItems()[1].toString());
        shadowOf(picker).clickOnItem(1);
        assertEquals("Urdu Translation", read.binding.translationNameText.getText().toString());
        assertEquals("اردو", read.binding.translationDescriptionText.getText().toString());
        // Picking Urdu also switches the subtitle font and drops the English text from the rows.
        assertEquals(read.getResources().getFont(R.font.noto_nastaliq_urdu), read.adapter.subtitleFont);
        assertFalse(title(read, 1).contains("When the Occurrence"));

        ActivityController<Read> again = Robolectric.buildActivity(Read.class).setup();
        // The pick survives a new activity and a pause/resume cycle, and back saves edition id 2
        // for item 1.
        assertEquals("Urdu Translation", again.get().translation.name);
        again.pause().resume();
        assertEquals("Urdu Translation", again.get().binding.translationNameText.getText().toString());
        again.get().onBackPressed();
        assertTrue(again.get().isFinishing());
        assertEquals(2, again.get().getSharedPreferences("READ_STATE", 0).getInt("currentTranslationEditionId", 0));
    }

    @Test
    public void autoScrollStepsAndStops() {
        Read read = open();
        read.binding.autoScrollCheckBox.performClick();
        assertEquals(View.VISIBLE, read.binding.optionsLayout.getVisibility());
        // After one second of auto-scroll the first child's top is negative, meaning the list has
        // moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        int scrolled = -read.binding.listView.getChildAt(0).getTop();
        assertTrue(scrolled > 0);
        String[] speeds = {"1.5", "2.0", "1.0"};
        // Each options tap cycles the speed label and sets scrollDelay: 1.5 gives 110 ms, 2.0
        // gives 40 ms and 1.0 gives 180 ms.
        int[] delays = {110, 40, 180};
        for (int i = 0; i < 3; i++) {
            read.binding.optionsLayout.performClick();
            assertEquals(speeds[i], read.binding.labelText.getText().toString());
            assertEquals(delays[i], read.scrollDelay);
        }
        read.binding.autoScrollCheckBox.performClick();
        assertEquals(View.GONE, read.binding.optionsLayout.getVisibility());
        // The extra idle runs any scroll step already posted before the baseline is taken, so the
        // later comparison only sees steps made after stopping.
        idle();
        scrolled = -read.binding.listView.getChildAt(0).getTop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(scrolled, -read.binding.listView.getChildAt(0).getTop());
    }

    @Test
    public void verseRowPlaysAndShares() {
        Read read = open();
        // A 500 ms clip is registered before any row plays, so the 600 ms idle below outlasts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(read.getCacheDir(), "ayah.wav").getPath()),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        View row = read.adapter.getView(3, null, read.binding.listView);
        View play = row.findViewById(R.id.playButton);
        // Playing row 3 shows the pause icon and the dark row background; completion restores the
        // play icon and the primary-dark background.
        play.performClick();
        assertTrue(read.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_icon, shadowOf(play.getBackground()).getCreatedFromResId());
        assertEquals(read.getColor(R.color.app_background_dark), ((ColorDrawable) row.getBackground()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(read.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_icon, shadowOf(play.getBackground()).getCreatedFromResId());
        assertEquals(read.getColor(R.color.app_primary_dark), ((ColorDrawable) row.getBackground()).getColor());
        // Two more clicks start playback and then stop it.
        play.performClick();
        play.performClick();
        assertFalse(read.mediaPlayer.isPlaying());

        row.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(read).getNextStartedActivity();
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text holds the verse number, the ayah label for verse 3, and ends with the
        // share_message string.
        assertTrue(text.contains("(3)\n") && text.contains("Surah Waqiah  آية 3") && text.endsWith(read.getString(R.string.share_message)));
    }

    @Test
    public void searchFiltersVerses() {
        Read read = open();
        RoboMenu menu = new RoboMenu(read);
        // The menu is built by hand into a RoboMenu, so the search view's text field can be driven
        // directly.
        read.onCreateOptionsMenu(menu);
        View search = ((RoboMenuItem) menu.findItem(R.id.menu_item_search)).getActionView();
        AutoCompleteTextView field = search.findViewById(androidx.appcompat.R.id.search_src_text);
        // One verse matches "Occurrence", and clearing the text restores all 97.
        field.setText("Occurrence");
        assertEquals(1, read.adapter.getCount());
        assertEquals("When the Occurrence occurs", ((VerseItem) read.adapter.items.get(0)).subtitle);
        field.setText("");
        assertEquals(97, read.adapter.getCount());
    }
}
