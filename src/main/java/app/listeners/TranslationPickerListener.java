/*
 * Dialog item handler that applies the edition the user tapped. items holds the editions in the
 * same order as the dialog's entries, so which indexes straight into it. Kind 0 switches Listen's
 * text edition and reloads its ayahs. Any other kind rebuilds Read's verse list from the new
 * translation, picks a matching font, refreshes the list and header, and saves the reading state.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import fonts.FontLoader;

import com.milevex.surahwaqiah.Listen;
import com.milevex.surahwaqiah.Read;
import com.milevex.surahwaqiah.R;

import data.TranslationLoader;

import model.TranslationEdition;
import model.VerseItem;

import java.util.ArrayList;
import java.util.List;

public final class TranslationPickerListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity host;
    public final int kind;
    public final List items;

    public TranslationPickerListener(AppCompatActivity host, ArrayList items, int kind) {
        this.kind = kind;
        this.host = host;
        this.items = items;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                Listen listen = (Listen) host;
                TranslationEdition selected = (TranslationEdition) items.get(which);
                listen.textEdition = selected;
                // loadAyahs runs before updateUi so that the refresh shows the newly loaded text.
                listen.loadAyahs("text", selected.id);
                listen.updateUi(false);
                break;
            default:
                Read read = (Read) host;
                TranslationEdition tappedEdition = (TranslationEdition) items.get(which);
                // read.translation is assigned first because the font checks and header text below
                // read from it.
                read.translation = tappedEdition;
                List enTranslations = TranslationLoader.loadVerses(read, tappedEdition.id);
                // verses is cleared and refilled in place, then handed to the adapter further
                // down.
                read.verses.clear();
                // The loop follows arabicVerses, so the loaded translation list needs at least as
                // many entries. Entry i of each list forms one VerseItem.
                for (int i = 0; i < read.arabicVerses.size(); i++) {
                    read.verses.add(new VerseItem((String) read.arabicVerses.get(i), (String) enTranslations.get(i)));
                }

                Typeface arabicTypeface = FontLoader.loadFont(read, R.font.al_mushaf_quran);
                Typeface engTypeface = FontLoader.loadFont(read, R.font.noto_sans_regular);
                Typeface hindiTypeface = FontLoader.loadFont(read, R.font.tiro_hindi);
                Typeface banglaTypeface = FontLoader.loadFont(read, R.font.tiro_bangla);
                Typeface urduTypeface = FontLoader.loadFont(read, R.font.noto_nastaliq_urdu);

                // Pick the font that matches the translation's language.
                if (read.translation.language.equals("ur") || read.translation.language.equals("fa")) {
                    read.adapter.setFont(urduTypeface);
                }
                if (read.translation.language.equals("ar")) {
                    read.adapter.setFont(arabicTypeface);
                }
                if (read.translation.language.equals("hi")) {
                    read.adapter.setFont(hindiTypeface);
                }
                if (read.translation.language.equals("bn")) {
                    read.adapter.setFont(banglaTypeface);
                }
                if (read.translation.language.equals("en") || read.translation.language.equals("id") || read.translation.language.equals("ha") || read.translation.language.equals("tr")) {
                    read.adapter.setFont(engTypeface);
                }

                // Reassigning items and then notifying makes the adapter show the rebuilt list.
                read.adapter.items = read.verses;
                read.adapter.notifyDataSetChanged();
                read.binding.translationNameText.setText(read.translation.name);
                read.binding.translationDescriptionText.setText(read.translation.label);
                // The state is saved last, once read.translation already holds the new edition.
                read.saveReadState();
                break;
        }
    }
}
