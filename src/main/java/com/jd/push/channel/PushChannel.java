package com.jd.push.channel;

import android.content.Context;

import com.jd.push.common.util.PushSPUtil;

import push.register.PushRegistrar;

/**
 * One push channel: the JD channel (id 7, its own long connection) or a vendor (rom) channel such
 * as HMS (3) or Honor (12). A channel starts itself (init), keeps its device token, binds the
 * user's pin to that token and, when the app comes back, makes sure its token is registered.
 * Badge and notification handling is each channel's own.
 */
public abstract class PushChannel {
    protected final int channelId;
    /** The application, set when the channel is loaded (vendor channels read their engine with it). */
    protected Context context;
    /** Cleared by a channel whose launcher refuses badge numbers. */
    protected boolean mIsSupportBadge = true;
    private String deviceToken;
    private int retryRegisterDtTimes;

    protected PushChannel(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract void init(Context context);

    public abstract void clearBadge(Context context);

    public abstract void setBadgeNum(Context context, int num);

    public abstract void clearNotifications(Context context);

    public abstract void unRegister(Context context);

    public abstract String getChannelVersion();

    public abstract String getPushEngineVersion();

    /** Back in the foreground: registers the stored token again if its registration is out of date. */
    public void onResume(Context context) {
        PushRegistrar.checkDtRegistered(context, channelId);
    }

    public void bindPin(Context context, String pin) {
        PushRegistrar.bindPin(context, channelId, pin, PushSPUtil.getToken(context, channelId));
    }

    public void unBindPin(Context context, String pin) {
        PushRegistrar.unbindPin(context, channelId, pin, PushSPUtil.getToken(context, channelId));
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public synchronized int getRetryRegisterDtTimes() {
        return retryRegisterDtTimes;
    }

    public synchronized void setRetryRegisterDtTimes(int times) {
        retryRegisterDtTimes = times;
    }

    /** Counts one more retry of the token registration and answers the new count. */
    public synchronized int incRetryRegisterDtTimes() {
        return ++retryRegisterDtTimes;
    }

    /** The vendor's SDK answered this channel's registration with its device token. */
    protected void onGetDeviceToken(Context context, String deviceToken) {
        PushRegistrar.onNewDeviceToken(context, channelId, deviceToken);
    }
}
