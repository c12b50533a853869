/*
 * Builds the MessagePage frames sent over the push socket and sends in-package broadcasts. The
 * login page carries command 2001 with a JSON body holding the app id, the secret and the device
 * token. A receipt page copies fields of a received PushMsg under a command the caller chooses. On
 * a JSON failure the error is logged and the page is still returned, possibly without a body.
 */
package push.connection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.push.JDPushManager;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.NetWorkUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.RomUtil;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.jdpush_new.entity.dbEntity.PushMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePages {

    public static MessagePage createLoginPage(Context context) {

        MessagePage messagePage = new MessagePage();

        messagePage.setCommand((short)2001);

        String deviceToken = CommonUtil.getJdChannelDt(context);

        // With no device token, the page is returned with command 2001 but with no body set.
        if (!TextUtils.isEmpty(deviceToken)) {

            try {

                JSONObject jo = new JSONObject();

                jo.put("appid", JDPushManager.getConfig().getAppId());
                jo.put("appSecret", JDPushManager.getConfig().getAppSecret());
                jo.put("deviceToken", deviceToken);

                messagePage.setMsgBody(jo.toString());


            } catch (JSONException e) {

                PushLog.e("createLoginPage exception  ", e);

            }

        }

        return messagePage;

    }

    public static MessagePage createReceiptPage(Context context, short command, PushMsg msg) {

        MessagePage messagePage = new MessagePage();

        // 客户端回执
        messagePage.setCommand(command);

        // Any exception, not only JSONException, is caught here, so a page carrying just the
        // command is returned instead of an error reaching the caller.
        try {

            JSONObject jo = new JSONObject();
            jo.put("appid", msg.getAppId());
            jo.put("msgId", msg.getMsgId());
            jo.put("echo", msg.getEcho());
            jo.put("flowId", msg.getFlowId());
            jo.put("deviceTokenSrc", RomUtil.getDevice());
            jo.put("msgType", msg.getMsgType());
            jo.put("networkType", NetWorkUtil.getNetworkTypeS(context));
            jo.put("callbackParam", msg.getCallbackParam());
            messagePage.setMsgBody(jo.toString());

        } catch (Exception e) {

            PushLog.e("createReceiptPage exception command = " + command, e);

        }

        return messagePage;

    }

    public static void sendActionBroadcast(Context mContext, int what, Bundle bundle) {
        try {

            // The action is the app's package name plus a fixed suffix, and setPackage limits
            // delivery to receivers in this same package.
            String action = mContext.getPackageName() + ".JDPushMsgCenterReceiver";

            Intent intent = new Intent(action);
            // Receivers read the event code from ACTION_INT and the payload from mBundle.
            intent.putExtra("ACTION_INT", what);
            intent.putExtra("mBundle", bundle);
            intent.setPackage(mContext.getPackageName());

            mContext.sendBroadcast(intent);

            PushLog.d("send broadcast [" + intent.getComponent() + "], action ="
                    + action + ", bundle =" + bundle);

        } catch (Throwable e) {

            // Throwable is caught so that a failed broadcast never propagates to the caller.
            PushLog.e(e);

        }
    }
}
