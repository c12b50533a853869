package com.jd.lib.mediamaker.pub;

import android.app.Activity;
import android.content.Context;

/**
 * Makes the media screens' confirm dialogs: a message and two buttons. Gives null when the
 * activity is already finishing, so no dialog is attached to a dying window.
 */
public class DialogFactory2 {

    public static ConfirmDialog createConfirmDialog(Context context, CharSequence message, String leftText, String rightText) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        ConfirmDialog dialog = ConfirmDialog.create(context);
        dialog.setMessage(message);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        return dialog;
    }
}
