package adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Kept in the row view's tag by VerseAdapter, so findViewById runs only when a row is inflated.
 */
public final class RowHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton playButton;
    public ImageButton shareButton;
}
