/*
 * Ids of the events registered for scroll change, scroll start and scroll end. Each stays -1 until
 * ScrollViewProperty parses it, and an unreadable value is stored as 0 instead.
 */
package com.jd.silk.view.scrollview.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

public class ScrollViewEvents extends BaseViewEvents {
    public long onScrollChangeEventId = -1L;
    public long scrollStartId = -1L;
    public long scrollEndId = -1L;

    @Override
    public String toString() {
        return "ScrollViewEvents{" +
                "onScrollChangeEventId=" + onScrollChangeEventId +
                ", scrollStartId=" + scrollStartId +
                ", scrollEndId=" + scrollEndId +
                '}';
    }
}
