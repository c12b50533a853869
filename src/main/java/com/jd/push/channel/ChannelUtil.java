package com.jd.push.channel;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;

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
}
