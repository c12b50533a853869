/*
 * Reports the per-account push time window stored in MsgPrefs as a yellow warning, with the window
 * shown in the content text. doCheckAsync starts a network sync of the push times when either
 * bound is missing, and its callback notifies the supplied lock. isWarning reads both bounds; when
 * they differ, it formats the range into mDiagnoseContent, which getDiagnoseContent then returns.
 * Until isWarning has returned true on an instance, the content text is the plain resource string.
 */
package com.jm.dd.diagnose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jm.dd.JmInterface;
import com.jm.message.utils.MsgPrefs;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import logging2.LogFacade;
import sc.SyncCallback;

/**
 * 提醒时段
 */
public class JMDiagnoseRemindTimeMode extends JMBaseDiagnose {

    /**
     * Written only by isWarning; while it is empty, getDiagnoseContent falls back to the
     * unformatted resource text.
     */
    private String mDiagnoseContent;

    /**
     * Parses hours and minutes only, so parsed Dates land on the epoch day and only their time of
     * day is used.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private String mMyPin;

    public JMDiagnoseRemindTimeMode(String pin){
        this.mMyPin = TextUtils.isEmpty(pin) ? PinUserCache.getInstance().getCurrentPinKey() :pin;
    }

    /**
     * A ParseException is logged and replaced by the current time, so a parse failure still yields
     * a Date.
     */
    private Date getDateFromString(String time) {
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            LogFacade.fine("getDateFromString",e.toString());
        }
        date = date == null ? new Date() : date;
        return date;
    }

    @Override
    @SuppressLint("CheckResult")
    public boolean doCheckAsync(Object lock) {
        // Returns true only when a bound is missing and the network is up, after starting
        // JmInterface.syncPushTime; in every other case nothing is started and false is returned.
        String mStartTime = MsgPrefs.getInstance().getPushTime(true, mMyPin);
        String mEndTime = MsgPrefs.getInstance().getPushTime(false, mMyPin);
        if (mStartTime == null || mEndTime == null) {
            if (NetworkUtils.isNetworkConnected(JmAppProxy.mInstance.getApplication())) {
                JmInterface.syncPushTime(new SyncCallback<Void>() {
                    @Override
                    public void onOperationComplete(Void aVoid) {
                        try {
                            // notify must hold the lock's monitor, hence the synchronized block;
                            // with a null lock no one is woken.
                            if (lock != null) {
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821906);
    }

    @Override
    public String getDiagnoseContent() {
        // Plain resource text until isWarning has built the range.
        if (TextUtils.isEmpty(mDiagnoseContent)) {
            return JMDiagnoseUtils.string(2131821913);
        }
        return mDiagnoseContent;
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        JmInterface.jumpMessageSetting(context);
        return null;
    }

    @Override
    public String getSolveString() {
        return ResourceUtils.getString(2131821890);
    }

    /**
     * These lookups use mMyPin. Equal start and end times, including
     * both null, mean no restricted period. Any other pair warns and builds the content text with
     * the range.
     */
    @Override
    public boolean isWarning() {
        String start = MsgPrefs.getInstance().getPushTime(true, mMyPin);
        String end = MsgPrefs.getInstance().getPushTime(false, mMyPin);
        if (StringUtils2.isEqual(start, end)) {
            return false;
        }
        // The pattern depends on whether the window crosses midnight: 09:00 and 18:00 give
        // "09:00~18:00", and 22:00 and 08:00 give "22:00-次日08:00".
        String format = getRangeFormat(start, end);
        String range = String.format(format, start, end);
        // The resource string is used as a format with the range as its single argument, and the
        // result is kept for getDiagnoseContent.
        mDiagnoseContent = String.format(JMDiagnoseUtils.string(2131821913),range);
        return true;
    }

    public String getRangeFormat(String start, String end) {
        Date startDate = getDateFromString(start);
        Date endDate = getDateFromString(end);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Time of day in minutes since midnight: 22:00 gives 1320 and 08:00 gives 480, and since
        // 1320 < 480 is false the next-day pattern is chosen; equal minute values also take that
        // pattern.
        int startMinu = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        calendar.setTime(endDate);
        int endMinu = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        if (startMinu < endMinu) {
            return "%s~%s";
        } else {
            return "%s-次日%s";
        }
    }

    @Override
    public void trackClick() {
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_MessageTest_NoticeTime", "MessageTest");
    }

    @Override
    public boolean isYellowWarning() {
        return true;
    }
}
