/*
 * Linear layout manager whose vertical and horizontal scrolling can each be switched off at run
 * time. A direction scrolls only when its flag is on and the manager's orientation also allows it.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ControlLinearLayoutManager extends LinearLayoutManager {

    // 控制是否允许滚动
    private boolean mCanScrollVertical = true;
    private boolean mCanScrollHorizontally = true;

    public ControlLinearLayoutManager(Context context) {
        super(context);
    }

    public ControlLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ControlLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 允许水平方向滚动
     */
    public void canScrollHorizontally(boolean flag) {
        // A true flag cannot enable scrolling across the layout's orientation; it only stops
        // vetoing it.
        this.mCanScrollHorizontally = flag;
    }

    /**
     * 允许竖直方向滚动
     */
    public void canScrollVertical(boolean flag) {
        this.mCanScrollVertical = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // A vertical manager with the flag false reports no vertical scroll, so RecyclerView
        // ignores drags and flings in that direction.
        return mCanScrollVertical && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mCanScrollHorizontally && super.canScrollHorizontally();
    }
}
