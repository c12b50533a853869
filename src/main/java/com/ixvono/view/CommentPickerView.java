package com.ixvono.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action sheet of a comment (VideoCommentFragment, SubCommentFragment; written from those callers):
 * 置顶, 删除, 举报 and 取消, each handed to the listener as its action (COMMENT_ACTION_TOP, _DEL, _REPORT,
 * _CANCEL) before the sheet closes.
 */
public class CommentPickerView {

    /** Hears the chosen action. */
    public interface OnActionListener {
        void onAction(String action);
    }

    public static class CommentPickerDialog extends Dialog {
        /** Set by the caller before each show: the comment the sheet acts on may change. */
        public OnActionListener listener;

        public CommentPickerDialog(Activity activity) {
            super(activity);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout sheet = new LinearLayout(activity);
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setBackgroundColor(Color.WHITE);
            String[][] actions = {{"置顶", "COMMENT_ACTION_TOP"}, {"删除", "COMMENT_ACTION_DEL"},
                    {"举报", "COMMENT_ACTION_REPORT"}, {"取消", "COMMENT_ACTION_CANCEL"}};
            int height = (int) (48 * activity.getResources().getDisplayMetrics().density);
            for (String[] action : actions) {
                TextView item = new TextView(activity);
                item.setText(action[0]);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.parseColor("#333333"));
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onAction(action[1]);
                    }
                });
                sheet.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            setContentView(sheet);
            if (getWindow() != null) {
                getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }
}
