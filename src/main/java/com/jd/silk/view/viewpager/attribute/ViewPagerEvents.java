package com.jd.silk.view.viewpager.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

/**
 * The pager's script callbacks: scrolling (90), a page selected (91), the scroll state (92); null while unset.
 */
public class ViewPagerEvents extends BaseViewEvents {
    public Long onScroll;
    public Long onSelected;
    public Long onStateChanged;

    @Override
    public String toString() {
        return "ViewPagerEvents{" +
                "onScroll=" + onScroll +
                ", onSelected=" + onSelected +
                ", onStateChanged=" + onStateChanged +
                '}';
    }
}
