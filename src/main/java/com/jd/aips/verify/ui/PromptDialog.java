package com.jd.aips.verify.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A check's prompt: its message and 确定, which closes it and tells the delegate.
 */
public class PromptDialog extends AlertDialog {

    public interface PromptDelegate {
        void onConfirm();
    }

    public PromptDialog(Context context, String message, final PromptDelegate delegate) {
        super(context);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> delegate.onConfirm());
    }
}
