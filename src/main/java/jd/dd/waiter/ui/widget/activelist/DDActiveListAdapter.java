package jd.dd.waiter.ui.widget.activelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A short list drawn straight into a layout, without recycling (written from its callers, the common cards' goods and
 * the chat list's menu): attaching makes one row per item with getView and fills it with bindData, in order; the
 * context is the layout's. New data after attaching draws the rows again.
 */
public abstract class DDActiveListAdapter<T> {

    private final List<T> mData = new ArrayList<>();
    private ViewGroup mLayout;

    public abstract View getView(int position);

    public abstract void bindData(int position, View view, T data);

    public Context getContext() {
        return mLayout == null ? null : mLayout.getContext();
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mLayout != null) {
            attachLayout(mLayout);
        }
    }

    public void attachLayout(ViewGroup layout) {
        mLayout = layout;
        layout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            View row = getView(i);
            if (row == null) {
                continue;
            }
            bindData(i, row, mData.get(i));
            layout.addView(row);
        }
    }

    /** The row drawn at position, or null. */
    public View getChildView(int position) {
        return mLayout == null || position < 0 || position >= mLayout.getChildCount() ? null : mLayout.getChildAt(position);
    }
}
