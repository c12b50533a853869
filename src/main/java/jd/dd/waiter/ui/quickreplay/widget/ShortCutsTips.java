package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.quickreplay.ShortcutListGenarator;

/**
 * The quick replies that match what is typed into the chat's input, in a window above it: the
 * account's own replies (type 0) and its team's (type 1), matched by their quick code, then by
 * their start, then anywhere. A tap puts the reply into the input; 发送 sends it at once.
 */
public class ShortCutsTips extends PopupWindow {

    public interface ShortCutsClickListener {
        void onShortCutsClickListener(DDMallShortCutsChild shortCutsChild);

        void onSendMessage(DDMallShortCutsChild shortCutsChild);
    }

    private static final int MAX_SHOWN = 5;

    private final Context mContext;
    private final String mMyPin;
    private final LinearLayout mList;
    private ShortCutsClickListener mListener;

    public ShortCutsTips(Context context, String myPin, String appPin) {
        super(context);
        mContext = context;
        mMyPin = myPin;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mList);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setShortCutsClickListener(ShortCutsClickListener listener) {
        mListener = listener;
    }

    public void setInput(String input) {
        mList.removeAllViews();
        List<DDMallShortCutsChild> all = new ArrayList<>();
        addPhases(all, QuickReplyDBHelper.queryAllPhases(mMyPin, 0), 0);
        addPhases(all, QuickReplyDBHelper.queryAllPhases(mMyPin, 1), 1);
        List<DDMallShortCutsChild> matches = new ShortcutListGenarator(all, input)
                .addFilter(new ShortcutListGenarator.QuickReplyCodeFilter())
                .addFilter(new ShortcutListGenarator.BeginFilter())
                .addFilter(new ShortcutListGenarator.AnyFilter())
                .filter();
        for (int i = 0; i < matches.size() && i < MAX_SHOWN; i++) {
            mList.addView(row(matches.get(i)));
        }
        if (matches.isEmpty()) {
            dismiss();
        }
    }

    public void show(View anchor) {
        if (mList.getChildCount() == 0 || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -anchor.getHeight() - getContentView().getMeasuredHeight());
    }

    private static void addPhases(List<DDMallShortCutsChild> into, List<DDMallShortCutsGroup> groups, int phaseType) {
        for (DDMallShortCutsGroup group : groups) {
            if (group.sps == null) {
                continue;
            }
            for (DDMallShortCutsChild child : group.sps) {
                if (child != null && !child.isDeleted() && !TextUtils.isEmpty(child.content)) {
                    child.phaseType = phaseType;
                    into.add(child);
                }
            }
        }
    }

    private View row(final DDMallShortCutsChild child) {
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(mContext);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setText(child.content);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(mContext);
        send.setText("发送");
        send.setPadding(pad, 0, 0, 0);
        row.addView(send);
        row.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onShortCutsClickListener(child);
            }
        });
        send.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onSendMessage(child);
            }
        });
        return row;
    }
}
