/*
 * Builds the reader-settings bottom sheet. onViewCreated finds the spinners, seek bars and
 * buttons, fills the font spinners from string arrays and builds a twelve-colour palette. It then
 * restores the saved fonts, sizes and colours from the UserSettings preferences into
 * previewAdapter and the controls. Listeners are attached last: FontSpinnerListener for fonts,
 * SettingsSeekBarListener for sizes and colours, and SettingsClickListener for cancel and reset.
 * The font and seek-bar listeners share one editor and read this fragment's public fields.
 * previewAdapter is read throughout but never assigned in this class, so it must be set before the
 * view is created.
 */
package quran.settings;

import com.milevex.surahwaqiah.R;

import fonts.FontLoader;

import compat.ColorResolver;
import compat.DrawableResolver;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import sheet.BaseFragment;

import adapter.VerseAdapter;

import java.util.Arrays;

public class SettingsFragment extends BaseFragment {

    /**
     * These fields are public because the listener classes read and move these controls.
     */
    public SeekBar quranSizeSeekBar, translationSizeSeekBar, quranColorSeekBar, translationColorSeekBar;
    public Button cancelButton, resetButton;

    /**
     * quranColor and translationColor track the last palette colour picked on a bar. The restore
     * step writes saved colours only into previewAdapter, not into these fields.
     */
    public int quranColor = Color.BLACK;
    public Drawable quranColorDrawable;

    public int translationColor = Color.BLACK;
    public Drawable translationColorDrawable;

    /**
     * The spinner position indexes both these names and the matching font-id arrays, so the two
     * must stay in the same order.
     */
    public String[] quranFontNames;
    public String[] translationFontNames;

    /**
     * This array stays empty until onViewCreated fills it, and the colour listeners index into it.
     */
    public int[] colorPalette = new int[0];
    public VerseAdapter previewAdapter;

    @Override
    public final int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.settings_dialog_sheet, container, false);
    }

    @Override
    public final void onViewCreated(View view) {

        Spinner quranFontSpinner = view.findViewById(R.id.quranFontSpinner);
        Spinner translationFontSpinner = view.findViewById(R.id.translationFontSpinner);

        quranSizeSeekBar = view.findViewById(R.id.quranSizeSeekBar);
        translationSizeSeekBar = view.findViewById(R.id.translationSizeSeekBar);
        TextView quranTextSize = view.findViewById(R.id.quranTextSize);
        TextView translationTextSize = view.findViewById(R.id.translationTextSize);
        cancelButton = view.findViewById(R.id.cancelButton);
        resetButton = view.findViewById(R.id.resetButton);

        quranColorSeekBar = view.findViewById(R.id.quranColorSeekBar);
        translationColorSeekBar = view.findViewById(R.id.translationColorSeekBar);


        // Get font names from string-array resources
        quranFontNames = getResources().getStringArray(R.array.quranFontNames);
        translationFontNames = getResources().getStringArray(R.array.translationFontNames);
        // There are twelve entries. SettingsSeekBarListener maps progress p to index (int)(p /
        // 100.0 * 11), so 50 gives 5 and 100 gives 11.
        colorPalette = new int[]{
                ColorResolver.getColor(requireContext(), R.color.redcolor),
                ColorResolver.getColor(requireContext(), R.color.RoyalBlue),
                ColorResolver.getColor(requireContext(), R.color.Mediumpurple),
                ColorResolver.getColor(requireContext(), R.color.MediumSeaGreen),
                ColorResolver.getColor(requireContext(), R.color.MediumVioletRed),
                ColorResolver.getColor(requireContext(), R.color.black),
                ColorResolver.getColor(requireContext(), R.color.LimeGreen),
                ColorResolver.getColor(requireContext(), R.color.Orange),
                ColorResolver.getColor(requireContext(), R.color.SeGreen),
                ColorResolver.getColor(requireContext(), R.color.Tomato),
                ColorResolver.getColor(requireContext(), R.color.GreenYellow),
                ColorResolver.getColor(requireContext(), R.color.MediumTurquoise)



        };
        // Set the thumb for quranColorSeekBar and translationColorSeekBar
        quranColorDrawable = DrawableResolver.resolve(requireContext(), R.drawable.thumbshape);
        // The drawables are kept in fields so the colour listeners and the reset path can retint
        // the thumbs later.
        quranColorSeekBar.setThumb(quranColorDrawable);

        translationColorDrawable = DrawableResolver.resolve(requireContext(), R.drawable.thumbshape);
        translationColorSeekBar.setThumb(translationColorDrawable);





        // A single editor is created here and passed to every font and seek-bar listener below.
        SharedPreferences sharedPreferences2 = requireContext().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences2.edit();


        // The ids are in spinner order, and entry i must be the font named by quranFontNames[i].
        int[] quranFontIndexes = {
                R.font.quranfont,
                R.font.qurannabi,
                R.font.quranlateef,
                R.font.quranjomhuria
        };

        int[] translationFontIndexes = {
                R.font.translationurdu,
                R.font.translationfont,
                R.font.translationtiro,
                R.font.translationtirohindi
        };



        // Update Quran font ArrayAdapter
        ArrayAdapter<String> quranAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, quranFontNames);
        quranAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quranFontSpinner.setAdapter(quranAdapter);

        // Update Translation font ArrayAdapter
        ArrayAdapter<String> translationAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, translationFontNames);
        translationFontSpinner.setAdapter(translationAdapter);

        // Set Translation font ArrayAdapter
        translationFontSpinner.setAdapter(translationAdapter);




        // Restore saved settings
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
        // Names are stored rather than ids. A missing key falls back to these names.
        String selectedQuranFont = sharedPreferences.getString("selectedQuranFont", "Al Mushaf Quran");
        String selectedTranslationFont = sharedPreferences.getString("selectedTranslationFont", "Noto Nastaliq Urdu");

// Initialize font resource IDs with default values
        int quranFontResId = R.font.quranfont;
        int translationFontResId = R.font.translationurdu;

// Determine Quran font resource ID
        switch (selectedQuranFont) {
            // Names from both lists are accepted, so a translation font name saved for the Quran
            // text still loads that font.
            case "Nabi Quran Font":
                quranFontResId = R.font.qurannabi;
                break;
            case "Lateef Reg OT":
                quranFontResId = R.font.quranlateef;
                break;
            case "Jomhuria Regular":
                quranFontResId = R.font.quranjomhuria;
                break;
            case "Noto Nastaliq Urdu":
                quranFontResId = R.font.translationurdu;
                break;
            case "Noto Sans Regular":
                quranFontResId = R.font.translationfont;
                break;
            case "Tiro Bangla":
                quranFontResId = R.font.translationtiro;
                break;
            case "Tiro Hindi":
                quranFontResId = R.font.translationtirohindi;
                break;
        }

// Determine translation font resource ID
        switch (selectedTranslationFont) {
            // For example, a saved "Al Mushaf Quran" loads R.font.quranfont here, while "Noto
            // Nastaliq Urdu" has no case and keeps the translationurdu default.
            case "Noto Sans Regular":
                translationFontResId = R.font.translationfont;
                break;
            case "Tiro Bangla":
                translationFontResId = R.font.translationtiro;
                break;
            case "Tiro Hindi":
                translationFontResId = R.font.translationtirohindi;
                break;
            case "Al Mushaf Quran":
                translationFontResId = R.font.quranfont;
                break;
            case "Nabi Quran Font":
                translationFontResId = R.font.qurannabi;
                break;
            case "Lateef Reg OT":
                translationFontResId = R.font.quranlateef;
                break;
            case "Jomhuria Regular":
                translationFontResId = R.font.quranjomhuria;
                break;
        }

// Apply the selected or default fonts to the preview adapter
        Typeface quranTypeface = FontLoader.loadFont(requireContext(), quranFontResId);
        // The fonts are applied directly because the spinner listeners are not attached yet.
        previewAdapter.quranFont = quranTypeface;
        previewAdapter.notifyDataSetChanged();


        Typeface translationTypeface = FontLoader.loadFont(requireContext(), translationFontResId);
        previewAdapter.setFont(translationTypeface);
        // Update Quran font selection


        int quranFontSelectionIndex = Arrays.asList(quranFontNames).indexOf(selectedQuranFont);
        // indexOf gives -1 when the saved name is not in this spinner's list. The spinner then
        // keeps its current item while the preview shows the saved font.
        if (quranFontSelectionIndex != -1) {
            Spinner quranFontSpinner1 = (Spinner) requireView().findViewById(R.id.quranFontSpinner);
            if (quranFontSpinner1 != null) {
                quranFontSpinner1.setSelection(quranFontSelectionIndex);
            }
        }

        // Update Translation font selection
        int translationFontSelectionIndex = Arrays.asList(translationFontNames).indexOf(selectedTranslationFont);
        if (translationFontSelectionIndex != -1) {
            Spinner translationFontSpinner1 = (Spinner) requireView().findViewById(R.id.translationFontSpinner);
            if (translationFontSpinner1 != null) {
                translationFontSpinner1.setSelection(translationFontSelectionIndex);
            }
        }


        // Restore text sizes
        int previousQuranTextSize = sharedPreferences.getInt("textSizeQuran", 40);
        // Saved sizes are raw seek-bar progress values and are used as text sizes unchanged.
        previewAdapter.quranTextSize = previousQuranTextSize;
        previewAdapter.notifyDataSetChanged();
        quranSizeSeekBar.setProgress(previousQuranTextSize);

        int previousTranslationTextSize = sharedPreferences.getInt("textSizeTranslation", 16);
        previewAdapter.translationTextSize = previousTranslationTextSize;
        previewAdapter.notifyDataSetChanged();

        translationSizeSeekBar.setProgress(previousTranslationTextSize);

        // Restore colors from shared preferences and apply them to quranColorSeekBar and translationColorSeekBar
        int savedQuranColor = sharedPreferences.getInt("selectedQuranColor", Color.BLACK);
        previewAdapter.quranColor = savedQuranColor;
        previewAdapter.notifyDataSetChanged();

        int quranColorSeekBarProgress = sharedPreferences.getInt("quranColorSeekBarProgress", 1);
        quranColorSeekBar.setProgress(quranColorSeekBarProgress);
        // The tint comes from the saved colour rather than being recomputed from progress, since
        // no colour listener is attached yet.
        quranColorDrawable.setColorFilter(savedQuranColor, PorterDuff.Mode.SRC_IN);

        int savedTranslationColor = sharedPreferences.getInt("selectedTranslationColor", Color.BLACK);
        previewAdapter.translationColor = savedTranslationColor;
        previewAdapter.notifyDataSetChanged();

        int translationColorSeekBarProgress = sharedPreferences.getInt("translationColorSeekBarProgress", 1);
        translationColorSeekBar.setProgress(translationColorSeekBarProgress);
        translationColorDrawable.setColorFilter(savedTranslationColor, PorterDuff.Mode.SRC_IN);

        // Set up seek bar listeners
        quranSizeSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, editor, 0));

        // The seek-bar listeners are attached after the restores above, so those setProgress calls
        // do not write back into preferences.
        translationSizeSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, editor, 1));


        // Set up spinner listeners



        quranFontSpinner.setOnItemSelectedListener(new FontSpinnerListener(this, quranFontIndexes, editor, 0));

        // Modes 0 and 1 select the Quran and translation branches of FontSpinnerListener, so each
        // mode must stay paired with its index array.
        translationFontSpinner.setOnItemSelectedListener(new FontSpinnerListener(this, translationFontIndexes, editor, 1));



        // Modes 2 and 3 are the colour branches, while 0 and 1 are the size branches.
        quranColorSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, editor, 2));


        translationColorSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, editor, 3));


        // Mode 0 closes the sheet, and mode 1 resets every setting to its default.
        cancelButton.setOnClickListener(new SettingsClickListener(this, 0));


        resetButton.setOnClickListener(new SettingsClickListener(this, 1));


    }
}
