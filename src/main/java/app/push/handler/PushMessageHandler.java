/*
 * Turns a push page into a PushMsg, broadcasts the raw body to the app when it names this package,
 * and answers the server with a receipt page whose command is the incoming one plus one.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.jdpush_new.entity.dbEntity.PushMsg;

import org.json.JSONException;
import org.json.JSONObject;

import base.MessageHandler;
import push.connection.MessagePages;
import connection.MessageSender;

public class PushMessageHandler implements MessageHandler {
    public Context context;
    public MessageSender sender;

    public PushMessageHandler(Context context, MessageSender sender) {
        this.context = context;
        this.sender = sender;
    }

    @Override
    public void handle(Object object) {
        MessagePage page = (MessagePage) object;
        String msg = page.getMsgBody();
        int cmd = page.getCommand();
        // An empty body returns here, before the try, so no receipt is sent.
        if (TextUtils.isEmpty(msg)) {
            PushLog.e("解析消息体数据，msg为空");
            return;
        }
        PushLog.e("command:" + cmd + ", msg:" + msg);
        PushMsg message = new PushMsg();
        try {
            JSONObject pushMsg = new JSONObject(msg);
            // A missing appid becomes "0" via optInt.
            message.setAppId(pushMsg.optInt("appid") + "");
            message.setTitle(pushMsg.optString("title"));
            message.setPayload(pushMsg.optString("payload"));
            message.setPackageName(pushMsg.optString("packageName"));
            message.setEcho(pushMsg.optString("echo"));
            message.setFlowId(pushMsg.optString("flowId"));
            message.setExtras(pushMsg.optString("extras"));
            message.setMsgId(pushMsg.optString("msgId"));
            message.setMsgType(pushMsg.optInt("msgType"));
            message.setDeviceTokenSrc(pushMsg.optInt("deviceTokenSrc"));
            message.setCallbackParam(pushMsg.optString("callbackParam"));
            // Runs only after every field has parsed; a JSON error skips the broadcast.
            broadcastToApp(context, page);
        } catch (JSONException e) {
            PushLog.e(e.toString());
        } finally {
            // The receipt is sent even after a JSON error, carrying whichever fields were set;
            // e.g. command 2005 is answered with 2006.
            sender.send(MessagePages.createReceiptPage(
                    context, (short) (cmd + 1), message));
        }
    }

    public final void broadcastToApp(Context context, MessagePage page) {
        // A plain substring test on the whole body, not on one field.
        if (!page.getMsgBody().contains(CommonUtil.getPackageName(context))) {
            PushLog.e("msgBody不包含包名");
            return;
        }
        PushLog.e("收到消息，往主进程开始发送广播 ----------- ");
        int cmd = page.getCommand();
        // Broadcast type: 2005 maps to 2, 2007 to 9, any other command to 11.
        int type = 11;
        if (cmd == 2005) {
            type = 2;
        } else if (cmd == 2007) {
            type = 9;
        }
        PushMessageUtil.sendMsgToAppBroadcast(context, type, 7, page.getMsgBody());
    }
}
