package com.soltevio.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.bean.ClipItem;
import com.soltevio.util.UIUtil;

/**
 * The clip's filter, one of the engine's built-in ones ("None" for none): a tap previews it,
 * "确定" keeps the one shown, "取消" goes back to the clip's own.
 */
public class FxDialogUtil {
    public interface FxDialogListener {
        void sureClick(String filter);

        void cancelClick();

        void previewClick(String filter);
    }

    static final String[] FILTERS = {"None", "Sage", "Maid", "Mace", "Lace", "Mall", "Sap", "Sara"};
    static final String[] NAMES = {"无", "Sage", "Maid", "Mace", "Lace", "Mall", "Sap", "Sara"};
    private final Dialog dialog;
    private FxDialogListener listener;
    private String chosen;

    public FxDialogUtil(Context context, ClipItem item) {
        chosen = item.filter == null || item.filter.isEmpty() ? "None" : item.filter;
        dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = DialogViews.panel(context, "滤镜");
        LinearLayout row = new LinearLayout(context);
        TextView[] views = new TextView[FILTERS.length];
        for (int i = 0; i < FILTERS.length; i++) {
            final String filter = FILTERS[i];
            TextView view = DialogViews.label(context);
            int pad = UIUtil.dip2px(context, 12);
            view.setPadding(pad, pad, pad, pad);
            view.setText(NAMES[i]);
            view.setOnClickListener(v -> {
                chosen = filter;
                mark(views);
                if (listener != null) listener.previewClick(filter);
            });
            views[i] = view;
            row.addView(view);
        }
        mark(views);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        root.addView(scroll);
        DialogViews.buttons(context, root, v -> {
            if (listener != null) listener.cancelClick();
        }, v -> {
            if (listener != null) listener.sureClick(chosen);
        });
        dialog.setContentView(root);
    }

    private void mark(TextView[] views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setTextColor(FILTERS[i].equals(chosen) ? Color.parseColor("#3F80FF") : Color.WHITE);
        }
    }

    public FxDialogUtil setListener(FxDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        DialogViews.showAtBottom(dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
