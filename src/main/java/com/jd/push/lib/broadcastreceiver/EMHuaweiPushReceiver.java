/*
 * Bridges Huawei push callbacks into the app's shared broadcast. Notification clicks go out as
 * action 6 with the notify id, and pass-through payloads are decoded and sent as action 2. A new
 * token is both broadcast and stored through CommonUtil under type 3.
 */
package com.jd.push.lib.broadcastreceiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.jd.push.lib.utils.CommonUtil;
import com.jd.push.lib.utils.PushMessageUtil;

public class EMHuaweiPushReceiver extends PushReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // Any other event is dropped without doing anything, and the superclass handler is not
        // called for it.
        if(Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing id reads as 0, which skips the cancel below, but the 0 is still broadcast.
            int notifyId = extras.getInt("pushNotifyId", 0);
            //当收到通知时，开发者可以主动清除指定的通知栏消息：
            if (0 != notifyId) {
                NotificationManager manager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
                manager.cancel(notifyId);
            }

            PushMessageUtil.sendMsgBroadcast(context, 6, notifyId, extras.getString("pushMsg"));
            super.onEvent(context, event, extras);
        }
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle){
        Log.e("MyReceiver", "这里是透传消息， msg是透传消息的字节数组 bundle字段没用");
        try {
            // If decoding fails, control lands in the catch and nothing is broadcast, but the
            // method still returns false.
            String content = new String(msg, "UTF-8");

            PushMessageUtil.sendMsgToAppBroadcast(context, 2, content);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;//让hms sdk代为弹出通知
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;

        // Action 5 with model 3 (the SDK's Huawei channel) reports the token, then it is registered under type 3.
        PushMessageUtil.sendMsgToAppBroadcast(context, 5, 3, token);
        CommonUtil.registerDeviceToken(context, token, 3);
    }
}
