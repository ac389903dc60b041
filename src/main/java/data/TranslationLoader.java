/*
 * Static helpers for the bundled database and for the shared bar and notification. Each query
 * calls open, which first makes sure the asset copy exists through AyahDatabase and then opens it
 * read-only. Try-with-resources closes the database and the cursor before the list is returned.
 * showNotification reads Listen's texts, currentAyah and notificationManager, and its two actions
 * are broadcasts carrying StopReceiver's action strings.
 */
package data;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;

import com.milevex.surahwaqiah.Listen;
import com.milevex.surahwaqiah.R;
import com.milevex.surahwaqiah.services.NotificationActionService;

import compat.ColorResolver;

import database.AyahDatabase;

import androidx.appcompat.app.ActionBar;

import host.StopReceiver;

import model.TranslationEdition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/** Reads texts and editions from the database, and the screens' shared bar and notification. */
public class TranslationLoader {

    /** The texts of one edition, ordered by number. */
    public static ArrayList<String> loadVerses(Context context, int edition) {
        ArrayList<String> verses = new ArrayList<>();
        // The edition is bound as a ? argument, so it is passed as text and never spliced into the
        // SQL.
        try (SQLiteDatabase db = open(context);
             Cursor cursor = db.rawQuery("SELECT text FROM ayahs WHERE edition = ? ORDER BY number",
                     new String[]{String.valueOf(edition)})) {
            // An edition with no rows leaves the loop at once, and the method returns an empty
            // list.
            while (cursor.moveToNext()) {
                verses.add(cursor.getString(0));
            }
        }
        return verses;
    }

    /** "text": every text edition, Arabic first; "translation": the translations only; in id order. */
    public static ArrayList<TranslationEdition> loadEditions(Context context, String kind) {
        ArrayList<TranslationEdition> editions = new ArrayList<>();
        try (SQLiteDatabase db = open(context);
             Cursor cursor = db.rawQuery("SELECT id, language, name, label, description FROM editions"
                     + " WHERE format = ? OR type = ? ORDER BY id", new String[]{kind, kind})) {
            while (cursor.moveToNext()) {
                editions.add(new TranslationEdition(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return editions;
    }

    private static SQLiteDatabase open(Context context) {
        try (AyahDatabase database = new AyahDatabase(context)) {
            database.createDatabase();
        } catch (IOException e) {
            // A failed asset copy surfaces as UncheckedIOException, so the loaders need no throws
            // clauses.
            throw new UncheckedIOException(e);
        }
        // AyahDatabase's constructor has just set the static databasePath, which is why open must
        // build it before this line runs.
        return SQLiteDatabase.openDatabase(AyahDatabase.databasePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Writes an audio clip to a file and returns its path, for MediaPlayer.setDataSource. */
    public static String writeAudioFile(Context context, byte[] audio) {
        // The file name is fixed, so each call overwrites the previous clip, and any path returned
        // earlier now holds the new audio.
        File file = new File(context.getCacheDir(), "ayah.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(audio);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }

    public static void setupActionBar(Activity activity, ActionBar actionBar) {
        actionBar.containerView.setPrimaryBackground(new ColorDrawable(ColorResolver.getColor(activity, R.color.brown_primary)));
        // With the same flag as both option and mask, only home-as-up is switched on and the other
        // display options stay as they were.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
    }

    /** playing is the state before the change: true when playback is being paused. */
    public static void showNotification(Listen listen, int icon, boolean playing) {
        Notification notification = new Notification.Builder(listen, "id_surah_waqiah")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(listen.getString(R.string.app_name))
                .setContentText((String) listen.texts.get(listen.currentAyah))
                .setOnlyAlertOnce(true)
                .addAction(new Notification.Action.Builder(Icon.createWithResource(listen, icon),
                        playing ? "Play" : "Pause", broadcast(listen, StopReceiver.PLAY_PAUSE)).build())
                .addAction(new Notification.Action.Builder(Icon.createWithResource(listen, R.drawable.stop_icon),
                        "Stop", broadcast(listen, StopReceiver.STOP)).build())
                .build();
        // The fixed id 1 makes each call replace the previous notification, and setOnlyAlertOnce
        // keeps those updates silent.
        listen.notificationManager.notify(1, notification);
    }

    private static PendingIntent broadcast(Context context, String action) {
        Intent intent = new Intent(context, NotificationActionService.class).setAction(action);
        // Both actions use request code 0, but their intents differ by action, so they yield
        // separate PendingIntents; FLAG_UPDATE_CURRENT refreshes an existing one.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
