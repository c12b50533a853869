package com.jd.feedback.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Dialogs of the feedback pages: the given view in a dialog of the given style. */
public class DialogFactory {
    public static Dialog createDialog(Context context, View view, int style) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
