/*
 * WebView that decides, per touch gesture, whether its parent may intercept the touch, so page
 * scrolling and an outer scrolling container don't conflict. On down it claims the gesture. On
 * each move it compares the finger's height with the down point and the page's scroll edges, and
 * gives the gesture back when the page can't scroll further that way. Its intercept hook returns
 * the same flag.
 */
package com.talrinor.payment.quanotor.widget.web;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * <p>处理与外层容器的滑动冲突</p>
 */
public class CPScrollWebView extends WebView {

    /**
     * 是否可以滚动
     */
    private boolean mIsScrolling = true;
    /**
     * 记录事件点
     */
    private PointF mCurPoint = new PointF();

    public CPScrollWebView(Context context) {
        super(context);
    }

    public CPScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @return 是否已滚动到底部
     */
    private boolean isBottom() {
        // Scaled content height minus the visible bottom edge; a gap under one pixel counts as the
        // bottom.
        return getContentHeight() * getScale() - (this.getHeight() + this.getScrollY()) < 1;
    }


    private boolean isTop() {
        return this.getScrollY() == 0;
    }

    @Override
    public boolean super_onInterceptTouchEvent(MotionEvent ev) {
        return mIsScrolling;
    }

    @Override
    public boolean super_onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mIsScrolling = true;

                mCurPoint.x = motionEvent.getX();
                mCurPoint.y = motionEvent.getY();

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = motionEvent.getY(motionEvent.getPointerCount()-1);

                // When the whole page fits, the parent gets the gesture. At the bottom, only a
                // downward finger move (y growing) keeps it; at the top, only an upward move does.
                if(isBottom() && isTop()){
                    mIsScrolling = false;
                } else if(isBottom()){
                    mIsScrolling = false;

                    if(mCurPoint.y - y < 0){  // 手指从上向下滑动
                        mIsScrolling = true;
                    }
                }else if(isTop()){  // 在WebView的顶部
                    mIsScrolling = mCurPoint.y - y <= 0 ? false : true;
                }
                getParent().requestDisallowInterceptTouchEvent(mIsScrolling);
                break;
            case MotionEvent.ACTION_UP:
                mIsScrolling = false;
                break;
        }

        return super.onTouchEvent(motionEvent);
    }
}
