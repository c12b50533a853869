/*
 * Static entry point for push in the host process: registerPush binds JDSPushService, and the
 * shared ServiceConnection stores the returned binder as a Messenger in mRemoteMessenger. isStart,
 * isConnected and reConnect use that Messenger to message the service, and disConnect,
 * stopJdChannel and onServiceDisconnected clear it. Account binding, device-token registration and
 * open-record calls do not use the service; they hand data to PushUtil with a numeric command
 * code, and binding also records a string on the MixPushManager channel context. registerPush is
 * throttled through checkTime, whose timestamp also drives isInitialized.
 */
package com.weltetia.jdpush_new;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.MakeDeviceTokenListener;
import com.jd.push.lib.MixPushManager;
import com.weltetia.jdpush_new.util.ProcessUtil;
import com.weltetia.jdpush_new.util.PushUtil;

import java.sql.Time;
import java.util.List;

public class JDPushManager {

    private static final String TAG = "JDPushManager";

    /**
     * Set only in onServiceConnected; because bindService is asynchronous, it stays null for a
     * while after registerPush returns.
     */
    private static Messenger mRemoteMessenger;

    //设置尝试初始化的最后的时间
    private static long lastTryInitTimeMillis = 0;

    /**
     * 绑定账号
     *
     * @param context
     * @param channel 渠道号
     * @param userid  需要绑定的账号
     * @param dt      推送配置号
     */
    public static void bindClientId(Context context, int channel, String userid, String dt) {
        // Stores dt and userid joined by a hyphen, e.g. dt "abc" and userid "42" give "abc-42",
        // before PushUtil sends the data with command code 1003.
        MixPushManager.getDtContext(context, channel).setBindingDtAndClientId(dt + "-" + userid);
        PushUtil.assembledData(context, channel, userid, dt, (short) 1003);
    }

    /**
     * 绑定账号
     *
     * @param userid 需要绑定的账号
     */
    public static void bindClientId(Context context, String userid) {
        // Uses channel 7 with the dt from CommonUtil, the same pair that registerJdDt and the
        // short unBindClientId overload use.
        bindClientId(context, 7, userid, CommonUtil.getJdChannelDt(context));
    }

    /**
     * 检查调用频率
     *
     * @return true:频率过高
     */
    private static synchronized boolean checkTime() {
        LogUtils.getInstance().d(TAG, "上次初始化的时间为" + new Time(lastTryInitTimeMillis));
        // Example: a last attempt at 10000 ms and a call at 12000 ms give 12000 < 13000, so true;
        // the stamp moves to 12000, so a call at 14500 is refused too, because each refused call
        // pushes the window forward.
        long currentTime = System.currentTimeMillis();
        boolean isOften = (currentTime < lastTryInitTimeMillis + 3000);
        lastTryInitTimeMillis = System.currentTimeMillis();
        return isOften;
    }

    /**
     * 断开长连接
     *
     * @param context
     */
    public static void disConnect(Context context) {
        try {
            // unbindService throws if this connection is not bound, so the error is only logged
            // and the messenger is cleared either way.
            context.unbindService(connection);
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, e.getMessage());
        }
        mRemoteMessenger = null;
    }

    /**
     * 获取deviceToken
     *
     * @param context
     * @param makeDeviceTokenListener
     */
    public static void getDeviceToken(Context context, MakeDeviceTokenListener makeDeviceTokenListener) {
        PushUtil.getDeviceToken(context, makeDeviceTokenListener);
    }

    /**
     * 进程间通信方式
     *
     * @param context
     */
    public static void isConnected(Context context) {
        // Does nothing until onServiceConnected has run; a failed send is ignored.
        if (mRemoteMessenger != null) {
            Message msg = Message.obtain(null, 9);
            Bundle data = new Bundle();
            msg.setData(data);
            try {
                mRemoteMessenger.send(msg);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 标识服务是否已被初始化
     *
     * @return
     */
    public static boolean isInitialized() {
        // Turns true after the first registerPush call even if that call then stops on the
        // throttle or on a missing APP_ID or APP_SECRET, so it does not show that the service was
        // bound.
        return lastTryInitTimeMillis != 0;
    }

    /**
     * 标识service是否正在运行
     *
     * @return
     */
    public static boolean isStart() {
        // Shows only that a binder has been received, not that the service's socket is connected.
        return mRemoteMessenger != null;
    }

    /**
     * 进程间通信方式，重定向到另外的ip
     *
     * @param context
     */
    public static void reConnect(Context context) {
        if (mRemoteMessenger != null) {
            Message msg = Message.obtain(null, 7);
            Bundle data = new Bundle();
            // Host and port are read from CommonUtil when the message is built, so the service
            // gets the values configured at that moment.
            data.putString("host", CommonUtil.getLongHost(context));
            data.putInt("port", CommonUtil.getLongPort(context));
            msg.setData(data);
            try {
                mRemoteMessenger.send(msg);
            } catch (Exception e) {
                LogUtils.getInstance().e(TAG, "ip重定向失败");
            }
        } else {
            LogUtils.getInstance().e(TAG, "停止ip重定向...");
        }

    }

    /**
     * 记录推送打开信息
     *
     * @param context
     */
    public static void recordOpenPushInfo(Context context, String deviceTokenKey) {
        PushUtil.recordOpenPushInfoAssembledData(context, (short) 1007, deviceTokenKey);
    }

    /**
     * 注册DeviceToken
     *
     * @param context
     * @param deviceToken
     * @param type        设备token类型
     */
    public static void registDevToken(Context context, int type, String deviceToken) {
        PushUtil.registerDevTokenAssembledData(context, type, deviceToken);
    }

    /**
     * 注册京东通道
     *
     * @param context
     */
    public static void registerJdDt(Context context) {
        PushUtil.registerDevTokenAssembledData(context, 7, CommonUtil.getJdChannelDt(context));
    }

    /**
     * 启动推送
     *
     * @param context
     */
    public static void registerPush(Context context) {
        // The throttle runs before the APP_ID and APP_SECRET checks, so every call, valid or not,
        // updates lastTryInitTimeMillis.
        if (checkTime()) {
            LogUtils.getInstance().e(TAG, "最近3秒内初始化过");
            return;
        }
        if (CommonUtil.getAppID(context) == null) {
            LogUtils.getInstance().d(TAG, "未设置APP_ID,推送启用失败");
            return;
        }
        if (CommonUtil.getAppSecret(context) == null) {
            LogUtils.getInstance().d(TAG, "未设置APP_SECRET,推送启用失败");
            return;
        }
        LogUtils.getInstance().d(TAG, "====启动推送====");
        try {
            // A non-null messenger means a binding already exists; while a first bind is still
            // pending, a call more than 3 seconds later calls bindService again with the same
            // connection.
            if (mRemoteMessenger == null) {
                LogUtils.getInstance().e(TAG, "启动推送服务");

                CommonUtil.getJdChannelDt(context);

                Intent intent = new Intent(context, JDSPushService.class);
                // BIND_AUTO_CREATE creates the service if it is not running; the Messenger arrives
                // later in onServiceConnected.
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } else {
                LogUtils.getInstance().e(TAG, "推送服务已经启动，不需要再次启动");
            }
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, e.toString());
        }
    }

    /**
     * 结束jdpush进程，关闭长连接
     *
     * @param context
     */
    public static void stopJdChannel(Context context) {
        try {
            LogUtils.getInstance().e(TAG, "try kill jdpush process");
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service so the push process cannot be cut
            // off by the limit.
            List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                    .getRunningServices(Integer.MAX_VALUE);

            for (ActivityManager.RunningServiceInfo info : mServiceList) {
                String processName = ProcessUtil.getProcessName(info.pid);
                // The push service runs in a process named after the app package with the suffix
                // ":jdpush"; entries whose process name is null are skipped.
                if (processName != null && TextUtils.equals(processName, context.getPackageName() + ":jdpush")) {
                    try {
                        // The binding is dropped and the messenger cleared before the kill, so
                        // later calls see isStart false instead of sending to a dead process.
                        context.unbindService(connection);
                    } catch (Throwable e) {
                        LogUtils.getInstance().e(TAG, e.getMessage());
                    }
                    mRemoteMessenger = null;
                    android.os.Process.killProcess(info.pid);
                    LogUtils.getInstance().e(TAG, "kill process " + processName);
                    // Only the first matching process is killed.
                    return;
                }
            }
            LogUtils.getInstance().e(TAG, "jdpush process not found");
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, e.getMessage());
        }
    }

    /**
     * 解除绑定账号
     *
     * @param context
     * @param channel 渠道号
     * @param userid  需要解除绑定的账号
     * @param dt      推送配置号
     */
    public static void unBindClientId(Context context, int channel, String userid, String dt) {
        // Same binding string as bindClientId; only the command code passed to PushUtil differs,
        // 1005 here.
        MixPushManager.getDtContext(context, channel).setBindingDtAndClientId(dt + "-" + userid);
        PushUtil.assembledData(context, channel, userid, dt, (short) 1005);
    }

    /**
     * 解除绑定账号
     *
     * @param context
     * @param userid  需要解除绑定的账号
     */
    public static void unBindClientId(Context context, String userid) {
        unBindClientId(context, 7, userid, CommonUtil.getJdChannelDt(context));
    }

    /**
     * 解除绑定deviceToken
     *
     * @param context
     * @param type        设备token类型
     * @param deviceToken
     */
    public static void unBindDeviceToken(Context context, int type, String deviceToken) {
        // PushUtil receives command code 1009 for the removal.
        PushUtil.removeDeviceToken(context, type, deviceToken, (short) 1009);
    }


    /**
     * Shared by registerPush, disConnect and stopJdChannel, since unbindService needs the same
     * instance that bindService received.
     */
    private static ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.getInstance().e(TAG, "onServiceConnected 绑定推送服务");
            try {
                mRemoteMessenger = new Messenger(service);
            } catch (Exception e) {
                LogUtils.getInstance().e(TAG, "绑定推送服务失败" + ",e=" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.getInstance().e(TAG, "onServiceDisconnected");
            // Runs when the service's process goes away; clearing the messenger lets a later
            // registerPush bind again.
            mRemoteMessenger = null;
        }
    };
}
