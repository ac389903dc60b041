package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

/** Dismisses the dialog it was given (mode 1, the only one used here). */
public final class m_2 implements View.OnClickListener {
    public final Dialog dialog;

    public m_2(int mode, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
