/*
 * Binds a list of AppEntry objects into row_ayah rows for a RecyclerView. onCreateViewHolder
 * inflates a row and caches its four views in an AppEntryViewHolder, and onBindViewHolder fills
 * them from the entry at that position. Both the rate button and the whole row get a
 * StoreLinkListener built from this adapter and the entry, with 0 for the button and 1 for the
 * row. openStoreLink is static and sends an ACTION_VIEW intent for the entry's package first to
 * the store app, then to the store's web page when no app takes the first one.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milevex.surahwaqiah.R;

import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

public final class AppEntryAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of AppEntry objects, cast on bind. It is the caller's list itself, so any change to
     * it needs a notify call.
     */
    public final List items;

    public AppEntryAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = layoutInflater.inflate(R.layout.row_ayah, parent, false);
        // The holder's view fields are set right after construction, so onBindViewHolder never
        // calls findViewById.
        AppEntryViewHolder holder = new AppEntryViewHolder(v);
        holder.thumbnailView = v.findViewById(R.id.thumbnail);
        holder.titleView = v.findViewById(R.id.appTitle);
        holder.subtitleView = v.findViewById(R.id.appSubtitle);
        holder.rateButton = v.findViewById(R.id.rateButton);
        return holder;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Holders of any other type are left unbound.
        if (holder instanceof AppEntryViewHolder) {
            AppEntryViewHolder entryHolder = (AppEntryViewHolder) holder;
            // The list is raw, so an element that is not an AppEntry throws ClassCastException
            // here.
            AppEntry entry = (AppEntry) items.get(pos);
            // imageResId, title and subtitle are resource ids, so setImageResource and
            // setText(int) load the drawable and the strings from resources.
            entryHolder.thumbnailView.setImageResource(entry.imageResId);
            entryHolder.titleView.setText(entry.title);
            entryHolder.subtitleView.setText(entry.subtitle);
            // Listeners are rebuilt on every bind so that a recycled holder acts on the entry it
            // now shows.
            StoreLinkListener rateListener = new StoreLinkListener(this, entry, 0);
            entryHolder.rateButton.setOnClickListener(rateListener);
            StoreLinkListener itemListener = new StoreLinkListener(this, entry, 1);
            entryHolder.itemView.setOnClickListener(itemListener);
        }
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    // opens the Play Store app, falling back to the web page when it is missing
    public static void openStoreLink(View view, AppEntry entry) {
        try {
            // The market: scheme goes to the store app; when no app handles it, startActivity
            // throws ActivityNotFoundException and the catch block retries with the https link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+entry.packageId));
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // If nothing handles the web link either, this startActivity throws
            // ActivityNotFoundException to the caller.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+entry.packageId));
            view.getContext().startActivity(intent);
        }
    }
}
