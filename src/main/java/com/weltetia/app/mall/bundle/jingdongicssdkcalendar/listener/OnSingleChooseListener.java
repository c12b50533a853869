package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.listener;

import android.view.View;

import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.bean.DateBean;

/** A day of the calendar was picked: its view and its date. */
public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
