/*
 * Scroll direction, scroll-bar visibility and bounce flag for a scroll view. The defaults are
 * vertical, no scroll bar and bouncing on, and they stand when ScrollViewProperty sees no matching
 * key.
 */
package com.jd.silk.view.scrollview.attribute;

import com.jd.silk.base.attribute.BaseViewAttributes;

public class ScrollViewAttributes extends BaseViewAttributes {
    public boolean isHorizontal = false;
    public boolean showScrollBar = false;
    public boolean bounces = true;

    @Override
    public String toString() {
        return "ScrollViewAttributes{" +
                "isHorizontal=" + isHorizontal +
                ", showScrollBar=" + showScrollBar +
                ", bounces=" + bounces +
                '}';
    }
}
