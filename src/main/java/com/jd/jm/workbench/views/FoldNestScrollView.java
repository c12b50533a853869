/*
 * Nested scroll view that, while its content sits at scroll top, spends vertical finger movement
 * on the fold controller with id workbench_header before scrolling itself. onInterceptTouchEvent
 * takes a gesture once it passes the slop and the controller can leave the end it is at.
 * onTouchEvent sends downward moves to dispatchHeaderScroll and upward moves to
 * dispatchBodyScroll, adds the consumed distance to accumulatedOffset, and shifts later unhandled
 * events by it. On release or cancel, settleHeader finishes a half-open header.
 */
package com.jd.jm.workbench.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.jd.jm.workbench.R;

/**
 * 主要处理滑动时由foldHeader处理的部分
 */

public class FoldNestScrollView extends NestedScrollView {

    SlideController foldHeader;
    private int accumulatedOffset;
    private int touchSlop;
    /**
     * Last raw screen y; raw coordinates keep deltas independent of this view's own scrolling.
     */
    private int lastY;
    private int downY;
    /**
     * Running maximum returned by computeVerticalScrollOffset; it never decreases.
     */
    private int maxScrollOffset = 0;
    /**
     * Reused pre-scroll output; index 1 holds the y the parent consumed.
     */
    private final int[] scrollConsumed = new int[2];
    public FoldNestScrollView(@NonNull Context context) {
        super(context, null);
    }

    public FoldNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FoldNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否拦截此次滑动
     * @param detY 手指滑动的y轴方向的距离
     * @return
     */
    private boolean shouldHandleFling(int detY) {
        if (foldHeader == null) {
            return false;
        }
        if (Math.abs(detY) < touchSlop) {
            // 位移未到阈值，保持状态不变
            return false;
        }
        // detY is lastY minus the current Y, so negative means the finger moved down. Down from
        // collapsed (the header's isAnimating() means translation 0), or up from open, is taken
        // over so the header can move.
        if (detY < 0) {
            return foldHeader.isAnimating();
        } else if (detY > 0){
            return foldHeader.isOpen();
        }
        return false;
    }

    /**
     * 松手时header处于中间状态，则动画到展开或收起
     * @param upY 最后离开的点
     * @return
     */
    boolean settleHeader(int upY) {
        if (foldHeader == null) {
            return false;
        }
        // Nothing to settle at either end. Otherwise the whole gesture decides: a finger that
        // ended below where it went down opens the header, anything else folds it, both in 300 ms.
        if (foldHeader.isOpen() || foldHeader.isAnimating()) {
            return false;
        }
        if (upY - downY > 0) {
            foldHeader.setMaxOffset(FoldFrameLayout.SHORT_ANIMATION_DURATION);
        } else {
            foldHeader.setOffset(FoldFrameLayout.SHORT_ANIMATION_DURATION);
        }
        return true;
    }

    @Override
    public int computeVerticalScrollOffset() {
        // With height 1000, no padding, child bottom 1500 and scrollY 200, this gives 1500 - 1000
        // = 500; overscroll past either end adds its amount, and the largest value seen so far is
        // returned.
        int childCount = getChildCount();
        int scrollRange =
                getHeight()
                        - getPaddingBottom()
                        - getPaddingTop();
        if (childCount == 0) {
            return scrollRange;
        } else {
            View child = getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            int childSize = child.getBottom() + lp.bottomMargin;
            int parentSpace = scrollRange;
            int scrollY = getScrollY();
            int clampedTargetScrollY = Math.max(0, childSize - parentSpace);
            int scrollOffset;
            if (scrollY < 0) {
                scrollOffset = childSize - scrollY;
            } else if (scrollY > clampedTargetScrollY) {
                scrollOffset = childSize + (scrollY - clampedTargetScrollY);
            } else {
                scrollOffset = childSize;
            }
            scrollOffset -= getHeight();
            maxScrollOffset = Math.max(maxScrollOffset, scrollOffset);
            return maxScrollOffset;
        }
    }

    /**
     * 折叠区块不要传递touch事件，处理header的滑动
     *
     * @param detY 手指滑动的距离
     * @return 是否消耗了此次滑动
     */
    boolean dispatchHeaderScroll(int detY) {
        if (foldHeader == null) {
            return false;
        }
        // At scroll top the header opens first, detY -20 calling canMove(-20, 20); if it cannot
        // move, the nested parent gets a pre-scroll. The result says whether either consumed the
        // move.
        if (getScrollY() == 0) {
            boolean mPosMovedUp = foldHeader.canMove(detY, -detY);
            if (!mPosMovedUp) {
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                //看看父布局要不要处理滚动事件
                mPosMovedUp = dispatchNestedPreScroll(0, detY, scrollConsumed, null);
            }
            return mPosMovedUp;

        }
        return false;
    }

    /**
     * 折叠区块手指滑动不应该传递touch事件，应该处理的是header的滑动
     *
     * @param detY 位移距离
     * @return 是否消耗了此次滑动
     */
    boolean dispatchBodyScroll(int detY) {
        if (foldHeader == null) {
            return false;
        }
        if (foldHeader.canExpand()) { //内部的header可以滑动时，先交给父布局处理
            startNestedScroll(SCROLL_AXIS_VERTICAL);
            boolean dispatchPreScroll = dispatchNestedPreScroll(0, detY, scrollConsumed, null);
            if (dispatchPreScroll) {
                // The parent's share is removed first: with detY 30 and 10 consumed, the header
                // folds by 20. true is returned whenever the header had room, even with nothing
                // left.
                if (scrollConsumed[1] != 0) {
                    detY -= scrollConsumed[1];
                }
            }
            //header滑动
            foldHeader.canMove(detY, detY);
            return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        // When no such view exists every header path returns false.
        foldHeader = (SlideController) findViewById(R.id.workbench_header);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                accumulatedOffset = 0;
                // lastY feeds per-event deltas; downY is kept for settleHeader.
                lastY = downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int upY = (int) ev.getRawY();
                int deltaY = lastY - upY;
                intercepted = shouldHandleFling(deltaY);
                // lastY advances on every move, intercepted or not, so each delta spans one event.
                lastY = upY;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        if (intercepted) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int i, int i1) {
        super.onMeasure(i, i1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent obtained = null;
        try {
            boolean handle = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    accumulatedOffset = 0;
                    lastY = downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int upY = (int) ev.getRawY();
                    int deltaY = lastY - upY;
                    if (deltaY < 0) {
                        handle = dispatchHeaderScroll(deltaY);
                    } else if (deltaY > 0) {
                        handle = dispatchBodyScroll(deltaY);
                    }
                    if (handle) {
                        //当deltaY非0的时候，记录偏移量
                        accumulatedOffset += deltaY;
                    } else if (accumulatedOffset != 0) {
                        //未处理时，把累计的偏移量加到事件上
                        obtained = MotionEvent.obtain(ev);
                        ev = obtained;
                        // After the header took -40, later events shift up by 40, so the base
                        // class scrolls as if those pixels never happened.
                        ev.offsetLocation(0, accumulatedOffset);
                    }
                    lastY = upY;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    handle = settleHeader((int) ev.getRawY());
                    break;
                case MotionEvent.ACTION_UP:
                    handle = settleHeader((int) ev.getRawY());
                    break;
            }
            return  handle || super.onTouchEvent(ev);
        }catch (Exception e) {
            e.printStackTrace();
            // Any failure consumes the event; the finally block still recycles the copy.
            return true;
        } finally {
            if (obtained != null) {
                obtained.recycle();
            }
        }
    }
}
