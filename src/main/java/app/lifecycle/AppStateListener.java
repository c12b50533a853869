/*
 * Callback interface for app and system state changes; every method has an empty default body, so
 * an implementation overrides only the events it needs. NetworkStateMonitor calls these methods on
 * the listeners registered with it.
 */
package app.lifecycle;

import android.app.Activity;

/**
 * app状态以及系统状态变化监听类
 */
public interface AppStateListener {

    /**
     * tcp重连时触发
     */
    default void onTcpReconnect() {

    }

    /**
     * app进入前台
     */
    default void onEnterForeground() {

    }

    /**
     * 登录成功时触发此方法
     */
    default void onLoginSuccess() {

    }

    /**
     * 登出成功时触发此方法
     */
    default void onLogout() {

    }

    /**
     * 角色切换成功时触发此方法
     */
    default void onSwitchRoleSuccess() {

    }

    /**
     * app进入后台
     */
    default void onEnterBackground() {

    }

    /**
     * app资源准备就绪时触发此方法
     */
    default void onAppReady() {

    }


    /**
     * 消息推送过来时触发此方法
     */
    default void onReceiveNotice(int cmd, long seq, byte[] data) {

    }

    /**
     * 主页tab切换时触发
     */
    default void onTabChanged(String tabId) {

    }

    /**
     * 用户开始登录时触发
     */
    default void onWillLogin(String pin, boolean isAutoLogin) {

    }

    /**
     * Called by NetworkStateMonitor.notifyEnterAppMain with the activity it was given.
     */
    default void onEnterAppMain(Activity act) {

    }

    /**
     * Receives the flag from NetworkStateMonitor.notifyEssentialChanged unchanged.
     */
    default void onEssentialChanged(int changeFlag) {

    }
}
