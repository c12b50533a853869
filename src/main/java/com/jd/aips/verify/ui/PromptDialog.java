package com.jd.aips.verify.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A message with one confirm button (确定); the dialog cannot be cancelled, so the confirm is
 * the only way on.
 */
public class PromptDialog extends AlertDialog {

    public interface PromptDelegate {
        void onConfirm();
    }

    public PromptDialog(Activity activity, String message, PromptDelegate delegate) {
        super(activity);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            dismiss();
            delegate.onConfirm();
        });
    }
}
