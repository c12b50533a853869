package com.soltevio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A progress dialog of a download or an unzip (title, a bar of max), with a cancel button when asked; safe to call from any thread. */
public class ProgressUtils {
    public interface ButtonClickListener {
        void cancelClick();
    }

    private final Context context;
    private ButtonClickListener clickListener;
    private Dialog dialog;
    private ProgressBar bar;

    public ProgressUtils(Context context) {
        this.context = context;
    }

    public ProgressUtils setClickListener(ButtonClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void showCancelDialog(String title, int max) {
        show(title, max, true);
    }

    public void showProgressDialog(String title, int max) {
        show(title, max, false);
    }

    private void show(String title, int max, boolean cancelable) {
        onUi(() -> {
            closeNow();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = UIUtil.dip2px(context, 16);
            root.setPadding(pad, pad, pad, pad);
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(max);
            TextView label = new TextView(context);
            label.setText(title);
            root.addView(label);
            root.addView(bar);
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root).setCancelable(false);
            if (cancelable) {
                builder.setNegativeButton("取消", (d, w) -> {
                    if (clickListener != null) clickListener.cancelClick();
                });
            }
            dialog = builder.show();
        });
    }

    public void setProgress(int progress) {
        onUi(() -> {
            if (bar != null) bar.setProgress(progress);
        });
    }

    public void closeProgressDialog() {
        onUi(this::closeNow);
    }

    private void closeNow() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    private void onUi(Runnable action) {
        if (context instanceof Activity) ((Activity) context).runOnUiThread(action);
        else action.run();
    }
}
