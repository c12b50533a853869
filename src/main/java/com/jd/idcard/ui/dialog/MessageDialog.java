package com.jd.idcard.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The ID card flow's message: type 1 shows it beside a progress wheel, other types alone (type 2
 * with its detail under it).
 */
public class MessageDialog extends Dialog {
    public String message;
    public String detail;
    public int type;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView detailView;

    public MessageDialog(Context context, byte style) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        detailView = new TextView(context);
        layout.addView(progressBar);
        layout.addView(messageView);
        layout.addView(detailView);
        setContentView(layout);
    }

    @Override
    public void show() {
        progressBar.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        detailView.setText(detail);
        detailView.setVisibility(type == 2 && !TextUtils.isEmpty(detail) ? View.VISIBLE : View.GONE);
        super.show();
    }
}
