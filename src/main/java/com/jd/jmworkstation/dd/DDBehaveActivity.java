/*
 * A base screen that measures each visible period, from onResume to onPause. Only for the chat
 * screen class does it report that time, in whole seconds, to the statistics helper.
 */
package com.jd.jmworkstation.dd;

import com.jd.jmworkstation.utils.StatisticsUtils;

import jd.dd.waiter.ui.base.BaseActivity;

public class DDBehaveActivity extends BaseActivity {
    private long resumeTime = 0;
    private long pauseTime = 0;
    private long duration = 0;

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        duration = pauseTime - resumeTime;
        // 只统计聊天页的停留时长（秒）
        if(DDChatActivity.class.getName().equals(getClass().getName())){
            // Example: 4750 ms becomes 4 seconds, because the long division truncates before
            // parsing.
            StatisticsUtils.trackDuration(Integer.valueOf(370000), Integer.parseInt(String.valueOf(duration / 1000)));
        }
    }
}
