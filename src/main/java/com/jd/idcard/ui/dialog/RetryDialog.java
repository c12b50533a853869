package com.jd.idcard.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ID card flow's failure: its message and one action button.
 */
public class RetryDialog extends Dialog {
    private final TextView contentView;
    private final Button actionButton;

    public RetryDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        actionButton = new Button(context);
        layout.addView(contentView);
        layout.addView(actionButton);
        setContentView(layout);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setActionButton(int background, int text, View.OnClickListener listener) {
        actionButton.setBackgroundResource(background);
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
    }
}
