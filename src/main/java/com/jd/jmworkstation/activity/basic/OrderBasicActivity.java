package com.jd.jmworkstation.activity.basic;

import android.content.Intent;
import android.os.Bundle;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.net.event.NetEvent;

public abstract class OrderBasicActivity extends SystemBasicActivity implements App.NetEventListener {
    // 页面埋点id
    protected String pageId = getClass().getSimpleName();
    // 是否线上
    protected boolean isOnline;
    // 秘钥
    protected String pluginSecret;
    // AppKey
    protected String pluginAppKey;
    // Token
    protected String pluginToken;

    @Override
    public void initData() {
        loadPluginParams(getIntent());
    }

    @Override
    public void startActivity(Intent intent) {
        if (isOwnPackage(intent)) {
            intent.putExtra("is_online", isOnline);
            intent.putExtra("plugin_secret", pluginSecret);
            intent.putExtra("plugin_appkey", pluginAppKey);
            intent.putExtra("plugin_token", pluginToken);
        }
        super.startActivity(intent);
    }

    private boolean isOwnPackage(Intent intent) {
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        return getPackageName().equals(pkg);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isOwnPackage(intent)) {
            intent.putExtra("is_online", isOnline);
            intent.putExtra("plugin_secret", pluginSecret);
            intent.putExtra("plugin_appkey", pluginAppKey);
            intent.putExtra("plugin_token", pluginToken);
        }
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 从Intent读取插件参数
     */
    protected void loadPluginParams(Intent intent) {
        isOnline = intent.getBooleanExtra("is_online", true);
        pluginSecret = intent.getStringExtra("plugin_secret");
        pluginAppKey = intent.getStringExtra("plugin_appkey");
        pluginToken = intent.getStringExtra("plugin_token");
    }

    /**
     * 注册本页等待的任务结果与网络事件（App.registerNetEvents），在 registerMessages 时调用
     */
    protected void registerListeners() {
    }

    /** Says which background task results (App messages) the screen waits for, with registerListeners. */
    protected void registerBackgroundEvents() {
    }

    /** The screen hears the net answers (onNetResult) while it is open, then its own registrations follow. */
    @Override
    protected void registerMessages() {
        App.getInstance().registerNetEvents(this);
        registerListeners();
        registerBackgroundEvents();
    }

    /** Hands a background request (an action and its extras) to the app's service, see sendRequest. */
    protected void sendBackgroundRequest(Intent intent) {
        sendRequest(intent);
    }

    /** Hands a plugin's action (JD express shipment, order download) to the app's service, see sendRequest. */
    protected void startPlugin(Intent intent) {
        sendRequest(intent);
    }

    /** startPlugin under the name of other versions' screens. */
    protected void startPluginActivity(Intent intent) {
        startPlugin(intent);
    }

    /** The loading shown for a request has changed (what: the loading's kind). */
    protected void onLoadingChanged(int what) {
    }

    @Override
    public void showLoading(int type) {
        super.showLoading(type);
        onLoadingChanged(type);
    }

    /** A background task has started. */
    protected void onTaskStart(int taskId) {
    }

    /** A background task's result (App message), as onTaskResult. */
    protected void onBackgroundEvent(int taskId, Bundle bundle) {
    }

    /**
     * 任务结果（App 消息）
     */
    protected void onTaskResult(int taskCode, Bundle args) {
    }

    @Override
    protected void onMessage(int what, Bundle data) {
        onTaskResult(what, data);
        onBackgroundEvent(what, data);
    }

    /**
     * 网络事件；返回是否已处理
     */
    @Override
    public boolean onNetResult(NetEvent event) {
        boolean handled = onNetEvent(event);
        handled |= onNetResponse(event);
        onRequestComplete();
        return handled;
    }

    /** onNetResult under another name of other versions' screens. */
    public boolean onNetResponse(NetEvent event) {
        return false;
    }

    /** A net request's answer has been handled: the screen's refresh ends. */
    public void onRequestComplete() {
        onRefreshComplete();
    }

    /** An app message's code alone, for the screens that only look at it. */
    protected void handleEvent(int type) {
    }

    @Override
    protected void handleEvent(int eventId, Bundle bundle) {
        handleEvent(eventId);
    }

    /** onNetResult under the name of other versions' screens. */
    public boolean onNetEvent(NetEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        App.getInstance().unregisterNetEvents(this);
        super.onDestroy();
    }
}
