/*
 * Robolectric tests that open Read's settings sheet by clicking its action text, move the sheet's
 * spinners and seek bars, and then check two things: the "UserSettings" preferences, and the
 * fonts, sizes and colours held by Read's adapter. open can seed the preferences before Read is
 * built. It then clicks and idles the main looper, so the sheet is showing and can be found by its
 * tag. has, looks and bars each compare one view of that state: stored values, adapter fields and
 * widget positions. A pause and resume of Read checks that the stored values, not only the live
 * ones, reach the list rows.
 */
package quran.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.milevex.surahwaqiah.R;
import com.milevex.surahwaqiah.Read;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTypeface;
import sheet.SheetDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Each test builds its own Read through open or directly, and Robolectric gives each test a
     * fresh application, so preferences start empty unless a test writes them.
     */
    ActivityController<Read> ctl;
    Read read;
    SettingsFragment f;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserSettings", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * When stored is true, non-default values are written before Read is built, so Read starts
     * from them; commit writes synchronously, so they are in place before setup runs. f stays null
     * if no fragment with that tag was added.
     */
    void open(boolean stored) {
        if (stored) prefs().edit().putString("selectedQuranFont", "Jomhuria Regular").putString("selectedTranslationFont", "Tiro Bangla")
                .putInt("textSizeQuran", 30).putInt("textSizeTranslation", 25).putInt("selectedQuranColor", Color.BLUE)
                .putInt("quranColorSeekBarProgress", 10).putInt("selectedTranslationColor", Color.GREEN)
                .putInt("translationColorSeekBarProgress", 60).commit();
        ctl = Robolectric.buildActivity(Read.class).setup();
        read = ctl.get();
        // Work from the click may be posted to the main looper; idle runs it so the tag lookup
        // below finds the sheet.
        read.binding.actionText.performClick();
        idle();
        f = (SettingsFragment) read.getFragmentManager().findFragmentByTag("SettingsFragment");
    }

    /**
     * Arguments alternate key and expected value, e.g. has("textSizeQuran", 55); the key doubles
     * as the failure message, and an odd count throws on the missing value. Values compare with
     * equals, so a boxed int must match the stored Integer.
     */
    static void has(Object... kv) {
        for (int i = 0; i < kv.length; i += 2) assertEquals((String) kv[i], kv[i + 1], prefs().getAll().get(kv[i]));
    }

    static String name(Typeface t) {
        // Reduces the shadow's font path to a bare file name by removing everything up to the last
        // slash and any ".ttf", so "fonts/quranfont.ttf" gives "quranfont".
        return ((ShadowTypeface) shadowOf(t)).getFontDescription().getFamilyName().replaceAll(".*/|\\.ttf", "");
    }

    void looks(String qFont, String tFont, int qSize, int tSize, int qColor, int tColor) {
        assertEquals(qFont + " " + tFont, name(read.adapter.quranFont) + " " + name(read.adapter.subtitleFont));
        // Zero tolerance: the adapter must hold exactly the whole-number sizes that were stored or
        // picked.
        assertEquals(qSize, read.adapter.quranTextSize, 0);
        assertEquals(tSize, read.adapter.translationTextSize, 0);
        assertEquals(qColor, read.adapter.quranColor);
        assertEquals(tColor, read.adapter.translationColor);
    }

    /**
     * Expected values follow the id order below: Quran and translation spinner positions, then
     * Quran and translation size progress, then Quran and translation colour progress.
     */
    void bars(int... p) {
        int i = 0;
        for (int id : new int[]{R.id.quranFontSpinner, R.id.translationFontSpinner, R.id.quranSizeSeekBar,
                R.id.translationSizeSeekBar, R.id.quranColorSeekBar, R.id.translationColorSeekBar}) {
            View v = f.requireView().findViewById(id);
            assertEquals(p[i++], v instanceof Spinner ? ((Spinner) v).getSelectedItemPosition() : ((android.widget.SeekBar) v).getProgress());
        }
    }

    int c(int id) {
        return read.getColor(id);
    }

    /**
     * TextView.getTextSize reports pixels, so expected sizes are converted from sp with the
     * activity's display metrics.
     */
    float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, read.getResources().getDisplayMetrics());
    }

    // J13: Read's settings text opens the sheet; picks are stored and reach Read's rows.
    @Test
    public void settingsSheetReachesRead() {
        open(true);
        SheetDialog dialog = (SheetDialog) f.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.style.CustomBottomSheetDialogTheme, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        // Seeded values show on the widgets and already reach the adapter before anything is
        // changed.
        bars(3, 2, 30, 25, 10, 60);
        looks("quranjomhuria", "translationtiro", 30, 25, Color.BLUE, Color.GREEN);

        f.quranSizeSeekBar.setProgress(55);
        f.translationSizeSeekBar.setProgress(22);
        f.quranColorSeekBar.setProgress(25);
        f.translationColorSeekBar.setProgress(75);
        ((Spinner) f.requireView().findViewById(R.id.quranFontSpinner)).setSelection(2);
        ((Spinner) f.requireView().findViewById(R.id.translationFontSpinner)).setSelection(3);
        // Spinner selections may be delivered later through the looper; idle makes sure they have
        // taken effect before the checks.
        idle();
        // The palette colours that colour progress 25 and 75 select.
        int q = c(R.color.Mediumpurple), t = c(R.color.SeGreen);
        looks("quranlateef", "translationtirohindi", 55, 22, q, t);
        has("selectedQuranFont", "Lateef Reg OT", "selectedTranslationFont", "Tiro Hindi", "textSizeQuran", 55,
                "textSizeTranslation", 22, "selectedQuranColor", q, "quranColorSeekBarProgress", 25,
                "selectedTranslationColor", t, "translationColorSeekBarProgress", 75);

        // Cancel must dismiss the dialog and, once the looper runs, remove the fragment from the
        // manager.
        f.cancelButton.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(read.getFragmentManager().findFragmentByTag("SettingsFragment"));

        // After a pause and resume the adapter must still hold the stored picks; here the fonts
        // report underscored file names, not the names seen during the live update.
        ctl.pause().resume();
        looks("lateef_reg_ot", "tiro_hindi", 55, 22, q, t);
        // A row built straight from the adapter, with no recycled view, must show the stored size,
        // colour and font on both texts.
        View row = read.adapter.getView(1, null, read.binding.listView);
        TextView title = row.findViewById(R.id.title), sub = row.findViewById(R.id.subtitle);
        assertEquals(sp(55), title.getTextSize(), 0.01);
        assertEquals(q, title.getCurrentTextColor());
        assertSame(read.adapter.quranFont, title.getTypeface());
        assertEquals(sp(22), sub.getTextSize(), 0.01);
        assertEquals(t, sub.getCurrentTextColor());
        assertSame(read.adapter.subtitleFont, sub.getTypeface());
    }

    // Colour bars map 0..100 onto the 12-colour palette by truncation.
    @Test
    public void colourBarsPickFromPalette() {
        open(false);
        // Each pair is a progress and the colour resource it must select; 0, 50, 99 and 100 cover
        // both ends, the middle and the step just below the top. No idle is used, so seek bar
        // changes must reach the adapter and preferences at once.
        int[][] cases = {{0, R.color.redcolor}, {50, R.color.black}, {99, R.color.GreenYellow}, {100, R.color.MediumTurquoise}};
        for (int[] k : cases) {
            f.quranColorSeekBar.setProgress(k[0]);
            f.translationColorSeekBar.setProgress(k[0]);
            assertEquals(c(k[1]), read.adapter.quranColor);
            assertEquals(c(k[1]), read.adapter.translationColor);
            has("selectedQuranColor", c(k[1]), "quranColorSeekBarProgress", k[0], "selectedTranslationColor", c(k[1]),
                    "translationColorSeekBarProgress", k[0]);
        }
    }

    // Reset from non-default values stores the defaults, and Read draws with them.
    @Test
    public void resetRestoresDefaults() {
        open(true);
        f.resetButton.performClick();
        idle();
        // Defaults on the widgets: Quran spinner at 0, translation spinner at 1, sizes 40 and 20,
        // both colour bars at 1.
        bars(0, 1, 40, 20, 1, 1);
        has("selectedQuranFont", "Al Mushaf Quran", "selectedTranslationFont", "Noto Sans Regular", "textSizeQuran", 40,
                "textSizeTranslation", 20, "selectedQuranColor", Color.BLACK, "quranColorSeekBarProgress", 1,
                "selectedTranslationColor", Color.BLACK, "translationColorSeekBarProgress", 1);
        // Right after reset the adapter reports the short font names; after pause and resume it
        // reports the underscored ones.
        assertEquals("quranfont translationfont", name(read.adapter.quranFont) + " " + name(read.adapter.subtitleFont));
        assertEquals(Color.BLACK, read.adapter.quranColor);
        assertEquals(Color.BLACK, read.adapter.translationColor);
        ctl.pause().resume();
        looks("al_mushaf_quran", "noto_sans_regular", 40, 20, Color.BLACK, Color.BLACK);
    }

    // Read maps stored names to fonts; unknown names fall back per text.
    @Test
    public void readMapsFontNames() {
        // No sheet is opened; each case stores two names and calls applyUserSettings directly.
        ctl = Robolectric.buildActivity(Read.class).setup();
        read = ctl.get();
        // A known name maps to its font even in the other slot: "Tiro Bangla" stored as the Quran
        // font gives tiro_bangla. An unknown name falls back to al_mushaf_quran for the Quran text
        // but to noto_nastaliq_urdu for the translation, not to the reset default
        // noto_sans_regular.
        String[][] cases = {{"Tiro Bangla", "Jomhuria Regular", "tiro_bangla", "jomhuria_regular"},
                {"Nope", "Nope", "al_mushaf_quran", "noto_nastaliq_urdu"}};
        for (String[] k : cases) {
            prefs().edit().putString("selectedQuranFont", k[0]).putString("selectedTranslationFont", k[1]).commit();
            read.applyUserSettings();
            assertEquals(k[2] + " " + k[3], name(read.adapter.quranFont) + " " + name(read.adapter.subtitleFont));
        }
    }
}
