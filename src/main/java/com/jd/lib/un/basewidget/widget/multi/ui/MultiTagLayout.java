package com.jd.lib.un.basewidget.widget.multi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of picked values, one tag a level; the selected tag is drawn in the selected colour,
 * and a tap on a tag reports its position.
 */
public class MultiTagLayout extends LinearLayout {
    private int textSize;
    private int selectedTextColor;
    private int normalTextColor;
    private int selectedIndex = -1;
    private OnTagClickListener tagClickListener;

    public MultiTagLayout(Context context) {
        this(context, null);
    }

    public MultiTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setTextSize(int px) {
        this.textSize = px;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        refreshColors();
    }

    public void setNormalTextColor(int color) {
        this.normalTextColor = color;
        refreshColors();
    }

    public void addTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tag.setPadding(pad, pad, pad, pad);
        if (textSize > 0) {
            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(indexOfChild(v), v);
                }
            }
        });
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshColors();
    }

    public View getTagView(int index) {
        return index < 0 || index >= getChildCount() ? null : getChildAt(index);
    }

    public int getTagSize() {
        return getChildCount();
    }

    public int indexOfTag(View tag) {
        return tag == null ? -1 : indexOfChild(tag);
    }

    public void setTagText(int index, String text) {
        View tag = getTagView(index);
        if (tag instanceof TextView) {
            ((TextView) tag).setText(text);
        }
    }

    /** Removes the tags from start to end, both included. */
    public void removeTagsBetween(int start, int end) {
        if (start < 0 || end >= getChildCount() || end < start) {
            return;
        }
        removeViews(start, end - start + 1);
    }

    public void selectTag(int index) {
        selectedIndex = index;
        refreshColors();
    }

    public void clearTags() {
        removeAllViews();
        selectedIndex = -1;
    }

    private void refreshColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? selectedTextColor : normalTextColor);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position, View view);
    }
}
