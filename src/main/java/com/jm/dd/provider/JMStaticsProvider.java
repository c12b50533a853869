package com.jm.dd.provider;

import android.content.Context;

import com.jm.performance.analytics.JdmaTracker;

import jd.dd.waiter.util.StaticUtil;

import tracking.DataTracker;

/** The chat's clicks and page views, sent through the app's analytics. */
public class JMStaticsProvider implements StaticUtil.IStaticProvider {

    @Override
    public void onEvent(Context context, String eventId, String eventParam, String pageName) {
        DataTracker.trackEvent(context, eventId, eventParam, pageName);
    }

    @Override
    public void onPageView(Context context, String pageName) {
        JdmaTracker.sendPageView(context, pageName);
    }
}
