/*
 * Reacts to a choice in one of the settings font spinners. It takes the font resource at the
 * chosen position in fontIndexes, loads it through FontLoader, hands it to the fragment's preview
 * adapter and saves the spinner's displayed name under a preferences key. Mode 0 drives the Quran
 * font, which is assigned to quranFont and then refreshed; any other mode drives the translation
 * font through setFont.
 */
package quran.settings;

import fonts.FontLoader;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

public final class FontSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final SettingsFragment fragment;
    public final int[] fontIndexes;
    public final SharedPreferences.Editor editor;

    public FontSpinnerListener(SettingsFragment fragment, int[] fontIndexes, SharedPreferences.Editor editor, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.fontIndexes = fontIndexes;
        this.editor = editor;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                // The spinner position indexes fontIndexes directly, so the array must line up one
                // to one with the spinner's names; a shorter array throws
                // ArrayIndexOutOfBoundsException.
                int quranFontIndex = fontIndexes[position];
                Typeface quranTypeface = FontLoader.loadFont(fragment.requireContext(), quranFontIndex);
                fragment.previewAdapter.quranFont = quranTypeface;
                fragment.previewAdapter.notifyDataSetChanged();

                // The display name is stored rather than the resource id, and SettingsFragment
                // maps that name back to a font resource when the sheet is next opened.
                String selectedQuranFont = parent.getItemAtPosition(position).toString();
                editor.putString("selectedQuranFont", selectedQuranFont);
                editor.apply();

                break;
            default:
                int translationFontIndex = fontIndexes[position];
                Typeface translationTypeface = FontLoader.loadFont(fragment.requireContext(), translationFontIndex);
                fragment.previewAdapter.setFont(translationTypeface);


                String selectedTranslationFont = parent.getItemAtPosition(position).toString();
                editor.putString("selectedTranslationFont", selectedTranslationFont);
                editor.apply();

                break;

        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
