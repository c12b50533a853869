/*
 * Supplies the vertical ScrollView that the pull-to-refresh base class scrolls, and tells it when
 * a pull may begin from the top or the bottom. createRefreshableView builds the view, and the two
 * ready checks read it back from mRefreshableView as a ScrollView, comparing its scroll offset
 * with the content height. On API 9 and up, the inner subclass passes every over-scroll to
 * OverscrollHelper with this container, so dragging past an edge can move the refresh header or
 * footer. Its gesture listener records whether the latest scroll step was mainly vertical.
 */
package com.jd.jmworkstation.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.utils.LogUtils;

public class PullToRefreshScrollView extends PullToRefreshBase
{

    public PullToRefreshScrollView(Context context)
    {
        super(context);
    }

    public PullToRefreshScrollView(Context context, android.util.AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public PullToRefreshScrollView(Context context, Mode mode)
    {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle animationstyle)
    {
        super(context, mode, animationstyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection()
    {
        return Orientation.VERTICAL;
    }

    /**
     * The over-scroll subclass is chosen only from GINGERBREAD on, because overScrollBy exists
     * from API 9. Older devices get a plain ScrollView that never reports over-scroll.
     */
    protected ScrollView createScrollView(Context context, android.util.AttributeSet attributeset)
    {
            ScrollView scrollview;
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
                scrollview = new OverScrollScrollView(context, attributeset);
            else
            scrollview = new ScrollView(context, attributeset);
            // A fixed id lets the framework save and restore this view's scroll state by id.
            scrollview.setId(R.id.scrollview);
            return scrollview;
    }

    @Override
    protected View createRefreshableView(Context context, android.util.AttributeSet attributeset)
    {
        return createScrollView(context, attributeset);
    }
    
    @Override
    protected boolean isReadyForPullStart()
    {
        // A pull from the start is allowed only at the very top. Any scrollY above 0 means the
        // content can still scroll up.
        return ((ScrollView)mRefreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd()
    {
        // The end check compares scrollY with the child height minus this container's height,
        // which is the furthest the content can scroll. For example, a 1500 px child in a 1000 px
        // container is ready once scrollY >= 500. A child shorter than the container gives a
        // negative limit, so the check is always ready. With no child it is never ready.
        android.view.View view = ((ScrollView)mRefreshableView).getChildAt(0);
        if(view != null)
            return ((ScrollView)mRefreshableView).getScrollY() >= view.getHeight() - getHeight();
        else
            return false;
    }
    
    // ScrollView that forwards over-scroll events to the pull-to-refresh container
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final class OverScrollScrollView extends ScrollView
    {
        private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
        
        /**
         * Written by ScrollGestureListener.onScroll: true when the last scroll step moved at least
         * as far vertically as horizontally.
         */
        private boolean canScroll = true;

        @Override
        protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
        {
            // super runs first so the ScrollView keeps its normal clamping. Its result is returned
            // unchanged after the deltas, the position and the content range are handed to
            // OverscrollHelper.
            boolean flag = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            com.jd.jmworkstation.pulltorefresh.OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);
            return flag;
        }

        private int getScrollRange()
        {
            int i = 0;
            if(getChildCount() > 0)
                i = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            return i;
        }

        public OverScrollScrollView(Context context, android.util.AttributeSet attributeset)
        {
            super(context, attributeset);
        }
        
        class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                    float distanceX, float distanceY) {

                LogUtils.d("PullonIntercept", "onScroll canScroll=" + canScroll);
                // Ties count as vertical: distanceY 5 with distanceX -5 sets canScroll to true.
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
                LogUtils.d("PullonIntercept", "onScroll after canScroll=" + canScroll);

                return canScroll;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }
    }
}
