/*
 * Checked-change handler shared by the Read screen's toggles and by a Chip. Mode 0 toggles
 * auto-scroll, mode 1 toggles the translation, and any other mode forwards to the chip's internal
 * listener. The target is typed as KeyEvent.Callback because both an Activity and a View implement
 * it; each branch casts it to the type it expects.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.milevex.surahwaqiah.Read;
import com.google.android.material.chip.Chip;

public final class ReadCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final KeyEvent.Callback target;

    public ReadCheckedChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                // Starts or stops auto-scrolling.
                Read read = (Read) target;
                if (isChecked) {
                    read.binding.optionsLayout.setVisibility(View.VISIBLE);
                    // The first scroll step runs after 100 ms. ReadClickListener can swap in a new
                    // handler and runnable, and this branch always uses whichever pair Read
                    // currently holds, so removeCallbacks below cancels the current step.
                    read.handler.postDelayed(read.playbackController, 100);
                } else {
                    read.binding.optionsLayout.setVisibility(View.GONE);
                    read.handler.removeCallbacks(read.playbackController);
                }
                break;
            case 1:
                // Shows or hides the translation and remembers the choice.
                Read read2 = (Read) target;
                if (isChecked) {
                    read2.adapter.showTranslation = true;
                    // notifyDataSetChanged rebinds every row so the list picks up the new
                    // showTranslation flag.
                    read2.adapter.notifyDataSetChanged();
                    read2.binding.translationLayout.setVisibility(View.VISIBLE);
                    // apply() saves the choice asynchronously, without blocking the UI thread.
                    read2.prefsEditor.putBoolean("isTranslationVisible", true);
                    read2.prefsEditor.apply();
                } else {
                    read2.adapter.showTranslation = false;
                    read2.adapter.notifyDataSetChanged();
                    read2.binding.translationLayout.setVisibility(View.GONE);
                    read2.prefsEditor.putBoolean("isTranslationVisible", false);
                    read2.prefsEditor.apply();
                }
                break;
            default:
                Chip chip = (Chip) target;
                // If the chip has no internal listener set, the change is ignored.
                CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListenerInternal;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                    break;
                }
                break;
        }
    }
}
