/*
 * Plain holder for the Listen screen's views, so the screen reaches each view through a field
 * instead of repeated lookups. The constructor stores each argument in the final field of the same
 * name.
 */
package binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

/** The Listen screen's views, found by Listen.onCreate. */
public final class ListenBinding {
    public final RelativeLayout root;
    /**
     * A TextSwitcher shows one of two TextView children and switches to the other on each setText;
     * firstAyahText and secondAyahText are passed in separately.
     */
    public final TextSwitcher ayahSwitcher;
    public final TextView firstAyahText;
    public final TextView secondAyahText;
    public final ImageButton optionsButton;
    public final ImageButton playButton;
    public final ImageButton actionButton;
    public final TextView ayahCounter;
    public final LinearLayout actionLayout;
    public final SeekBar seekBar;
    public final TextView speedText;
    public final TextView editionText;

    /**
     * No argument is checked, so a view that was not found stays null until a caller touches it.
     */
    public ListenBinding(RelativeLayout root, TextSwitcher ayahSwitcher, TextView firstAyahText,
            TextView secondAyahText, ImageButton optionsButton, ImageButton playButton,
            ImageButton actionButton, TextView ayahCounter, LinearLayout actionLayout, SeekBar seekBar,
            TextView speedText, TextView editionText) {
        this.root = root;
        this.ayahSwitcher = ayahSwitcher;
        this.firstAyahText = firstAyahText;
        this.secondAyahText = secondAyahText;
        this.optionsButton = optionsButton;
        this.playButton = playButton;
        this.actionButton = actionButton;
        this.ayahCounter = ayahCounter;
        this.actionLayout = actionLayout;
        this.seekBar = seekBar;
        this.speedText = speedText;
        this.editionText = editionText;
    }
}
