package com.soltevio.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.util.UIUtil;

/** The watermark's kind: a text or the shop's logo (a picture); a choice closes the dialog. */
public class WatermarkDialogUtil {
    public interface DialogClick {
        void textClick();

        void pictureClick();
    }

    private final Dialog dialog;
    private DialogClick dialogClick;

    public WatermarkDialogUtil(Context context) {
        dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = DialogViews.panel(context, "水印");
        root.addView(option(context, "文字水印", () -> dialogClick.textClick()));
        root.addView(option(context, "店铺logo", () -> dialogClick.pictureClick()));
        TextView cancel = option(context, "取消", null);
        root.addView(cancel);
        dialog.setContentView(root);
    }

    private TextView option(Context context, String text, Runnable action) {
        TextView view = DialogViews.label(context);
        int pad = UIUtil.dip2px(context, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (action != null && dialogClick != null) action.run();
        });
        return view;
    }

    public WatermarkDialogUtil setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
        return this;
    }

    public void showDialog() {
        DialogViews.showAtBottom(dialog);
    }
}
