/*
 * Receives MiPush SDK callbacks and turns them into app broadcasts through PushMessageUtil, each
 * with second argument 5 and a per-event first argument. That argument is 2 for pass-through data,
 * 7 for a notification arrival and 5 for a successful registration token. Clicks go to ChannelUtil
 * instead, and a failed registration reports its result code to RegisterStatusManager.
 */
package com.jd.push.miui.broadcast;

import android.content.Context;

import com.jd.push.RegisterStatusManager;
import com.jd.push.channel.ChannelUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushMessageUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiuiReceiver extends PushMessageReceiver {

    public final static String TAG = MiuiReceiver.class.getSimpleName();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.getInstance().e("MiuiPushReceiver", "onReceivePassThroughMessage：" + message.toString());
        // Pass-through messages forward only getContent(), as arrivals below
        // do.
        PushMessageUtil.sendMsgToAppBroadcast(context, 2, 5,message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.getInstance().e("MiuiPushArrived", "onNotificationMessageArrived:" + message.toString());
        PushMessageUtil.sendMsgToAppBroadcast(context, 7, 5,message.getContent());

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The SDK's notify id is handed over alongside the content.
        ChannelUtil.onClickMessage(context,message.getNotifyId(),message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.getInstance().i(TAG,"小米注册回调，msg:"+message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The token is the first command argument. It is null when the list is null or empty, and
        // that null is still broadcast on success.
        String token = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Both command names count as registration. Any other command falls through with no
        // action.
        if ("register".equals(command)||"Registration".equals(command)) {
            if (message.getResultCode() == 0L) {
                PushMessageUtil.sendMsgToAppBroadcast(context, 5, 5,token);
            } else {
                // A nonzero result code is turned into its decimal string by concatenation before
                // being reported.
                RegisterStatusManager.getInstance().onRomChannelErrorCode(message.getResultCode()+"");
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message){
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message){

    }
}
