package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's plain dialog: the caller sets its content view and then hands it the views it looks
 * up (title, message, the left "positive" and right "negative" buttons).
 */
public class JDDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public Button posButton;
    public Button negButton;

    public JDDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shows the message; center puts it in the middle of the dialog, else it starts on the left. */
    public void setMessage(CharSequence message, boolean center) {
        if (messageView == null) {
            return;
        }
        messageView.setText(message);
        messageView.setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        if (posButton != null) {
            posButton.setOnClickListener(listener);
        }
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        if (negButton != null) {
            negButton.setOnClickListener(listener);
        }
    }
}
