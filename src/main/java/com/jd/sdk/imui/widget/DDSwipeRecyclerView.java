package com.jd.sdk.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists whose rows are DDSwipeItemLayout rows: a touch that starts outside the open row closes
 * it first. With setItemMainViewCanScroll(false) a row's content stays and its menu slides over it.
 */
public class DDSwipeRecyclerView extends RecyclerView {

    /**
     * A view that such a list shows above its rows.
     */
    public interface HeaderView {
    }

    private boolean mItemMainViewCanScroll = true;

    public DDSwipeRecyclerView(Context context) {
        super(context);
    }

    public DDSwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDSwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItemMainViewCanScroll(boolean canScroll) {
        mItemMainViewCanScroll = canScroll;
    }

    public boolean isItemMainViewCanScroll() {
        return mItemMainViewCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof DDSwipeItemLayout && ((DDSwipeItemLayout) child).isOpen()) {
                    ((DDSwipeItemLayout) child).close();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
