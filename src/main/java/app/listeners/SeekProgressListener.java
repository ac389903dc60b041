/*
 * Seek bar handler for two screens. Mode 0 maps the bar directly onto Listen's ayah index. Any
 * other mode maps the bar's value onto a position in Read's list. The start and stop tracking
 * callbacks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.milevex.surahwaqiah.Listen;
import com.milevex.surahwaqiah.Read;

public final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final AppCompatActivity host;

    public SeekProgressListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Only user drags move the ayah, so programmatic progress changes are ignored.
                if (fromUser) {
                    Listen listen = (Listen) host;
                    listen.currentAyah = progress;
                    listen.updateUi(true);
                }
                break;
            default:
                Read read = (Read) host;
                // The flag keeps the list scroll from feeding back into this listener.
                if (!read.isPlaying) {
                    read.isPlaying = true;
                    float f = (float) progress;
                    // This assumes a bar range of 0 to 100. Example: with 101 verses, progress 50
                    // gives 0.5 × 100 = 50, and progress 100 lands on the last index, 100.
                    int pos = (int) ((f / 100.0f) * ((float) (read.arabicVerses.size() - 1)));
                    read.binding.listView.setSelection(pos);
                    // The flag is cleared right after setSelection, so only list callbacks fired
                    // during that call see it set.
                    read.isPlaying = false;
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
