/*
 * Mutable state of one pager, shared by its AutoPlayController, ViewPagerControl and
 * ViewPagerScrollListener. realPosition is the page index in the child list, and virtualPosition
 * is the adapter position, which is larger in loop mode.
 */
package com.jd.silk.view.viewpager;

import com.jd.silk.view.viewpager.attribute.ViewPagerAttrs;

public class ViewPagerState {

    public int realPosition = 0; // 最终真实滚动的页面索引
    public int virtualPosition = 0; // 虚拟位置索引
    public int previousSize = 0; // 内部RV中View数量：用于判断大小是否变化
    public int size = 0; // 内部RV中View数量：最新
    public float lastTouchX; // 按下点的X坐标
    public float lastTouchY; // 按下点的Y坐标
    public int scrollType = ViewPagerConstants.DEFAULT_SCROLL_TYPE; // 最新触发滑动的类型
    public ViewPagerAttrs attrs;
    /**
     * Lets ViewPagerScrollListener give the first onSelected event a type derived from
     * autoPlaying.
     */
    public boolean initialScrollType = true; // 是否是首次执行onSelected事件
    public AutoPlayController autoPlayController;

    /**
     * Copies positions, size and a copy of attrs only; scrollType, touch points, previousSize and
     * the controller are left at their defaults.
     */
    public ViewPagerState copy() {
        ViewPagerState newInstance = new ViewPagerState();
        newInstance.realPosition = this.realPosition;
        newInstance.virtualPosition = this.virtualPosition;
        newInstance.size = this.size;
        newInstance.attrs = this.attrs == null ? null : this.attrs.copy();
        return newInstance;
    }

    public boolean isSameAs(ViewPagerState other) {
        // True when the other state is null or the sizes differ, or when this attrs is non-null
        // and attrs.isSameAs(other.attrs) returns true.
        return (other == null || other.size != size) //item 数量变化
                || (attrs != null && attrs.isSameAs(other.attrs));
    }

    public boolean hasSizeChanged() {
        return previousSize != size;
    }

    @Override
    public String toString() {
        return "TNViewPagerState{" +
                "realPosition=" + realPosition +
                ", virtualPosition=" + virtualPosition +
                ", size=" + size +
                ", attrs=" + attrs +
                ", scrollType=" + scrollType +
                ", isInitialScrollType=" + initialScrollType +
                ", autoPlayControl=" + autoPlayController +
                '}';
    }
}
