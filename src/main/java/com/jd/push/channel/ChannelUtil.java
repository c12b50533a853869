package com.jd.push.channel;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;
import com.jd.push.common.util.PushSPUtil;

import push.register.PushRegistrar;

/**
 * What the vendor channels share: a click on a vendor notification goes to the app as the push
 * broadcast's click action (ACTION_CLICK), with the notification id and the message.
 */
public class ChannelUtil {
    /** The push broadcast's action type of a notification click. */
    public static final int ACTION_CLICK = 6;

    public static void onClickMessage(Context context, int notifyId, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            PushLog.e("click message without context or content, dropped");
            return;
        }
        PushMessageUtil.sendMsgBroadcast(context, ACTION_CLICK, notifyId, msg);
    }

    /** The channel's name in the log: HMS 3, Flyme 4, MIUI 5, JD 7, OPPO 9, Honor 12. */
    public static String getChannelName(int channelId) {
        switch (channelId) {
            case 3:
                return "华为通道";
            case 4:
                return "魅族通道";
            case 5:
                return "小米通道";
            case 7:
                return "京东通道";
            case 9:
                return "OPPO通道";
            case 12:
                return "荣耀通道";
            default:
                return "通道" + channelId;
        }
    }

    /** Takes a channel's token off the server and forgets it here (the device left that channel). */
    public static void unregister(Context context, int channelId, String token) {
        PushRegistrar.unregisterDt(context, channelId, token);
        PushSPUtil.saveToken(context, channelId, "");
    }
}
