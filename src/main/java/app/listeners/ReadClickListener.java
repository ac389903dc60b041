/*
 * Click handler for the Read screen with three roles chosen by mode. Mode 0 opens a list of
 * translation editions, mode 1 steps the auto-scroll speed, and any other value opens the settings
 * dialog. The picker hands the chosen edition to TranslationPickerListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milevex.surahwaqiah.Read;

import autoscroll.ScrollRunnable;

import data.TranslationLoader;

import quran.settings.SettingsFragment;

import model.TranslationEdition;

import java.util.ArrayList;

public final class ReadClickListener implements View.OnClickListener {

    public final Read read;
    public final int mode;

    public ReadClickListener(Read read, int mode) {
        this.mode = mode;
        this.read = read;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ArrayList filteredTranslations = TranslationLoader.loadEditions(read, "translation");
                String[] names = new String[filteredTranslations.size()];
                for (int i = 0; i < filteredTranslations.size(); i++) {
                    // Each entry reads "label - name". The list order is kept, so the index the
                    // dialog reports points at the same edition in filteredTranslations.
                    names[i] = ((TranslationEdition) filteredTranslations.get(i)).label + " - " + ((TranslationEdition) filteredTranslations.get(i)).name;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(read);
                builder.setTitle("Select Translation");
                // Kind 1 routes the choice to TranslationPickerListener's Read branch.
                builder.setItems(names, new TranslationPickerListener(read, filteredTranslations, 1));
                builder.show();
                break;
            case 1:
                // Faster speed means a shorter delay between scroll steps.
                float speed = Float.parseFloat(read.binding.labelText.getText().toString());
                // Each step cuts the delay by 70 ms. Example: after a reset to 1.0 with a delay of
                // 180, taps give 1.5 with 110, then 2.0 with 40, then back to 1.0 with 180. The
                // current speed is parsed from the label text.
                if (speed < 2.0f) {
                    read.scrollDelay -= 70;
                    speed = speed + 0.5f;
                } else {
                    read.scrollDelay = 180;
                    speed = 1.0f;
                }
                read.binding.labelText.setText(String.valueOf(speed));
                // The old runnable is cancelled on the old handler before both are replaced, so no
                // step at the previous speed keeps running next to the new one.
                read.handler.removeCallbacks(read.playbackController);
                read.handler = new Handler(Looper.getMainLooper());
                int scrollInterval = read.scrollDelay;
                read.playbackController = new ScrollRunnable(scrollInterval, 3, read);
                // The next step runs after one interval at the new delay.
                read.handler.postDelayed(read.playbackController, (long) read.scrollDelay);
                break;
            default:
                SettingsFragment frag = new SettingsFragment();
                // previewAdapter is set before show(), so the fragment has Read's adapter when it
                // starts.
                frag.previewAdapter = read.adapter;
                frag.show(read.getSupportFragmentManager(), frag.dialogTag);
                break;
        }
    }
}
