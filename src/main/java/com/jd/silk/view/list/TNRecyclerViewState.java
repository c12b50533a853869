/*
 * Mutable per-list state shared by the control, the auto-play control and the cache. It holds the
 * positions, item counts, the last touch point, the scroll type and whether the items fill the
 * viewport. copy() snapshots only the positions, size and a copy of attrs, which is all that
 * isCompatible compares.
 */
package com.jd.silk.view.list;

import static com.jd.silk.view.list.TNRecyclerConstants.BOUND_INSIDE;
import static com.jd.silk.view.list.TNRecyclerConstants.SCROLL_TYPE_NONE;

import com.jd.silk.view.list.attribute.RecyclerViewAttributes;

public class TNRecyclerViewState {

    public RecyclerViewAttributes attrs;

    public TNRecyclerAutoPlayControl playControl;

    // 记录状态
    public int realPosition = 0; // 列表真实位置
    public int virtualPosition = 0; // 列表虚拟位置
    public int size = 0;// 原始数据数量
    public int lastSize = 0;// 上一次数量
    public float lastMotionX = 0f;
    public float lastMotionY = 0f;

    // 滚动方式
    public int scrollType = SCROLL_TYPE_NONE;
    // 是否是第一次滑动状态
    public boolean initialScrollType = true;
    // 当前item边界
    public int itemBound = BOUND_INSIDE;
    /**
     * Bound seen at the previous update; updateBound compares itemBound with it to detect a
     * crossing.
     */
    public int lastItemBound = BOUND_INSIDE;

    public TNRecyclerViewState copy() {
        // lastSize, touch coordinates, scrollType, bounds and playControl are not carried into the
        // copy.
        final TNRecyclerViewState copy = new TNRecyclerViewState();
        copy.realPosition = this.realPosition;
        copy.virtualPosition = this.virtualPosition;
        copy.size = this.size;
        copy.attrs = this.attrs != null ? this.attrs.copy() : null;
        return copy;
    }

    /**
     * True when o is null or the sizes differ (5 vs 6); with equal sizes, true only if attrs is
     * non-null and isChanged reports a change. refresh restarts auto-play only on true.
     */
    public boolean isCompatible(TNRecyclerViewState o) {
        if (o != null && o.size == size) {
            return attrs != null && attrs.isChanged(o.attrs);
        }

        return true;
    }

    @Override
    public String toString() {
        return "TNRecyclerViewState{" +
                "realPosition=" + realPosition +
                ", virtualPosition=" + virtualPosition +
                ", size=" + size +
                ", lastSize=" + lastSize +
                ", attrs=" + attrs +
                ", playControl=" + playControl +
                ", scrollType=" + scrollType +
                ", isInitialScrollType=" + initialScrollType +
                ", itemBound=" + itemBound +
                ", lastItemBound=" + lastItemBound +
                ", mLastMotionX=" + lastMotionX +
                ", mLastMotionY=" + lastMotionY +
                '}';
    }
}
