package com.weltetia.common.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.jmworkstation.R;

/**
 * Makes the app's plain dialogs: style 1 a message with one button, style 2 a message with a left
 * and a right button (JDDialog's left and right button listeners).
 */
public class JDDialogFactory {
    private static final JDDialogFactory INSTANCE = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return INSTANCE;
    }

    public JDDialog createJdDialogWithStyle1(Context context, String message, String button) {
        JDDialog dialog = create(context, message, button);
        dialog.negButton.setVisibility(View.GONE);
        return dialog;
    }

    public JDDialog createJdDialogWithStyle2(Context context, String message, String leftButton, String rightButton) {
        JDDialog dialog = create(context, message, leftButton);
        dialog.negButton.setText(rightButton);
        return dialog;
    }

    private JDDialog create(Context context, String message, String leftButton) {
        JDDialog dialog = new JDDialog(context);
        dialog.setContentView(R.layout.jd_dialog_style);
        dialog.messageView = (TextView) dialog.findViewById(R.id.jd_dialog_message);
        dialog.posButton = (Button) dialog.findViewById(R.id.jd_dialog_left);
        dialog.negButton = (Button) dialog.findViewById(R.id.jd_dialog_right);
        dialog.setMessage(message, true);
        dialog.posButton.setText(leftButton);
        return dialog;
    }
}
