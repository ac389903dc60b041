/*
 * Handles the two buttons of the settings sheet, chosen by mode. Mode 0 closes the sheet, first
 * making sure a SheetDialog has its behavior object. Any other mode restores defaults. It writes
 * default fonts, sizes and colours into the fragment's preview adapter, moves the spinners and
 * seek bars to match, and tints both colour thumbs black. It saves the same values under the
 * UserSettings keys that SettingsFragment reads when the sheet is next opened.
 */
package quran.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Spinner;

import com.milevex.surahwaqiah.R;

import sheet.SheetDialog;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Dialog dialog = fragment.getDialog();
                if (dialog instanceof SheetDialog) {
                    SheetDialog bottomDialog = (SheetDialog) dialog;
                    // behavior can still be null here, and ensureBehavior fills it in before the
                    // field is read below.
                    if (bottomDialog.behavior == null) {
                        bottomDialog.ensureBehavior();
                    }
                    boolean hideable = bottomDialog.behavior.hideable;

                }
                fragment.dismiss();
                break;
            default:
                // This is the same preferences file SettingsFragment restores from, so these
                // defaults are what it shows on the next open.
                SharedPreferences sharedPreferences1 = fragment.requireContext().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences1.edit();


                // These are the resources that SettingsFragment maps the names "Al Mushaf Quran"
                // and "Noto Sans Regular" to, so the preview matches the names saved below.
                Typeface newQuranTypeface = fragment.requireContext().getResources().getFont(R.font.quranfont);


                Typeface newTranslationTypeface = fragment.requireContext().getResources().getFont(R.font.translationfont);

                // Update both Quran and Translation fonts with default font
                fragment.previewAdapter.quranFont = newQuranTypeface;
                fragment.previewAdapter.notifyDataSetChanged();

                fragment.previewAdapter.setFont(newTranslationTypeface);

                // Update SharedPreferences with default font
                editor.putString("selectedQuranFont", "Al Mushaf Quran");
                editor.putString("selectedTranslationFont", "Noto Sans Regular");


                // -1 means not found. If the default name is missing from quranFontNames, the
                // spinner keeps its current selection.
                int defaultQuranFontIndex = -1;
                for (int i = 0; i < fragment.quranFontNames.length; i++) {
                    if (fragment.quranFontNames[i].equals("Al Mushaf Quran")) {
                        defaultQuranFontIndex = i;
                        break;
                    }
                }
                // When the position changes, the spinner's FontSpinnerListener runs and loads and
                // saves the same default font again.
                Spinner quranFontSpinner = (Spinner) fragment.requireView().findViewById(R.id.quranFontSpinner);
                if (defaultQuranFontIndex != -1 && quranFontSpinner != null) {
                    quranFontSpinner.setSelection(defaultQuranFontIndex);
                }

                // Update Translation font selection
                Spinner translationFontSpinner = (Spinner) fragment.requireView().findViewById(R.id.translationFontSpinner);
                // This is a linear search for the default name; if nothing matches, the spinner
                // keeps its current selection.
                for (int i = 0; i < fragment.translationFontNames.length; i++) {
                    if (fragment.translationFontNames[i].equals("Noto Sans Regular")) {
                        translationFontSpinner.setSelection(i);
                        break;
                    }
                }

                // Update text sizes
                fragment.previewAdapter.quranTextSize = 40;
                fragment.previewAdapter.notifyDataSetChanged();


                fragment.previewAdapter.translationTextSize = 20;
                fragment.previewAdapter.notifyDataSetChanged();

                // Update SharedPreferences with default text sizes
                editor.putInt("textSizeQuran", 40);
                // Once a bar is attached, setProgress below calls its SettingsSeekBarListener.
                // That listener writes these same sizes into the adapter and the editor again.
                editor.putInt("textSizeTranslation", 20);

                // Set default progress for SeekBars
                fragment.quranSizeSeekBar.setProgress(40);
                fragment.translationSizeSeekBar.setProgress(20);

                // Update colors. The bars move first: their listeners pick the palette colour
                // of progress 1, which black then replaces.
                fragment.quranColorSeekBar.setProgress(1);
                // Progress 1 maps to palette index 0, because (int)(1 / 100.0 * 11) = 0 with the
                // twelve-colour palette.
                fragment.translationColorSeekBar.setProgress(1);
                fragment.previewAdapter.quranColor = Color.BLACK;
                fragment.previewAdapter.notifyDataSetChanged();

                fragment.previewAdapter.translationColor = Color.BLACK;
                fragment.previewAdapter.notifyDataSetChanged();
                // quran color
                editor.putInt("selectedQuranColor", Color.BLACK);

                // This tints the thumb drawable the fragment installed on quranColorSeekBar.
                fragment.quranColorDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

                // Progress 1 is saved next to black. On reopen the thumb sits at 1, while its tint
                // and the preview come from the saved black.
                editor.putInt("quranColorSeekBarProgress", 1);
                editor.apply();

                // color translation
                editor.putInt("selectedTranslationColor", Color.BLACK);

                fragment.translationColorDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

                editor.putInt("translationColorSeekBarProgress", 1);
                // A second apply on the same editor commits the translation keys written after the
                // first one.
                editor.apply();
                break;
        }
    }
}
