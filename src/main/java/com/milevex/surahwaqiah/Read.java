/*
 * Reading screen that shows the Arabic verses of one edition next to a chosen translation.
 * onCreate checks the inflated layout for each required view, builds a ReadBinding, restores the
 * saved edition and translation from READ_STATE, and loads both verse lists through
 * TranslationLoader. It then pairs them into VerseItems for a VerseAdapter, applies fonts, sizes
 * and colours from UserSettings, and wires the listeners. onStart and onResume restore the saved
 * state again, while onPause, the home button and onDestroy save it.
 */
package com.milevex.surahwaqiah;

import fonts.FontLoader;

import autoscroll.ScrollRunnable;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import app.listeners.ScreenBackCallback;

import androidx.viewbinding.ViewBindings;

import compat.ColorResolver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialAdPresenter;

import java.util.ArrayList;

import widget.ListScrollListener;

import data.TranslationLoader;

import app.listeners.ReadCheckedChangeListener;
import app.listeners.ReadClickListener;
import app.listeners.SeekProgressListener;

import adapter.VerseAdapter;

import databinding.ReadBinding;

import model.TranslationEdition;
import model.VerseItem;

public class Read extends AppCompatActivity {
    // Settings
    public static final int DEFAULT_VALUE = 0;
    /**
     * Verse strings of currentQuranEdition; entry i is paired with entry i of the translation list
     * loaded alongside it.
     */
    public ArrayList arabicVerses;
    // UI and Data Management
    public ReadBinding binding;
    public final ArrayList verses = new ArrayList<>();
    public VerseAdapter adapter;
    // State Management
    public SharedPreferences.Editor prefsEditor;
    /**
     * Edition id used to load the Arabic verses; it is restored from READ_STATE with a default of
     * 1 and written back by saveReadState.
     */
    public int currentQuranEdition;
    /**
     * Selected translation edition, taken from the list of translation editions by the stored id
     * minus 1. Its id picks which translation verses are loaded.
     */
    public TranslationEdition translation;
    // Playback Management
    public boolean isPlaying = false;
    public ImageButton playButton;
    public int pendingPosition;
    /**
     * Created with the activity and released in onDestroy; after release it must not be used
     * again.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    // Auto-scroll Management
    public ScrollRunnable playbackController;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler handler;
    public int scrollDelay = 180;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and without attaching. The root is later cast to
        // RelativeLayout, so the layout's root element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_read, null, false);

        // Look up each required view in turn; leave the block at the first one that is missing
        int missingId;
        // missingId is set before each lookup. After a break it still holds the id of the absent
        // view, so the exception below can name it.
        findViews:
        {
            missingId = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(root, R.id.seekBar);
            if (seekBar == null) {
                break findViews;
            }
            missingId = R.id.autoScrollCheckBox;
            AppCompatCheckBox autoScrollCheckBox = ViewBindings.findChildViewById(root, R.id.autoScrollCheckBox);
            if (autoScrollCheckBox == null) {
                break findViews;
            }
            missingId = R.id.translationCheckBox;
            CheckBox translationCheckBox = ViewBindings.findChildViewById(root, R.id.translationCheckBox);
            if (translationCheckBox == null) {
                break findViews;
            }
            missingId = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(root, R.id.listView);
            if (listView == null) {
                break findViews;
            }
            // Views like this one are only checked for presence and are not passed into
            // ReadBinding.
            missingId = R.id.controlsLayout;
            if (ViewBindings.findChildViewById(root, R.id.controlsLayout) == null) {
                break findViews;
            }
            missingId = R.id.checkboxLayout;
            if (ViewBindings.findChildViewById(root, R.id.checkboxLayout) == null) {
                break findViews;
            }
            missingId = R.id.headerLayout;
            if (ViewBindings.findChildViewById(root, R.id.headerLayout) == null) {
                break findViews;
            }
            missingId = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(root, R.id.optionsLayout);
            if (optionsLayout == null) {
                break findViews;
            }
            missingId = R.id.listFrame;
            if (ViewBindings.findChildViewById(root, R.id.listFrame) == null) {
                break findViews;
            }
            missingId = R.id.tableLayout;
            if (ViewBindings.findChildViewById(root, R.id.tableLayout) == null) {
                break findViews;
            }
            missingId = R.id.translationLayout;
            LinearLayout translationLayout = ViewBindings.findChildViewById(root, R.id.translationLayout);
            if (translationLayout == null) {
                break findViews;
            }
            missingId = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(root, R.id.actionText);
            if (actionText == null) {
                break findViews;
            }
            missingId = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(root, R.id.labelText);
            if (labelText == null) {
                break findViews;
            }
            missingId = R.id.translationNameText;
            TextView translationNameText = ViewBindings.findChildViewById(root, R.id.translationNameText);
            if (translationNameText == null) {
                break findViews;
            }
            missingId = R.id.translationDescriptionText;
            TextView translationDescriptionText = ViewBindings.findChildViewById(root, R.id.translationDescriptionText);
            if (translationDescriptionText == null) {
                break findViews;
            }

            RelativeLayout rootLayout = (RelativeLayout) root;
            binding = new ReadBinding(rootLayout, seekBar, autoScrollCheckBox, translationCheckBox, listView,
                    optionsLayout, translationLayout, actionText, labelText, translationNameText,
                    translationDescriptionText);

            setContentView(rootLayout);

            // This call must follow the binding assignment because it writes to the bound views.
            // It must also precede the loads below because it sets currentQuranEdition and
            // translation.
            restoreReadState();

            arabicVerses = TranslationLoader.loadVerses(this, currentQuranEdition);

            ArrayList translationVerses =
                    TranslationLoader.loadVerses(this, translation.id);

            handler = new Handler(Looper.getMainLooper());
            playbackController = new ScrollRunnable(scrollDelay, 3, this);

            getWindow().setStatusBarColor(ColorResolver.getColor(getApplicationContext(), R.color.brown_primary));

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                TranslationLoader.setupActionBar(this, actionBar);
            }

            // The loop is bounded by the Arabic list, so the translation list must be at least as
            // long. With 5 Arabic verses and 4 translated ones, get(4) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < arabicVerses.size(); i++) {
                String arabicVerse = (String) arabicVerses.get(i);
                String translationVerse = (String) translationVerses.get(i);

                verses.add(new VerseItem(arabicVerse, translationVerse));
            }

            adapter = new VerseAdapter(this, verses);
            binding.listView.setAdapter(adapter);

            // restoreReadState has already set the checkbox from the saved isTranslationVisible
            // flag, so the adapter starts with the saved choice.
            adapter.showTranslation = binding.translationCheckBox.isChecked();
            adapter.notifyDataSetChanged();

            // Needs the adapter created above, since it writes the font, size and colour fields on
            // it.
            applyUserSettings();

            // Editor on the same READ_STATE file that restoreReadState and saveReadState use.
            prefsEditor = getSharedPreferences("READ_STATE", MODE_PRIVATE).edit();

            binding.listView.setOnScrollListener(new ListScrollListener(1, this));

            // ReadClickListener and ReadCheckedChangeListener are each reused for several views
            // and told apart only by the int passed with this activity.
            binding.translationLayout.setOnClickListener(new ReadClickListener(this, 0));

            binding.seekBar.setOnSeekBarChangeListener(new SeekProgressListener(this, 1));

            binding.autoScrollCheckBox.setOnCheckedChangeListener(new ReadCheckedChangeListener(this, 0));

            binding.optionsLayout.setOnClickListener(new ReadClickListener(this, 1));

            binding.translationCheckBox.setOnCheckedChangeListener(new ReadCheckedChangeListener(this, 1));

            binding.actionText.setOnClickListener(new ReadClickListener(this, 2));

            ScreenBackCallback callback = new ScreenBackCallback(this, 4);

            // Registered with this activity as the LifecycleOwner, so the dispatcher only uses the
            // callback while the activity is at least started. The callback is dropped when the
            // activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, callback);
            return;
        }
        // Reached only through a break above; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Runs from onCreate, onStart and onResume, so on a fresh launch it runs three times. Each run
     * re-reads READ_STATE and pushes the values into the fields and bound views.
     */
    public final void restoreReadState() {
        SharedPreferences preferences = getSharedPreferences("READ_STATE", MODE_PRIVATE);

        currentQuranEdition = preferences.getInt("currentQuranEdition", 1);

        int currentTranslationEditionId =
                preferences.getInt("currentTranslationEditionId", 1);

        ArrayList translations =
                TranslationLoader.loadEditions(getApplicationContext(), "translation");

        // The stored value becomes a list index by subtracting 1, so a stored 1 selects element 0.
        // A stored 0, or a value past the list size, throws IndexOutOfBoundsException.
        translation =
                (TranslationEdition) translations.get(currentTranslationEditionId - 1);


        // A missing key defaults to true, so the translation panel shows on first use; GONE below
        // makes a hidden panel take no layout space.
        boolean isTranslationVisible = preferences.getBoolean("isTranslationVisible", true);

        binding.translationCheckBox.setChecked(isTranslationVisible);
        binding.translationLayout.setVisibility(isTranslationVisible ? View.VISIBLE : View.GONE);

        binding.translationNameText.setText(translation.name);
        binding.translationDescriptionText.setText(translation.description);

        // Saved scroll position; with the default 0 the list starts at its first verse.
        int firstVisibleItemPosition = preferences.getInt("firstVisibleItemPosition", 0);

        binding.listView.setSelection(firstVisibleItemPosition);
    }

    /**
     * Reads the UserSettings file, separate from READ_STATE, and copies its typeface, text size
     * and colour choices onto the adapter. It runs in onCreate and again on every resume, so edits
     * to UserSettings take effect the next time the activity resumes.
     */
    public final void applyUserSettings() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserSettings", MODE_PRIVATE);

        String selectedQuranFont =
                sharedPreferences.getString("selectedQuranFont", "Al Mushaf Quran");

        String selectedTranslationFont =
                sharedPreferences.getString("selectedTranslationFont", "Noto Nastaliq Urdu");

        int quranFontResource;

        // Maps a stored font name to its font resource, e.g. "Tiro Hindi" to R.font.tiro_hindi. An
        // unknown name falls back to Al Mushaf Quran, the same font as the missing-key default.
        switch (selectedQuranFont) {
            case "Al Mushaf Quran" -> quranFontResource = R.font.al_mushaf_quran;
            case "Lateef Reg OT" -> quranFontResource = R.font.lateef_reg_ot;
            case "Noto Nastaliq Urdu" -> quranFontResource = R.font.noto_nastaliq_urdu;
            case "Nabi Quran Font" -> quranFontResource = R.font.nabi_quran_font;
            case "Tiro Bangla" -> quranFontResource = R.font.tiro_bangla;
            case "Tiro Hindi" -> quranFontResource = R.font.tiro_hindi;
            case "Noto Sans Regular" -> quranFontResource = R.font.noto_sans_regular;
            case "Jomhuria Regular" -> quranFontResource = R.font.jomhuria_regular;
            default -> quranFontResource = R.font.al_mushaf_quran;
        }

        int translationFontResource;

        // Uses the same name table as above, but an unknown name here falls back to Noto Nastaliq
        // Urdu, again matching the missing-key default.
        switch (selectedTranslationFont) {
            case "Al Mushaf Quran" -> translationFontResource = R.font.al_mushaf_quran;
            case "Lateef Reg OT" -> translationFontResource = R.font.lateef_reg_ot;
            case "Noto Nastaliq Urdu" -> translationFontResource = R.font.noto_nastaliq_urdu;
            case "Nabi Quran Font" -> translationFontResource = R.font.nabi_quran_font;
            case "Tiro Bangla" -> translationFontResource = R.font.tiro_bangla;
            case "Tiro Hindi" -> translationFontResource = R.font.tiro_hindi;
            case "Noto Sans Regular" -> translationFontResource = R.font.noto_sans_regular;
            case "Jomhuria Regular" -> translationFontResource = R.font.jomhuria_regular;
            default -> translationFontResource = R.font.noto_nastaliq_urdu;
        }

        // The Quran typeface is assigned to the adapter field directly, while the translation
        // typeface goes through setFont.
        Typeface arabicTypeface = FontLoader.loadFont(this, quranFontResource);
        adapter.quranFont = arabicTypeface;
        adapter.notifyDataSetChanged();

        Typeface translationTypeface = FontLoader.loadFont(this, translationFontResource);
        adapter.setFont(translationTypeface);

        // Appliquer la taille du texte
        int textSizeQuran = sharedPreferences.getInt("textSizeQuran", 40);
        adapter.quranTextSize = textSizeQuran;
        // Each field change is followed by notifyDataSetChanged so visible rows are rebound with
        // the new value.
        adapter.notifyDataSetChanged();

        int textSizeTranslation = sharedPreferences.getInt("textSizeTranslation", 16);
        adapter.translationTextSize = textSizeTranslation;
        adapter.notifyDataSetChanged();

        // Appliquer la couleur du texte
        int colorQuran = sharedPreferences.getInt("selectedQuranColor", Color.BLACK);
        adapter.quranColor = colorQuran;
        adapter.notifyDataSetChanged();

        int colorTranslation = sharedPreferences.getInt("selectedTranslationColor", Color.BLACK);
        adapter.translationColor = colorTranslation;
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the edition, translation and visibility choice back to READ_STATE; it is called from
     * onPause, onDestroy and the home button.
     */
    public final void saveReadState() {
        SharedPreferences sharedPreferences = getSharedPreferences("READ_STATE", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("currentQuranEdition", currentQuranEdition);
        editor.putInt("currentTranslationEditionId", translation.id - 1);
        editor.putBoolean("isTranslationVisible", binding.translationCheckBox.isChecked());

        // apply() queues the write without blocking the calling thread.
        editor.apply();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_item_search);

        SearchView searchView = (SearchView) searchItem.getActionView();

        // search_src_text is the AppCompat SearchView's query text field; it is looked up so its
        // text colour can be set.
        AutoCompleteTextView autoCompleteTextView =
                searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        autoCompleteTextView.setTextColor(ColorResolver.getColor(this, R.color.brown_primary));

        // Query text events from the search view go to an InterstitialAdPresenter built around
        // this activity.
        searchView.setOnQueryTextListener(new InterstitialAdPresenter((Object) this));

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handles the action bar's up/home button. State is saved before finish so the preferences
        // hold the latest choices, and the fade replaces the default exit animation; other items
        // go to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            saveReadState();

            finish();

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onStart() {
        super.onStart();

        restoreReadState();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // If auto-scroll was on, unchecking it fires the checked-change listener set in onCreate
        // before the state is saved. If it was already off, setChecked(false) changes nothing and
        // no listener runs.
        binding.autoScrollCheckBox.setChecked(false);

        saveReadState();
    }

    @Override
    public final void onResume() {
        super.onResume();

        restoreReadState();

        applyUserSettings();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // State is saved once more here, then the MediaPlayer is released; the release must stay
        // last since nothing may use the player afterwards.
        saveReadState();
        mediaPlayer.release();
    }
}
