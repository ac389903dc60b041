// The interstitial ad is a stand-in: there is no ad network here, so an ad is never ready and
// show() has nothing to show. The same class is Read's search listener, which filters the verses.
package ads;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;

import com.milevex.surahwaqiah.Read;

import model.VerseItem;

import java.util.ArrayList;

public final class InterstitialAdPresenter implements SearchView.OnQueryTextListener {
    public final Read read;

    /** Read's search listener. */
    public InterstitialAdPresenter(Object read) {
        // The argument is cast to Read, so any other object throws ClassCastException here.
        this.read = (Read) read;
    }

    /** The ad for an activity. */
    public InterstitialAdPresenter(Activity activity) {
        this.read = null;
    }

    public static boolean canShow(Activity activity) {
        return false;
    }

    public void show(Activity activity) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same filter as typing, and returning true tells SearchView the query
        // was handled.
        return onQueryTextChange(query);
    }

    /** Shows the verses whose Arabic or translation holds the query; an empty query shows all. */
    @Override
    public boolean onQueryTextChange(String query) {
        // Each change filters read.verses, the full list, so removing characters from the query
        // widens the result again.
        ArrayList<VerseItem> shown = new ArrayList<>();
        for (Object item : read.verses) {
            VerseItem verse = (VerseItem) item;
            // contains is case-sensitive and matches anywhere in the Arabic title or in the
            // translation subtitle.
            if (verse.title.contains(query) || verse.subtitle.contains(query)) {
                shown.add(verse);
            }
        }
        // Only the adapter's reference is swapped, so read.verses keeps every verse for the next
        // query.
        read.adapter.items = shown;
        read.adapter.notifyDataSetChanged();
        return true;
    }
}
