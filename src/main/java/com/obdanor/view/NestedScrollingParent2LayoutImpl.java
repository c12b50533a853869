/*
 * A vertical nested-scroll parent with a collapsible top view, a tab strip and a pager below it.
 * onMeasure resizes the pager to the parent height minus the tab strip, so the tabs and pager
 * together fill the screen once the top view is scrolled away. During a child's drag,
 * onNestedPreScroll lets the parent scroll first: down until the top view is hidden, and up only
 * once the child cannot scroll up any more. scrollTo clamps the parent's own offset to
 * 0..topHeight, and a downward jump of more than 40px snaps straight to topHeight. setViewPager,
 * setTabLayout and setTopView must be called before layout, because measuring and scrolling read
 * those views.
 */
package com.obdanor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import logging.Logger2;

public class NestedScrollingParent2LayoutImpl extends NestedScrollingParent2Layout implements
        NestedScrollingParent2 {
    /**
     * Set through the setters and never created here; onMeasure and onNestedPreScroll dereference
     * them.
     */
    private View viewPager, tabLayout, topView;

    /**
     * scrollEnabled false blocks both touch scrolling and nested pre-scroll; autoScrollTopStatus
     * switches nested pre-scroll to touch-only handling.
     */
    private boolean autoScrollTopStatus = false, scrollEnabled = true;


    //topView显示的距离
    private int topHeight;

    public NestedScrollingParent2LayoutImpl(Context context) {
        this(context, null);
    }

    public NestedScrollingParent2LayoutImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingParent2LayoutImpl(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int
            type) {
        // Only vertical nested scrolls are accepted, so horizontal swipes in the pager are left
        // entirely to the children.
        boolean down_up = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        return down_up;
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Measured twice: first to learn this layout's height, then again after the pager's
            // height changes so that children pick up the new size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            //当前Group的高度
            int measuredHeight = getMeasuredHeight();

            //重置ViewPager高度为 parent - tab
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // For example, a 2000px layout with a 120px tab strip gives the pager 1880px.
            params.height = measuredHeight - tabLayout.getMeasuredHeight();
            viewPager.setLayoutParams(params);
            //ViewPager高度改变后重新测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // Any exception here, such as when the pager or tab view has not been set, is logged
            // and the layout measures itself as 0 by 0 instead of crashing.
            Logger2.logInfo("NestedScrollingParent2LayoutImpl", e);
            setMeasuredDimension(0, 0);
        }

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed,
                                  int type) {
        if (!scrollEnabled) {
            // Reports nothing consumed, so the child keeps the whole delta.
            consumed[0] = 0;
            consumed[1] = 0;
            return;
        }
        if (autoScrollTopStatus) {
            //非触摸（惯性）滚动时不处理
            if (type != ViewCompat.TYPE_NON_TOUCH) {
                // Same collapse and reveal rules as the general case below, applied only to
                // touch-driven scrolls.
                boolean hiddenTop = dy > 0 && getScrollY() < topView.getMeasuredHeight();
                boolean showTop = dy < 0 && getScrollY() >= 0 && !target
                        .canScrollVertically(-1);
                if (hiddenTop || showTop) {
                    int oldScrollY = getScrollY();
                    scrollBy(0, dy);
                    consumed[1] = consumedBy(dy, getScrollY() - oldScrollY);
                }
            }
            return;
        }


        // Scrolling down collapses the top view while any of it is still visible; scrolling up
        // reveals it only once the child is at its own top.
        boolean hiddenTop = dy > 0 && getScrollY() < topView.getMeasuredHeight();
        boolean showTop = dy < 0 && getScrollY() >= 0 && !target.canScrollVertically(-1);
        if (hiddenTop || showTop) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            // consumed[1] tells the child how much of dy the parent took, so the child scrolls
            // only the remainder.
            consumed[1] = consumedBy(dy, getScrollY() - oldScrollY);
        }
    }

    /**
     * The part of dy that the clamped scroll took: what it moved, but never more than dy nor the
     * other way, as the snap in onScrollChanged can move further than dy.
     */
    private static int consumedBy(int dy, int moved) {
        // For example, dy=10 from offset 0 with topHeight 200 triggers the snap, moves 200 and
        // consumes 10; dy=-30 at offset 20 moves -20 and consumes -20.
        return dy > 0 ? Math.max(0, Math.min(dy, moved)) : Math.min(0, Math.max(dy, moved));
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int
            dxUnconsumed, int dyUnconsumed,
                               int type) {
        // Upward leftovers after the child has scrolled (it has reached its top) are applied to
        // the parent, revealing the top view; downward leftovers are dropped.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A downward step of more than 40px in one change jumps to topHeight, fully collapsing the
        // top view; smaller steps scroll normally.
        if (t > oldt) {//向上滚动
            if (t - oldt > 40) {//保持tabLayout以上内容完全展示
                scrollTo(0, topHeight);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Flings are never consumed here, so the child handles them alone.
        return false;
    }

    //滚动量无法处理的时候，是否允许fling
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean
            consumed) {
        return false;
    }

    public boolean isAutoScrollTopStatus() {
        return autoScrollTopStatus;
    }

    public void setAutoScrollTopStatus(boolean autoScrollTopStatus) {
        // When true, non-touch nested pre-scrolls are ignored and only touch drags move the
        // parent.
        this.autoScrollTopStatus = autoScrollTopStatus;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        // Read on every touch event and nested pre-scroll, so it takes effect immediately.
        this.scrollEnabled = scrollEnabled;
    }

    public void setViewPager(View viewPager) {
        this.viewPager = viewPager;
    }

    public void setTabLayout(View tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // topHeight is refreshed only on size changes; if the top view is set or resized later,
        // the clamp in scrollTo uses the stale value, and 0 allows no scrolling.
        super.onSizeChanged(w, h, oldw, oldh);
        if (topView != null) {
            topHeight = topView.getMeasuredHeight();
        }
    }

    /**
     * 将纵向滚动位置限制在0到topHeight之间
     */
    @Override
    public void scrollTo(int x, int y) {
        // Clamps every scroll, including those from scrollBy, the snap and fling, to 0..topHeight;
        // for example, with topHeight 300 a request for 450 scrolls to 300.
        if (y < 0) {
            y = 0;
        }
        if (y > topHeight) {
            y = topHeight;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        if (!scrollEnabled) {
            // Returning true swallows the touch so neither this view nor its parents scroll it
            // while scrolling is disabled.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
