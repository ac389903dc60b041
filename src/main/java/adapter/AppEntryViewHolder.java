/*
 * Holds the four views of one row_ayah row, so a recycled row keeps the views it already looked up
 * and binding only writes new values into them. The itemView given to super is that inflated row.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view fields stay null until AppEntryAdapter.onCreateViewHolder assigns them after construction.
 */
public final class AppEntryViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnailView;
    public TextView titleView;
    public TextView subtitleView;
    public Button rateButton;
    public AppEntryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
