package com.meltatix.login.customeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdanor.login.db.entity.PinUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down under the account input that lists the saved accounts: a row per account, its
 * name picks it, the "×" beside it asks to remove it.
 */
public class LoginPullAccountListView extends PopupWindow {
    private final Context context;
    private final LinearLayout rows;
    private final List<PinUserInfo> data = new ArrayList<>();
    private AccountClickListener listener;

    public LoginPullAccountListView(Context context) {
        super(context);
        this.context = context;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setViewClickListener(AccountClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<PinUserInfo> accounts) {
        data.clear();
        if (accounts != null) {
            data.addAll(accounts);
        }
        rows.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            rows.addView(createRow(i, data.get(i)));
        }
    }

    private View createRow(final int position, final PinUserInfo user) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        TextView name = new TextView(context);
        name.setText(user.getUserName());
        name.setTextColor(Color.rgb(0x26, 0x26, 0x26));
        name.setPadding(pad, pad, pad, pad);
        name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccountSelected(user);
            }
        });
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView remove = new TextView(context);
        remove.setText("×");
        remove.setTextColor(Color.rgb(0x8c, 0x8c, 0x8c));
        remove.setPadding(pad, pad, pad, pad);
        remove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(position, user);
            }
        });
        row.addView(remove);
        return row;
    }

    /** Shows the list under anchor, as wide as it. */
    public void showAtAnchor(View anchor) {
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }

    public void dismissMenu() {
        if (isShowing()) {
            dismiss();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
