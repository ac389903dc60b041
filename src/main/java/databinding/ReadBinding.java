/*
 * Plain holder for the Read screen's views. The constructor copies each argument into the final
 * field of the same name without checks, so a view that was not found stays null until it is used.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

/** The Read screen's views, found by Read.onCreate. */
public final class ReadBinding {
    public final RelativeLayout root;
    /**
     * ListScrollListener sets this bar in a 0..100 range from the first visible verse.
     */
    public final SeekBar seekBar;
    public final AppCompatCheckBox autoScrollCheckBox;
    /**
     * A plain framework CheckBox, unlike the AppCompat auto-scroll box above.
     */
    public final CheckBox translationCheckBox;
    /**
     * ScrollRunnable scrolls this list by pixels, and ListScrollListener reports its first visible
     * row.
     */
    public final ListView listView;
    public final LinearLayout optionsLayout;
    public final LinearLayout translationLayout;
    public final TextView actionText;
    public final TextView labelText;
    public final TextView translationNameText;
    public final TextView translationDescriptionText;

    public ReadBinding(RelativeLayout root, SeekBar seekBar, AppCompatCheckBox autoScrollCheckBox,
            CheckBox translationCheckBox, ListView listView, LinearLayout optionsLayout,
            LinearLayout translationLayout, TextView actionText, TextView labelText,
            TextView translationNameText, TextView translationDescriptionText) {
        this.root = root;
        this.seekBar = seekBar;
        this.autoScrollCheckBox = autoScrollCheckBox;
        this.translationCheckBox = translationCheckBox;
        this.listView = listView;
        this.optionsLayout = optionsLayout;
        this.translationLayout = translationLayout;
        this.actionText = actionText;
        this.labelText = labelText;
        this.translationNameText = translationNameText;
        this.translationDescriptionText = translationDescriptionText;
    }
}
