/*
 * Handles the login reply on the long connection by reading the JSON body's code: 0 resets the
 * connection manager's reconnect count, notifies the app, restarts the shared heartbeat from
 * idleTime and sends the channel value to the app; any other code closes the connection.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;
import com.weltetia.jdpush_new.entity.MessagePage;

import org.json.JSONException;
import org.json.JSONObject;

import base.MessageHandler;
import connection.ConnectionManager;
import connection.Heartbeat;
import connection.MessageSender;

public class LoginResultHandler implements MessageHandler {

    public static final String TAG = "b";

    public Context context;
    public MessageSender sender;

    public LoginResultHandler(Context context, MessageSender sender) {
        this.context = context;
        this.sender = sender;
    }
    @Override
    public void handle(Object object) {
        MessagePage page = (MessagePage) object;
        String msgBodyStr = page.getMsgBody();
        // An empty body is ignored, leaving the connection and heartbeat untouched.
        if (!TextUtils.isEmpty(msgBodyStr)) {
            try {
                JSONObject result = new JSONObject(msgBodyStr);
                // optInt yields 0 when "code" is absent, so such a body takes the success branch.
                int code = result.optInt("code");
                if (code == 0) {//登录成功
                    LogUtils.getInstance().i(TAG,"自建通道长连接建立成功" );
                    int[] states = ConnectionManager.states;
                    ConnectionManager.Holder.instance.reconnectCount = 0;
                    PushMessageUtil.sendMsgToAppBroadcast(ConnectionManager.Holder.instance.context, 14, 7, "1");
                    int idleTime = result.optInt("idleTime");
                    Heartbeat config = HeartbeatHandler.heartbeat;
                    // Interval is 90% of idleTime, truncated: 100 gives 90 and 15 gives 13; a
                    // missing idleTime gives 0.
                    config.interval = (int) (idleTime * 0.9);
                    config.start();
                    PushMessageUtil.sendMsgToAppBroadcast(context,99, 7, CommonUtil.getJdChannelDt(context));
                } else {
                    PushLog.e(TAG,"app login fail, close connection");
                    int[] states = ConnectionManager.states;
                    ConnectionManager.Holder.instance.close();
                }
            } catch (JSONException e) {
                PushLog.e(e);
            }
        }
    }
}
