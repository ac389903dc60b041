/*
 * Plays or stops a verse's recitation when the play button of its row is tapped, and acts only
 * when the adapter's context is the Read activity. Read holds the shared MediaPlayer, the position
 * that is playing and the last play button used, and this listener updates all three so that only
 * one row shows the pause icon. The audio is found by matching the verse's Arabic text in the ayah
 * database, passed to TranslationLoader for a file path and played from that path. A
 * ReadCompletionListener is then attached to handle the end of playback.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import compat.DrawableResolver;
import compat.ColorResolver;

import com.milevex.surahwaqiah.R;
import com.milevex.surahwaqiah.Read;

import java.io.IOException;

import app.listeners.ReadCompletionListener;

import data.TranslationLoader;

import database.AyahDatabase;

public final class PlayClickListener implements View.OnClickListener {
    public final VerseAdapter adapter;
    /**
     * Index into Read.arabicVerses, and the value compared with Read.pendingPosition to detect a
     * second tap on the same row.
     */
    public final int position;
    public final RowHolder holder;
    public final View rowView;
    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        if(context instanceof Read) {
            Read read = (Read) context;
            ImageButton playButton = holder.playButton;
            MediaPlayer mediaPlayer = read.mediaPlayer;
            // a second tap on the verse that is playing stops it
            if (mediaPlayer.isPlaying() && read.pendingPosition == position) {
                mediaPlayer.reset();
                playButton.setBackground(DrawableResolver.resolve(read, R.drawable.play_icon));
                rowView.setBackgroundColor(ColorResolver.getColor(read, R.color.app_primary_dark));
            } else {
                // Restores the play icon of whichever row was playing before; this is null until
                // the first verse is played.
                if (read.playButton != null) {
                    read.playButton.setBackground(DrawableResolver.resolve(read, R.drawable.play_icon));
                }
                // reset stops any other verse and returns the player to its idle state, which
                // setDataSource below requires.
                mediaPlayer.reset();
                // Recorded here so that a tap on this row while it plays takes the stop branch
                // above.
                read.pendingPosition = position;
                read.playButton = playButton;

                String versify = (String) read.arabicVerses.get(position);
                byte[] audioData = null;
                // try-with-resources closes the helper even when a query throws. A createDatabase
                // failure is rethrown as RuntimeException, caught by the catch below and only
                // logged, so audioData stays null.
                try (AyahDatabase dbHelper = new AyahDatabase(read)) {
                    try {
                        dbHelper.createDatabase();
                    } catch (IOException e) {
                        throw new RuntimeException("Error creating database", e);
                    }
                    SQLiteDatabase db = SQLiteDatabase.openDatabase(AyahDatabase.databasePath, null, SQLiteDatabase.OPEN_READONLY);
                    String ayahQuery = "SELECT number FROM ayahs WHERE text = ?";
                    // The two queries are chained: the ayah number comes from an exact text match,
                    // and the audio blob comes from the row with that number and edition 12.
                    Cursor cursor1 = db.rawQuery(ayahQuery, new String[]{versify});
                    if (cursor1.moveToFirst()) {
                        int ayahNumber = cursor1.getInt(cursor1.getColumnIndex("number"));
                        String audioQuery = "SELECT audio FROM ayahs WHERE number = " + ayahNumber + " AND edition = 12";
                        Cursor cursor2 = db.rawQuery(audioQuery, null);
                        // If either query finds no row, audioData stays null and is still passed
                        // to writeAudioFile.
                        if (cursor2.moveToFirst()) {
                            audioData = cursor2.getBlob(cursor2.getColumnIndex("audio"));
                        }
                        cursor2.close();
                    }
                    cursor1.close();
                    db.close();
                } catch (Exception e) {
                    Log.d("DatabaseHelper", "Error loading data from database", e);
                }
                // The player loads the returned path rather than the raw bytes.
                String audioFilePath = TranslationLoader.writeAudioFile(read, audioData);
                try {
                    mediaPlayer.setDataSource(audioFilePath);
                    // prepare is synchronous, so start runs only once the data is ready. On any
                    // failure the icon and row colour stay unchanged and only a debug log is
                    // written.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playButton.setBackground(DrawableResolver.resolve(read, R.drawable.pause_icon));
                    rowView.setBackgroundColor(ColorResolver.getColor(read, R.color.app_background_dark));
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
                // The completion listener is replaced on every play, so it refers to this row's
                // button and view.
                ReadCompletionListener onCompletionListener = new ReadCompletionListener(read, playButton, rowView);
                mediaPlayer.setOnCompletionListener(onCompletionListener);
            }
        }
    }

    public PlayClickListener(VerseAdapter adapter, int position, RowHolder holder, View rowView) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.rowView = rowView;
    }
}
