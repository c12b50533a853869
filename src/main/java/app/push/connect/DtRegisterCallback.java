/*
 * Sends one command 1009 request with the app id, app secret and device token over a
 * ShortConnection, and acts as that connection's listener. register() builds the JSON body and
 * connects on the calling thread, which runs the callbacks before it returns. The method then
 * returns the registered flag, which only onSuccess sets. A success stores an empty registered-DT
 * value for the channel. An exception schedules a RetryRegisterTask through a per-channel retry
 * counter, while a failure status is only logged.
 */
package app.push.connect;

import android.content.Context;

import com.jd.push.JDPushManager;
import com.jd.push.channel.ChannelUtil;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.SingleThreadPool;
import com.weltetia.jdpush_new.entity.MessagePage;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DtRegisterCallback implements ResultCallback {
    public static final String TAG = "l";
    public final Context context;
    public final int appId;
    public final String appSecret;
    public final int channelId;
    public final String deviceToken;

    /**
     * Never reset, so once any reply succeeds, later register() calls on this instance return true
     * even if they fail.
     */
    public boolean registered = false;

    public DtRegisterCallback(Context context, int appId, String appSecret, int channelId, String deviceToken) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.channelId = channelId;
        this.deviceToken = deviceToken;
    }

    @Override
    public void onSuccess(JSONObject msgBody) {
        registered = true;
        PushSPUtil.saveRegisteredDtConfig(context, channelId, "");
        LogUtils.getInstance().e(TAG, ChannelUtil.getChannelName(channelId) + " 反注册DT成功" + msgBody);
    }

    @Override
    public void onFailure(int status, JSONObject msgBody) {
        LogUtils.getInstance().e(TAG, ChannelUtil.getChannelName(channelId) + " 反注册DT失败" + msgBody);
    }

    @Override
    public void onException(Throwable e) {
        LogUtils.getInstance().e(TAG, ChannelUtil.getChannelName(channelId) + " 反注册DT失败" + e);
        try {
            PushChannel channel = JDPushManager.getChannel(channelId);
            // The limit is checked against the count this call returns. Returns of 1 and 2
            // schedule a retry, and a return of 3 resets the counter to 0 and stops retrying.
            int retryRegisterDtTimes = channel.incRetryRegisterDtTimes();
            if (retryRegisterDtTimes > 2) {
                LogUtils.getInstance().e("DT", "重试注册DT次数达到上限");
                channel.setRetryRegisterDtTimes(0);
            } else {
                // The retry does not call register() directly; after 5000 ms it goes through
                // PushRegistrar.checkDtRegistered.
                SingleThreadPool.getInstance().schedule(new RetryRegisterTask(this, channel), 5000L, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e1) {
            // Errors from looking up the channel or scheduling the retry are only logged, so no
            // retry happens then.
            PushLog.e(e1);
        }
    }

    public boolean register() {
        try {
            JSONObject msgBody = new JSONObject();
            msgBody.put("appid", appId);
            msgBody.put("appSecret", appSecret);
            msgBody.put("deviceToken", deviceToken);
            MessagePage unregisterPage = new MessagePage((short) 1009, msgBody.toString());
            ShortConnection shortConnection = new ShortConnection(context, unregisterPage, this);
            // connect() is synchronous and invokes this object's callbacks inline, so registered
            // already reflects this attempt below.
            shortConnection.connect();
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, "反注册DT失败", e);
        }
        return registered;
    }
}
