package com.jm.jmsearch.view.LineBreakLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The search screen's word rows (history, recommended and hot words, a result's question labels):
 * one rounded label a word, laid out left to right and wrapped onto new lines, at most
 * {@link #maxLines} lines (0: no limit). A click hands the word on to the listener that was set.
 */
public class LineBreakLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(HotWordItem item, int position);
    }

    public interface OnItemClickListenerWithIcon {
        void onItemClick(LineBreak label);
    }

    /** Lines shown at most; 0 shows every line. */
    public int maxLines = 0;

    private final int space;
    private OnItemClickListener listener;
    private OnItemClickListenerWithIcon iconListener;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = dp(8);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListenerWithIcon(OnItemClickListenerWithIcon listener) {
        this.iconListener = listener;
    }

    /** One label a word, in the list's order. */
    public void setLables(List<HotWordItem> items) {
        removeAllViews();
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            final HotWordItem item = items.get(i);
            final int position = i;
            TextView tv = label(item.getText());
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(item, position);
            });
            addView(tv);
        }
    }

    /** One label a word, each with its icon in front when it has one. */
    public void setLabelsWithIcon(List<LineBreak> labels) {
        removeAllViews();
        if (labels == null) return;
        for (final LineBreak item : labels) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackground(background());
            row.setPadding(dp(10), dp(4), dp(10), dp(4));
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageView icon = new ImageView(getContext());
                row.addView(icon, new LinearLayout.LayoutParams(dp(14), dp(14)));
                Glide.with(getContext()).load(item.getIconUrl()).into(icon);
            }
            TextView tv = label(item.getLabel());
            tv.setBackground(null);
            tv.setPadding(dp(2), 0, 0, 0);
            row.addView(tv);
            row.setOnClickListener(v -> {
                if (iconListener != null) iconListener.onItemClick(item);
            });
            addView(row);
        }
    }

    private TextView label(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(dp(200));
        tv.setBackground(background());
        tv.setPadding(dp(10), dp(4), dp(10), dp(4));
        return tv;
    }

    private GradientDrawable background() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F3F5"));
        bg.setCornerRadius(dp(12));
        return bg;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int avail = width - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(avail, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > avail) {
                if (maxLines > 0 && lines >= maxLines) {
                    break;
                }
                lines++;
                height += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int avail = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > avail) {
                if (maxLines > 0 && lines >= maxLines) {
                    // Words past the last allowed line are not shown.
                    for (int j = i; j < getChildCount(); j++) getChildAt(j).layout(0, 0, 0, 0);
                    return;
                }
                lines++;
                y += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + w, y + child.getMeasuredHeight());
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
