/*
 * Builds a framework AlertDialog from the host activity, with the information title and message.
 * Its OK button gets a SettingsDialogClickListener made with 1 and this fragment.
 */
package quran.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.milevex.surahwaqiah.R;

import app.listeners.SettingsDialogClickListener;

import sheet.BaseFragment;

/** The Information dialog of the main screen; its button dismisses it. */
public final class InformationFragment extends BaseFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.information)
                .setMessage(R.string.info_message)
                .setPositiveButton(R.string.ok, new SettingsDialogClickListener(1, this))
                .create();
    }
}
