package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.listener;

/** The calendar shows another month: {year, month, day} of its first day. */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
