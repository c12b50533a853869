/*
 * Handles a station message page: forwards its body to the app when it contains this package's
 * name, then always replies with command 2123 echoing appid, msgSeq and echo plus the current
 * network type.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.NetWorkUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;
import com.weltetia.jdpush_new.entity.MessagePage;

import org.json.JSONObject;

import base.MessageHandler;
import connection.MessageSender;

public class StationMsgHandler implements MessageHandler {
    public Context context;
    public MessageSender sender;

    public StationMsgHandler(Context context, MessageSender sender) {
        this.context = context;
        this.sender = sender;
    }

    @Override
    public void handle(Object object) {
        MessagePage page = (MessagePage) object;
        String msg = page.getMsgBody();
        short cmd = page.getCommand();
        // An empty body returns before any reply is sent.
        if (TextUtils.isEmpty(msg)) {
            PushLog.e("解析消息体数据，msg为空");
            return;
        }
        PushLog.e("command:" + cmd + ", msg:" + msg);
        if (!msg.contains(CommonUtil.getPackageName(context))) {
            PushLog.e("msgBody不包含包名");
        }else {
            PushLog.e("收到消息，往主进程开始发送广播 ----------- ");
            PushMessageUtil.sendMsgToAppBroadcast(context, 15, 7, msg);
        }
        MessagePage response = new MessagePage();
        response.setCommand((short) 2123);
        try {
            // Parse errors are caught and logged; the reply is then sent without setMsgBody having
            // been called.
            JSONObject request = new JSONObject(msg);
            JSONObject body = new JSONObject();
            // Absent fields become 0 or an empty string through optInt and optString.
            body.put("appid", request.optInt("appid"));
            body.put("msgSeq", request.optString("msgSeq"));
            body.put("echo", request.optString("echo"));
            body.put("networkType", NetWorkUtil.getNetworkTypeS(context));
            response.setMsgBody(body.toString());
        } catch (Exception e) {
            PushLog.e("createStationMsgResponse exception : ", e);
        }
        sender.send(response);

    }
}
