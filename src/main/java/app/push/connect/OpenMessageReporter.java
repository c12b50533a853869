/*
 * Reports to the push server that a message was opened, and retries when the network fails. The
 * constructor builds the JSON payload once as a MessagePage with code 1007, and report() sends
 * that page asynchronously over a ShortConnection. An IOException schedules a RetryReportTask,
 * which calls report() again on this same object, so retryCount carries across attempts.
 */
package app.push.connect;

import android.content.Context;

import com.jd.push.JDPushManager;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.NetWorkUtil;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.SingleThreadPool;
import com.weltetia.jdpush_new.entity.MessagePage;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OpenMessageReporter {
    public static final String TAG = "d";
    public Context context;
    public int channel;
    public String flowId;
    public String msgId;
    public String echo;
    public MessagePage page;
    /**
     * 重试上报次数
     */
    public int retryCount;
    public int msgType;

    public OpenMessageReporter(Context context, int channel, String flowId, String msgId, String echo, int msgType) {
        this.context = context;
        this.channel = channel;
        this.flowId = flowId;
        this.msgId = msgId;
        this.echo = echo;
        this.msgType = msgType;
        // The page is built only here, so every retry resends the network type and token read at
        // construction time.
        page = createPage();
    }

    /**
     * Any failure while building the JSON returns an empty MessagePage instead of throwing, so
     * report() still sends that page.
     */
    public final MessagePage createPage() {
        try {
            JSONObject json = new JSONObject();
            json.put("appid", JDPushManager.getConfig().getAppId());
            json.put("appSecret", JDPushManager.getConfig().getAppSecret());
            json.put("msgId", msgId);
            json.put("echo", echo);
            json.put("networkType", NetWorkUtil.getNetworkTypeS(context));
            json.put("flowId", flowId);
            json.put("deviceToken", PushSPUtil.getToken(context, channel));
            json.put("deviceTokenSrc", channel);
            json.put("msgType", msgType);
            return new MessagePage((short) 1007, json.toString());
        } catch (Throwable e) {
            return new MessagePage();
        }
    }

    public void report() {
        try {
            new ShortConnection(context, page, new ResultCallback() {
                // Success and error replies are ignored, so an error reply is never retried.
                @Override
                public void onSuccess(JSONObject result) {

                }

                @Override
                public void onFailure(int errorCode, JSONObject jsonError) {

                }

                @Override
                public void onException(Throwable t) {
                    if (t instanceof IOException) {
                        LogUtils.getInstance().e(TAG, "上报打开消息IO异常", t);
                        //重试上报
                        retryCount++;
                        // retryCount is incremented before this check and never reset, so three
                        // IOExceptions each schedule a retry and the fourth only logs the limit.
                        if (retryCount <= 3) {
                            //第1次，1分钟；第2次3分钟；第3次5分钟
                            int interval = retryCount * 2 - 1;
                            LogUtils.getInstance().d(TAG, interval + "分钟后重试上报打开消息");
                            SingleThreadPool.getInstance().schedule(new RetryReportTask(OpenMessageReporter.this), interval, TimeUnit.MINUTES);
                        } else {
                            LogUtils.getInstance().d(TAG, "重试上报打开消息次数达到上限");
                        }
                    } else {
                        //非IO异常不重试
                        LogUtils.getInstance().e(TAG, t);
                    }
                }
            }).startAsync();
        } catch (Throwable e) {
            // A failure to start the connection is logged and not retried.
            LogUtils.getInstance().e(TAG, e);
        }
    }
}
