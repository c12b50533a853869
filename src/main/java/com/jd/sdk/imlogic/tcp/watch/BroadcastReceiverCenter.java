/*
 * Receives system broadcasts about connectivity, Wi-Fi, time, screen state and unlocking, plus the
 * app's own foreground-change broadcast, and reacts on behalf of the core service. Network-up,
 * screen-on, unlock and move-to-foreground each trigger autoLogin on the service manager. A
 * connectivity change also posts notify_network_state_changed, and a Wi-Fi signal change retunes
 * network timeouts; the remaining actions are only logged. createFilterBase supplies the matching
 * IntentFilter, and both service calls are skipped silently when the core service or its manager
 * is null.
 */
package com.jd.sdk.imlogic.tcp.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import app.network.NetUtils2;
import app.network.TimeoutConfig;

public class BroadcastReceiverCenter extends BroadcastReceiver {

    private static final String TAG = BroadcastReceiverCenter.class.getSimpleName();

    /**
     * May be null; every use checks it and its service manager first.
     */
    private final ICoreContext mCoreService;

    public BroadcastReceiverCenter(ICoreContext coreService) {
        mCoreService = coreService;
    }


    private void autoLogin() {
        if (null != mCoreService && mCoreService.getServiceManager() != null) {
            mCoreService.getServiceManager().autoLogin(false);
        }
    }


    /**
     * Lists exactly the ten actions that onReceive branches on. An action added here without a
     * branch there is received and ignored, and a branch without an entry here never fires.
     */
    public static IntentFilter createFilterBase() {
        IntentFilter intent = new IntentFilter();
        //网络状态监听
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //wifi信号强度监听
        intent.addAction(WifiManager.RSSI_CHANGED_ACTION);
        //wifi状态监听
        intent.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        //时间改变  例：自动获取、手动更改、手动更改时区
        //时区改变
        intent.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        //日期改变
        intent.addAction(Intent.ACTION_DATE_CHANGED);
        //时间改变
        intent.addAction(Intent.ACTION_TIME_CHANGED);

        //关屏
        intent.addAction(Intent.ACTION_SCREEN_OFF);
        //开屏
        intent.addAction(Intent.ACTION_SCREEN_ON);
        //用户解锁
        intent.addAction(Intent.ACTION_USER_PRESENT);
        //APP前后台切换
        intent.addAction(AppForegroundWatcher.ACTION_APP_ON_FOREGROUND_CHANGED);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch compares with constant.equals(action) or TextUtils.equals, so a null action
        // matches no branch instead of throwing.
        final String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // On reconnect autoLogin runs before the connected notice is posted; only the
            // connected case attempts a login.
            if (NetUtils2.isNetworkAvailable(context)) {
                //网络已连接
                LogUtils2.debug(TAG, ">>>>>> 监听到网络重连成功 onReceive: NOTIFY_CONNECTIVITY_RECEIVER_COLLECTOR");
                //自动登录
                autoLogin();

                networkStateChanged(true);

            } else {
                //网络已断开
                networkStateChanged(false);
                LogUtils2.debug(TAG, ">>>>>>> 网络断开 onReceive: NOTIFY_STATUS_CONNECTIVITY_ERROR");
            }
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            int level = NetUtils2.getWifiSignalLevel(context);
            // The level is read through NetUtils2 from the context rather than from the intent
            // extras, and each RSSI broadcast reapplies the Wi-Fi timeouts for it.
            TimeoutConfig.applyWifiTimeout(level);
            LogUtils2.debug(TAG, "onReceive: wifi rssi level = [" + level + "]");
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // wifi连接状态改变
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case 0: // "WifiManager.WIFI_STATE_DISABLING":
                    LogUtils2.debug(TAG, "onReceive: 0");
                    break;
                case 1: // "WifiManager.WIFI_STATE_DISABLED":
                    LogUtils2.debug(TAG, "onReceive: 1");
                    break;
                case 2: // "WifiManager.WIFI_STATE_ENABLING":
                    LogUtils2.debug(TAG, "onReceive: 2");
                    break;
                case 3: // "WifiManager.WIFI_STATE_ENABLED":
                    LogUtils2.debug(TAG, "onReceive: 3, is network available = [" + NetUtils2.isNetworkAvailable(context) + "]");
                    break;
                case 4: // "WifiManager.WIFI_STATE_UNKNOWN":
                    LogUtils2.debug(TAG, "onReceive: 4");
                    break;
            }
        } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                || Intent.ACTION_DATE_CHANGED.equals(action)
                || Intent.ACTION_TIME_CHANGED.equals(action)) {
            //时间改变
            LogUtils2.debug(TAG, "onReceive: TIME_CHANGED, action = [" + action + "]");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            //关屏
            LogUtils2.debug(TAG, ">>>>>>熄屏 onReceive: " + "ACTION_SCREEN_OFF");

        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            //开屏
            LogUtils2.debug(TAG, ">>>>>>亮屏 onReceive: " + "ACTION_SCREEN_ON");

            //自动登录
            autoLogin();

        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // Screen-on and unlock both call autoLogin, so turning the screen on and then
            // unlocking issues two calls in a row.
            LogUtils2.debug(TAG, ">>>>>>解锁 " + "action：" + action + " >>>>>>  autoLogin  >>>>>>");
            autoLogin();
        } else if (TextUtils.equals(action, AppForegroundWatcher.ACTION_APP_ON_FOREGROUND_CHANGED)) {
            // A missing extra reads as false, which is handled like moving to the background and
            // skips the login.
            boolean isForeground = intent.getBooleanExtra(AppForegroundWatcher.APP_IS_ON_FOREGROUND, false);
            LogUtils2.debug(TAG, ">>>>>>前后台切换 isForeground: " + isForeground);
            if (isForeground) {
                //自动登录
                autoLogin();
            }

        }
    }


    /**
     * Called only from the CONNECTIVITY_ACTION branch: with true right after autoLogin, and with
     * false when the network is lost.
     */
    private void networkStateChanged(boolean isConnected) {
        // Like autoLogin, the service manager is checked for null here.
        if (mCoreService != null && mCoreService.getServiceManager() != null) {

            Bundle bundle = BundleUtils.getEventBundle(isConnected);
            mCoreService.getServiceManager().sendEventNotify("notify_network_state_changed", bundle);
        }
    }
}
