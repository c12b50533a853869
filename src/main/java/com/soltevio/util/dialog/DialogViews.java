package com.soltevio.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltevio.util.UIUtil;

/** The editor's bottom dialogs' parts: a dark panel with its title, a value label, and the cancel and sure buttons. */
final class DialogViews {
    private DialogViews() {
    }

    static LinearLayout panel(Context context, String title) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#222222"));
        int pad = UIUtil.dip2px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = label(context);
        titleView.setText(title);
        root.addView(titleView);
        return root;
    }

    static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    static void buttons(Context context, LinearLayout root, View.OnClickListener cancel, View.OnClickListener sure) {
        LinearLayout row = new LinearLayout(context);
        TextView cancelView = label(context);
        cancelView.setText("取消");
        cancelView.setOnClickListener(cancel);
        TextView sureView = label(context);
        sureView.setText("确定");
        sureView.setTextColor(Color.parseColor("#3F80FF"));
        sureView.setOnClickListener(sure);
        int pad = UIUtil.dip2px(context, 12);
        cancelView.setPadding(pad, pad, pad, pad);
        sureView.setPadding(pad, pad, pad, pad);
        row.addView(cancelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(sureView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(row);
    }

    static void showAtBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
        }
        dialog.show();
    }
}
