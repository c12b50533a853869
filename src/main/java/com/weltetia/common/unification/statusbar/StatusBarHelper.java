package com.weltetia.common.unification.statusbar;

/**
 * 状态栏设置的回调: 页面注册一个回调, 状态栏深浅模式变化时通知它; 页面销毁时置空
 */
public class StatusBarHelper {

    private static volatile Callback sCallback;

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /** 通知当前回调: 状态栏文字是否为深色 */
    public static void notifyModeChanged(boolean lightMode) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.onStatusBarModeChanged(lightMode);
        }
    }

    public interface Callback {
        void onStatusBarModeChanged(boolean lightMode);
    }
}
