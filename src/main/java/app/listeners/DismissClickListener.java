/*
 * Holds one fixed dialog reference, so a single listener instance can serve any number of views
 * and always closes the same dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/** Dismisses the dialog it was given. */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
