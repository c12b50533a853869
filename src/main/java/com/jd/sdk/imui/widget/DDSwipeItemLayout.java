package com.jd.sdk.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A list row whose first child fills the row and whose other children are its menu buttons, laid
 * out past the row's end: a drag to the start slides the menu in, a drag back (or a tap on the
 * row while it is open) slides it out. setScrollEnable(false) keeps a row closed.
 */
public class DDSwipeItemLayout extends LinearLayout {

    private boolean mScrollEnable = true;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;

    public DDSwipeItemLayout(Context context) {
        this(context, null);
    }

    public DDSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
        if (!scrollEnable) {
            close();
        }
    }

    public boolean isOpen() {
        return mOffset > 0;
    }

    public void close() {
        setOffset(0);
    }

    public void open() {
        setOffset(menuWidth());
    }

    private void setOffset(int offset) {
        mOffset = Math.max(0, Math.min(menuWidth(), offset));
        boolean mainScrolls = !(getParent() instanceof DDSwipeRecyclerView)
                || ((DDSwipeRecyclerView) getParent()).isItemMainViewCanScroll();
        if (mainScrolls) {
            scrollTo(mOffset, 0);
        } else {
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).setTranslationX(-mOffset);
            }
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // the main content takes the whole row; the menu buttons keep their own widths beyond it
            View main = getChildAt(0);
            int height = getMeasuredHeight();
            main.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            for (int i = 1; i < getChildCount(); i++) {
                View menu = getChildAt(i);
                menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mScrollEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrollEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset((int) (mOffset + mDownX - ev.getX()));
                mDownX = ev.getX();
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    if (mOffset > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    mDragging = false;
                    return true;
                }
                if (isOpen()) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
