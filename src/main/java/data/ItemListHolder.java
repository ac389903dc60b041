/*
 * Builds one static list when the class loads. Wrapping List.of in an ArrayList makes the list
 * mutable, so every reader sees the same changes.
 */
package data;

import com.milevex.surahwaqiah.R;

import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/** The more-apps entries: this app's own store page, its texts read from the resources. */
public final class ItemListHolder {
    public static final ArrayList<AppEntry> items = new ArrayList<>(List.of(
            new AppEntry(R.drawable.ic_launcher, R.string.app_name, R.string.app_name2, "com.milevex.surahwaqiah")));
}
