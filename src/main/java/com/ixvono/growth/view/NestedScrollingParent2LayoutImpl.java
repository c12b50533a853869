/*
 * Collapsing-header scroll layout with a top view above a tab bar and a pager. Vertical nested
 * scrolls from the pager's content first move this layout until the top view is hidden, and move
 * it back down only once the child is at its own top. The three views come in through setters and
 * must be set before the first measure and size change, which read them. onSizeChanged caches the
 * top view's height, scrollTo clamps every scroll to between zero and that height, and
 * onScrollChanged snaps large downward jumps straight to the collapsed end.
 */
package com.ixvono.growth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;


public class NestedScrollingParent2LayoutImpl extends NestedScrollingParent2Layout implements NestedScrollingParent2 {
    private View topView;
    private View tabLayout;
    private View viewPager;
    /**
     * Cached in onSizeChanged and zero until then, so scrollTo pins the scroll at zero before the
     * first size change.
     */
    private int topViewHeight;
    /**
     * 是否自动滚动到顶部
     */
    private boolean autoScrollTopStatus = false;

    public NestedScrollingParent2LayoutImpl(Context context) {
        this(context, null);
    }

    public NestedScrollingParent2LayoutImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingParent2LayoutImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAutoScrollTopStatus() {
        return autoScrollTopStatus;
    }

    public boolean onInterceptTouchEvent(@NonNull MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Sizes the pager to fill the layout below the tab bar, so once the top view scrolls off, the
     * tabs and pager fill the viewport exactly. The first pass gives the layout its own height,
     * and the second re-measures the children with the new pager height. Example: a 1000 px layout
     * with 100 px tabs gives the pager 900 px.
     */
    protected void onMeasure(int i, int i2) {
        try {
            super.onMeasure(i, i2);
            ViewGroup.LayoutParams layoutParams = this.viewPager.getLayoutParams();
            layoutParams.height = getMeasuredHeight() - this.tabLayout.getMeasuredHeight();
            this.viewPager.setLayoutParams(layoutParams);
            super.onMeasure(i, i2);
        } catch (Exception e) {
            android.util.Log.e("NestedScrollingParent2LayoutImpl", String.valueOf(e.getMessage()), e);
            setMeasuredDimension(0, 0);
        }
    }

    public boolean onNestedFling(@NonNull View view, float f, float f2, boolean z) {
        return false;
    }

    public boolean onNestedPreFling(@NonNull View view, float f, float f2) {
        return false;
    }

    /**
     * Takes dy, as far as its clamped scroll moves, before the child scrolls in two cases: scrolling
     * up while the top view is not yet hidden, or scrolling down while the child is already at its
     * top. Example: scrollY 100, top height 300, dy 20 means the parent scrolls 20 and the child
     * gets 0; at scrollY 290 the parent takes 10 and the child gets the other 10.
     */
    public void onNestedPreScroll(@NonNull View view, int i, int i2, @NonNull int[] iArr, int i3) {
        boolean z = false;
        // With the auto-scroll-to-top flag on, non-touch pre-scrolls (type 1, as from a fling) are
        // not taken, so the child moves alone.
        if (this.autoScrollTopStatus) {
            if (i3 == 1) {
                return;
            }
            boolean z2 = i2 > 0 && getScrollY() < this.topView.getMeasuredHeight();
            if (i2 < 0 && getScrollY() >= 0 && !view.canScrollVertically(-1)) {
                z = true;
            }
            if (z2 || z) {
                int scrollY = getScrollY();
                scrollBy(0, i2);
                // Reports only what this layout actually moved, so the child scrolls the rest of
                // dy.
                iArr[1] = consumedBy(i2, getScrollY() - scrollY);
            }
        } else {
            boolean z3 = i2 > 0 && getScrollY() < this.topView.getMeasuredHeight();
            if (i2 < 0 && getScrollY() >= 0 && !view.canScrollVertically(-1)) {
                z = true;
            }
            if (z3 || z) {
                int scrollY = getScrollY();
                scrollBy(0, i2);
                iArr[1] = consumedBy(i2, getScrollY() - scrollY);
            }
        }
    }

    /**
     * The part of dy that the clamped scroll took: what it moved, but never more than dy nor the
     * other way, as the snap in onScrollChanged can move further than dy.
     */
    private static int consumedBy(int dy, int moved) {
        return dy > 0 ? Math.max(0, Math.min(dy, moved)) : Math.min(0, Math.max(dy, moved));
    }

    public void onNestedScroll(@NonNull View view, int i, int i2, int i3, int i4, int i5) {
        // Only negative leftover dy, which the child could not use because it is already at its
        // top, moves this layout to reveal the top view. Positive leftover is dropped.
        if (i4 < 0) {
            scrollBy(0, i4);
        }
    }

    protected void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        // Snaps only when one change moves the scroll down by more than 40 px. From 100 to 150
        // jumps to topViewHeight, while 100 to 130, or any upward move, stays as it is.
        if (i2 <= i4 || i2 - i4 <= 40) {
            return;
        }
        // Goes through the clamped scrollTo, so the snap ends exactly at the collapsed position.
        scrollTo(0, this.topViewHeight);
    }

    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Reads topView, so setTopView must be called before the first layout pass.
        this.topViewHeight = this.topView.getMeasuredHeight();
    }

    public boolean onStartNestedScroll(@NonNull View view, @NonNull View view2, int i, int i2) {
        // Bit 2 is the vertical axis flag, so only scrolls that include the vertical axis are
        // accepted.
        return (i & 2) != 0;
    }

    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    public void scrollTo(int i, int i2) {
        // Clamps y to the range 0 to topViewHeight. With a 300 px top view, 350 becomes 300 and
        // -10 becomes 0. scrollBy calls this method as well, so its moves are clamped too.
        if (i2 < 0) {
            i2 = 0;
        }
        int i3 = this.topViewHeight;
        if (i2 > i3) {
            i2 = i3;
        }
        super.scrollTo(i, i2);
    }

    public void setAutoScrollTopStatus(boolean z) {
        this.autoScrollTopStatus = z;
    }

    public void setTabLayout(View view) {
        this.tabLayout = view;
    }

    public void setTopView(View view) {
        this.topView = view;
    }

    public void setViewPager(View view) {
        this.viewPager = view;
    }
}
