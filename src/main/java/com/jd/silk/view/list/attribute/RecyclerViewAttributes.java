/*
 * Holds the parsed configuration of a scrolling list: paging counters (first page size, total
 * size, load buffer, reach-last flag), layout settings such as orientation and span count, and
 * carousel behaviour such as autoplay, interval, circular scrolling and scroll speed. Fields are
 * public and start at the defaults declared below. copy() gives an independent snapshot, and
 * isChanged() compares a subset of the fields against another instance.
 */
package com.jd.silk.view.list.attribute;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.base.attribute.BaseViewAttributes;

public class RecyclerViewAttributes extends BaseViewAttributes {

    @Override
    @NonNull
    public String toString() {
        // Builds a debug string of name=value pairs; every field is a primitive, so the output is
        // a plain snapshot of the current values.
        return "RecyclerViewAttributes{" +
                "firstPageSize=" + firstPageSize +
                        ", isReachLast=" + isReachLast +
                        ", dataSize=" + dataSize +
                        ", loadBufferSize=" + loadBufferSize +
                        ", buildId=" + buildId +
                        ", orientation=" + orientation +
                        ", nestScroll=" + nestScroll +
                        ", isCircular=" + isCircular +
                        ", autoplay=" + autoplay +
                        ", scrollEnable=" + scrollEnable +
                        ", interval=" + interval +
                        ", pagingEnabled=" + pagingEnabled +
                        ", spanCount=" + spanCount +
                        ", bounces=" + bounces +
                        ", autoplayCount=" + autoplayCount +
                        ", scrollMode=" + scrollMode +
                        ", scrollSpeed=" + scrollSpeed +
                        '}';
    }

    /**
     * 首屏请求的数据量大小
     */
    public int firstPageSize = 0;
    /**
     * 是否滚到最后
     */
    public boolean isReachLast = false;
    /**
     * 总数据量
     */
    public int dataSize = 0;
    /**
     * 剩余多少个item加载下一页
     */
    public int loadBufferSize = 0;
    /**
     * 列表构建Id
     */
    public int buildId = 0;
    /**
     * 布局方向
     */
    public int orientation = 0;
    /**
     * 是否循环滚动
     */
    public boolean isCircular = false;
    /**
     * 是否自动滚动
     */
    public boolean autoplay = false;
    /**
     * 是否可以滚动
     */
    public boolean scrollEnable = true;
    /**
     * 滚动间隔
     */
    public int interval = 2000;
    /**
     * 是否翻页
     */
    public boolean pagingEnabled = false;
    /**
     * 多少列
     */
    public int spanCount = 1;
    /**
     * 是否支持bounce效果
     */
    public boolean bounces = true;
    /**
     * 自动滚动的次数
     */
    public int autoplayCount = 1;
    /**
     * 是否支持嵌套滚动
     */
    public boolean nestScroll = true;
    /**
     * 是否吸附
     */
    public boolean isSnapping = false;
    /**
     * 翻页规则
     */
    public int scrollMode = 1;
    /**
     * 滚动速度
     */
    public float scrollSpeed = -1.0f;

    /**
     * Copies the eighteen fields declared in this class one by one into a fresh instance; all are
     * primitives, so later changes to either object do not affect the other. A field added to the
     * class must also be added here, or the copy keeps its declared default.
     */
    public RecyclerViewAttributes copy() {
         RecyclerViewAttributes attributesCopy = new RecyclerViewAttributes();
         attributesCopy.firstPageSize = this.firstPageSize;
         attributesCopy.isReachLast = this.isReachLast;
         attributesCopy.dataSize = this.dataSize;
         attributesCopy.loadBufferSize = this.loadBufferSize;
         attributesCopy.buildId = this.buildId;
         attributesCopy.orientation = this.orientation;
         attributesCopy.isCircular = this.isCircular;
         attributesCopy.autoplay = this.autoplay;
         attributesCopy.scrollEnable = this.scrollEnable;
         attributesCopy.interval = this.interval;
         attributesCopy.pagingEnabled = this.pagingEnabled;
         attributesCopy.spanCount = this.spanCount;
         attributesCopy.bounces = this.bounces;
         attributesCopy.autoplayCount = this.autoplayCount;
         attributesCopy.nestScroll = this.nestScroll;
         attributesCopy.isSnapping = this.isSnapping;
         attributesCopy.scrollMode = this.scrollMode;
         attributesCopy.scrollSpeed = this.scrollSpeed;
         return attributesCopy;
    }


    /**
     * Returns true when any of thirteen fields differ: autoplay, interval, scrollEnable,
     * pagingEnabled, orientation, isCircular, autoplayCount, bounces, spanCount, dataSize,
     * nestScroll, scrollMode and scrollSpeed. firstPageSize, isReachLast, loadBufferSize, buildId
     * and isSnapping are not compared. For example, dataSize 10 against 12 yields true, while
     * buildId 1 against 2 with everything else equal yields false.
     */
    public boolean isChanged(@Nullable RecyclerViewAttributes attributes) {
        // A null previous value counts as a change.
        if (attributes == null) return true;
        if (this == attributes) return true;
        // scrollSpeed is compared with float !=, so only exactly equal values count as unchanged.
        return this.autoplay != attributes.autoplay
                || this.interval != attributes.interval
                || this.scrollEnable != attributes.scrollEnable
                || this.pagingEnabled != attributes.pagingEnabled
                || this.orientation != attributes.orientation
                || this.isCircular != attributes.isCircular
                || this.autoplayCount != attributes.autoplayCount
                || this.bounces != attributes.bounces
                || this.spanCount != attributes.spanCount
                || this.dataSize != attributes.dataSize
                || this.nestScroll != attributes.nestScroll
                || this.scrollMode != attributes.scrollMode
                || this.scrollSpeed != attributes.scrollSpeed;
    }
}
