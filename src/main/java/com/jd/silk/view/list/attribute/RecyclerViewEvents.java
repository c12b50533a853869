/*
 * Holds Long handles for three list events (scroll, scroll-state change and visibility change),
 * each null until assigned; toString labels them onScroll, onScrollStateChange and
 * onVisibleChanged.
 */
package com.jd.silk.view.list.attribute;

import androidx.annotation.NonNull;

import com.jd.silk.base.attribute.BaseViewEvents;

public class RecyclerViewEvents extends BaseViewEvents {

    @NonNull
    @Override
    public String toString() {
        return "RecyclerViewEvents{" +
                "onScroll=" + scrollEvent +
                ", onScrollStateChange=" + scrollStateEvent +
                ", onVisibleChanged=" + visibleChangedEvent +
                '}';
    }

    public Long scrollEvent;
    public Long scrollStateEvent;
    public Long visibleChangedEvent;
}
