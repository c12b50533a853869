package com.jd.aips.verify.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A check's choice: its message, the given positive button and 取消, each of which closes it and
 * tells the delegate.
 */
public class ChoiceDialog extends AlertDialog {

    public interface ChoiceDelegate {
        void onNegative();

        void onPositive();
    }

    public ChoiceDialog(Context context, String message, String positive, final ChoiceDelegate delegate) {
        super(context);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, positive, (dialog, which) -> delegate.onPositive());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> delegate.onNegative());
    }
}
