package com.jd.silk.view.viewpager.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

/**
 * The pager's script callbacks: scrolling (90), a page selected (91), the scroll state (92); -1 while unset.
 */
public class ViewPagerEvents extends BaseViewEvents {
    public long onScroll = -1L;
    public long onSelected = -1L;
    public long onStateChanged = -1L;

    @Override
    public String toString() {
        return "ViewPagerEvents{" +
                "onScroll=" + onScroll +
                ", onSelected=" + onSelected +
                ", onStateChanged=" + onStateChanged +
                '}';
    }
}
