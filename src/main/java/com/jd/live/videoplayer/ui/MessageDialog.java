package com.jd.live.videoplayer.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The live screens' notice: a title, a message and a confirm and a cancel button. */
public class MessageDialog extends Dialog {

    public interface DialogClickListener {
        default void onConfirmClick(View v) {
        }

        default void onCancelClick(View v) {
        }

        default void onPositiveClick(View v) {
        }

        default void onNegativeClick(View v) {
        }
    }

    private final LinearLayout buttons;
    private DialogClickListener listener;

    public MessageDialog(Context context, String title, String message, String confirmText, String cancelText,
                         boolean showConfirm, boolean showCancel, boolean showMessage, boolean cancelable) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            root.addView(titleView);
        }
        if (showMessage) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            root.addView(messageView);
        }
        buttons = new LinearLayout(context);
        if (showCancel) {
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancelClick(v);
                    listener.onNegativeClick(v);
                }
            });
            buttons.addView(cancel);
        }
        if (showConfirm) {
            Button confirm = new Button(context);
            confirm.setText(confirmText);
            confirm.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConfirmClick(v);
                    listener.onPositiveClick(v);
                }
            });
            buttons.addView(confirm);
        }
        root.addView(buttons);
        setContentView(root);
        setCancelable(cancelable);
    }

    public void setButtonsVisible(boolean visible) {
        buttons.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A persistent notice is not closed by back. */
    public void setPersistent(boolean persistent) {
        setCancelable(!persistent);
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void setOnButtonClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
