/*
 * Receives callbacks from the Meizu push SDK and forwards three events to the app through
 * PushMessageUtil.sendMsgToAppBroadcast, each with its own first number: pass-through messages
 * (2), the push id of a successful registration (5) and the custom payload of an arrived
 * notification (7). A clicked notification's custom payload is first normalized by fixFormat and
 * then handed to ChannelUtil.onClickMessage together with the notification id. The callbacks with
 * an empty body do nothing, so unregistration, switch, tag and alias results are ignored.
 */
package com.jd.push.flyme.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.RegisterStatusManager;
import com.jd.push.channel.ChannelUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 魅族推送的回调入口类<br/>
 * 本类中包括接受、处理三方应用 注册/反注册/推送消息等接受、处理接口
 *
 */
public class FlymeReceiver extends MzPushMessageReceiver {

    /**
     * Log tag; of the log calls here, only onRegisterStatus uses it.
     */
    public static final String TAG = FlymeReceiver.class
            .getSimpleName();

    @Override
    public void onMessage(Context context, String s) {
        LogUtils.getInstance().e("Receiver","-----------FlymeReceiver------");
        // The raw message string is broadcast unchanged, with no JSON parsing.
        PushMessageUtil.sendMsgToAppBroadcast(context, 2, 4, s);

    }

    /**
     * Registration results are acted on only in onRegisterStatus; this plain callback is left
     * empty.
     */
    @Override
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
         LogUtils.getInstance().i(TAG, "onRegisterStatus:code=" + registerStatus.getCode() + ",msg=" + registerStatus.getMessage() + ",deviceToken =" + registerStatus.getPushId());
        try {
            // Any code other than the string "200" is reported to RegisterStatusManager and
            // nothing is broadcast. If reading the status throws, the exception is dropped and
            // control falls through to the broadcast below.
            if (!TextUtils.equals("200", registerStatus.getCode())) {
                RegisterStatusManager.getInstance().onRomChannelErrorCode(registerStatus.getCode());
                return;
            }
        } catch (Exception e) {
            //消息引发的错误
        }

            // Reached on code "200" or after a swallowed exception; the push id is what the app
            // receives as the token.
            PushMessageUtil.sendMsgToAppBroadcast(context, 5, 4, registerStatus.getPushId());

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // Superclass handling runs first; only the custom content string is broadcast, not the
        // whole message.
        super.onNotificationArrived(context, mzPushMessage);
        LogUtils.getInstance().e("Arrived","onNotificationMessageArrived");
        PushMessageUtil.sendMsgToAppBroadcast(context, 7, 4, mzPushMessage.getSelfDefineContentString());
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // Any throwable is logged and the click is then not forwarded. This includes a
        // NumberFormatException escaping fixFormat.
        try {
            String msgJson = mzPushMessage.getSelfDefineContentString();
            PushLog.e("flyme receiver onNotificationClicked: " + msgJson);
            msgJson = fixFormat(msgJson);
            PushLog.e("flyme receiver onNotificationClicked fixed msg: " + msgJson);
            ChannelUtil.onClickMessage(context, mzPushMessage.getNotifyId(), msgJson);
        } catch (Throwable th) {
            //消息打开引起的错误
            PushLog.e(th);
        }
    }



    /**
     * Returns a re-serialized payload only when at least one field changed; otherwise, or when the
     * text is not a JSON object, the input string comes back as is. Example:
     * {"msgType":"3","extras":"{\"k\":1}"} becomes {"msgType":3,"extras":{"k":1}}, while
     * {"msgType":3} is returned untouched. A non-numeric msgType or deviceTokenSrc string throws
     * NumberFormatException, which this catch does not cover, so it reaches the caller.
     */
    private String fixFormat(String msgJson) {
        try {
            JSONObject jsonObject = new JSONObject(msgJson);
            Object msgType = jsonObject.opt("msgType");
            boolean needWrite = false;

            if (msgType instanceof String) {
                jsonObject.put("msgType", Integer.parseInt((String) msgType));
                needWrite = true;
                PushLog.e("parse msgType String to int");
            }

            Object origin = jsonObject.opt("deviceTokenSrc");
            if (origin instanceof String) {
                jsonObject.put("deviceTokenSrc", Integer.parseInt((String) origin));
                needWrite = true;
                PushLog.e("parse deviceTokenSrc String to int");
            }

            Object extras = jsonObject.opt("extras");
            // If extras holds text that is not a JSON object, the JSONException also discards the
            // earlier conversions, because the original msgJson is returned.
            if (extras instanceof String) {
                jsonObject.put("extras", new JSONObject((String) extras));
                needWrite = true;
                PushLog.e("parse extras String to JSONObject");
            }

            if (needWrite) {
                return jsonObject.toString();
            }
        } catch (JSONException e) {
            PushLog.e(e);
        }
        return msgJson;
    }

}
