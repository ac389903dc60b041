/*
 * Supplies Read's verse rows to a ListView. getView inflates row_item once per row and keeps its
 * views in a RowHolder stored as the row's tag. It then fills the title, the optional translation
 * and their styles from this adapter's public fields. Callers change those fields directly, or
 * swap items for a filtered list, and must then call notifyDataSetChanged, as setFont does, before
 * the visible rows show the change. Each row's play and share buttons get listeners built with
 * this adapter, the row's position and its holder.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.milevex.surahwaqiah.R;

import model.VerseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from items, not from ArrayAdapter's own storage. That is why getCount is overridden.
 */
public final class VerseAdapter extends ArrayAdapter {
     public final Context context;
     /**
      * Not final, because the search listener replaces it with a filtered list; positions passed
      * to getView index into whichever list is current.
      */
     public List items;
     public Typeface quranFont;
    public Typeface subtitleFont;
     /**
      * When false, the subtitle is set to GONE rather than left empty, so the row shrinks to the
      * Arabic text alone.
      */
     public boolean showTranslation;
     /**
      * TextView.setTextSize(float) reads these as scaled pixels, so the values 40 and 20 follow
      * the user's font scale setting.
      */
     public float quranTextSize;
     public float translationTextSize;
     public int quranColor;
     public int translationColor;


    /**
     * Only the subtitle font changes. notifyDataSetChanged redraws the visible rows with it.
     */
    public final void setFont(Typeface font) {
        this.subtitleFont = font;
        notifyDataSetChanged();
    }

    public VerseAdapter(Context context, ArrayList items) {
        // No list is passed to super, so ArrayAdapter's internal list stays empty.
        super(context, R.layout.row_item);
        this.context = context;
        this.items = items;
        showTranslation = true;
        // Resources.getFont(int) needs API level 26 or above.
        quranFont = context.getResources().getFont(R.font.hafs_arabic_font);
        quranTextSize = 40;
        translationTextSize = 20;
        quranColor = Color.BLACK;
        translationColor = Color.BLACK;
        subtitleFont = context.getResources().getFont(R.font.roboto_font);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        View row = convertView;
        // A null convertView means a fresh row, which is inflated and has its holder cached in the
        // tag. Otherwise the cached holder is reused.
        if(row==null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            row = layoutInflater.inflate(R.layout.row_item, parent, false);
            holder = new RowHolder();
            holder.titleView = row.findViewById(R.id.title);
            holder.subtitleView = row.findViewById(R.id.subtitle);
            holder.playButton = row.findViewById(R.id.playButton);
            holder.shareButton = row.findViewById(R.id.shareButton);
            row.setTag(holder);
        }else {
            // The cast relies on every convertView having come from this adapter, which set a
            // RowHolder as its tag.
            holder = (RowHolder)row.getTag();
        }
        VerseItem verseItem = (VerseItem) items.get(position);
        // entries with the same text as the first one are shown without a number
        if (verseItem.title.equals(((VerseItem) items.get(0)).title)) {
            holder.titleView.setText(verseItem.title);
        } else {
            // The number is the row's position in the current items list: with the full list,
            // position 5 shows the text followed by two spaces and "(5)".
            holder.titleView.setText(verseItem.title + "  ("+position+")");
        }
        // Every style is set on each call, because a recycled row keeps whatever was applied for
        // its previous position.
        holder.titleView.setTextSize(quranTextSize);
        holder.titleView.setTextColor(quranColor);
        holder.titleView.setTypeface(quranFont);
        if (showTranslation) {
            holder.subtitleView.setText(verseItem.subtitle);
            holder.subtitleView.setTextSize(translationTextSize);
            holder.subtitleView.setTextColor(translationColor);
            holder.subtitleView.setTypeface(subtitleFont);
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        // Listeners are replaced on each call so that a recycled row acts on its current position.
        holder.playButton.setOnClickListener(new PlayClickListener(this, position, holder, row));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, holder, position));
        return row;
    }
}
