/*
 * Handles the four seek bars of the settings sheet, with one instance per bar chosen by mode.
 * Modes 0 and 1 copy progress into the preview adapter as the Quran or translation text size. Mode
 * 2 and every other mode turn progress into a palette colour, keep it on the fragment, tint that
 * bar's thumb and refresh the preview. Each change is saved at once through the shared editor, and
 * the two tracking callbacks do nothing.
 */
package quran.settings;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.widget.SeekBar;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final SettingsFragment fragment;
    public final SharedPreferences.Editor editor;

    public SettingsSeekBarListener(SettingsFragment fragment, SharedPreferences.Editor editor, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.editor = editor;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Progress becomes the text size unchanged, so progress 0 gives size 0.
                fragment.previewAdapter.quranTextSize = progress;
                fragment.previewAdapter.notifyDataSetChanged();
                editor.putInt("textSizeQuran",progress);
                editor.apply();


                break;
            case 1:
                fragment.previewAdapter.translationTextSize = progress;
                fragment.previewAdapter.notifyDataSetChanged();
                editor.putInt("textSizeTranslation",progress);
                editor.apply();

                break;
            case 2:

                // Progress is scaled as a fraction of 100 onto the palette's last index and
                // truncated. With twelve colours, 0 gives 0, 50 gives (int)5.5 = 5, and 100 gives
                // 11.
                int color = fragment.colorPalette[(int) (progress / 100.0 * (fragment.colorPalette.length - 1))];
                fragment.quranColor = color;


                fragment.previewAdapter.quranColor = color;
                fragment.previewAdapter.notifyDataSetChanged();


                fragment.quranColorDrawable.setColorFilter(fragment.quranColor, PorterDuff.Mode.SRC_IN);

                editor.putInt("selectedQuranColor", fragment.quranColor);
                // Progress is saved next to the colour so SettingsFragment can put the thumb back
                // where it was.
                editor.putInt("quranColorSeekBarProgress", progress);
                editor.apply();
                break;

            default:

                // This uses the same scaling as the Quran colour branch, so both bars share the
                // same palette mapping.
                int colorTrans = fragment.colorPalette[(int) (progress / 100.0 * (fragment.colorPalette.length - 1))];
                fragment.translationColor = colorTrans;


                fragment.previewAdapter.translationColor = colorTrans;
                fragment.previewAdapter.notifyDataSetChanged();


                fragment.translationColorDrawable.setColorFilter(fragment.translationColor, PorterDuff.Mode.SRC_IN);

                editor.putInt("selectedTranslationColor", fragment.translationColor);
                editor.putInt("translationColorSeekBarProgress", progress);
                editor.apply();
                break;

        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:


                break;
            case 1:

                break;
            case 2:

                break;

            default:

                break;

        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:


                break;
            case 1:

                break;
            case 2:

                break;

            default:

                break;

        }
    }
}
