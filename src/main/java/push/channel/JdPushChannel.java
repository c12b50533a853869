/*
 * Push channel that runs JDSPushService directly. init and onResume start the service, and
 * unRegister stops it. The badge and notification calls do nothing, and both version queries
 * return the same fixed string. During init, an IllegalStateException from startService is
 * swallowed silently. Any other Throwable is logged and passed as a stack trace to
 * RegisterStatusManager.
 */
package push.channel;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jd.push.RegisterStatusManager;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.weltetia.jdpush_new.JDSPushService;

public class JdPushChannel extends PushChannel {
    public static final String TAG = "a";

    /**
     * 构造函数
     */
    public JdPushChannel() {
        // Hands the fixed value 7 to the PushChannel constructor.
        super(7);
    }
    @Override
    public void init(Context context) {
        LogUtils.getInstance().d(TAG, "====自建通道初始化====");
        try{
            LogUtils.getInstance().d(TAG, "启动推送服务");
            context.startService(new Intent(context, JDSPushService. class));
            PushLog.e("start service");
        }catch (IllegalStateException e){

        } catch (Throwable throwable) {
            LogUtils.getInstance().e(TAG, throwable);
            RegisterStatusManager.getInstance().onJDChannelException(Log.getStackTraceString(throwable));
        }
    }

    @Override
    public void clearBadge(Context context) {
    }

    @Override
    public void setBadgeNum(Context context, int num) {
    }

    @Override
    public void clearNotifications(Context context) {
    }

    @Override
    public void unRegister(Context context) {
        // Unlike init, there is no try/catch here, so an exception from stopService reaches the
        // caller.
        context.stopService(new Intent(context, JDSPushService. class));
        PushLog.e("stop service");
    }

    @Override
    public void onResume(Context context) {
        // Starts the service before deferring to the base class, so each resume starts it again if
        // it was stopped.
        context.startService(new Intent(context, JDSPushService. class));
        PushLog.e("start service");
        super.onResume(context);
    }

    @Override
    public String getChannelVersion() {
        return "7.0.8";
    }

    @Override
    public String getPushEngineVersion() {
        return "7.0.8";
    }
}
