/*
 * Constructing an instance stores the database file path in the static databasePath.
 * createDatabase copies the asset of the same name there only when no file exists yet, so once the
 * file is present it is never copied again.
 */
package database;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The database shipped in the assets, copied once to the app's database folder. */
public final class AyahDatabase implements Closeable {
    public static final String NAME = "ayahs.db";
    public static String databasePath;
    private final Context context;

    public AyahDatabase(Context context) {
        this.context = context;
        databasePath = context.getDatabasePath(NAME).getPath();
    }

    public void createDatabase() throws IOException {
        File file = new File(databasePath);
        if (file.exists()) {
            return;
        }
        // The parent folder may not exist on first run, and FileOutputStream cannot create
        // folders.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(NAME); FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
    }

    /** Nothing stays open here: each caller opens and closes its own SQLiteDatabase. */
    @Override
    public void close() {
    }
}
