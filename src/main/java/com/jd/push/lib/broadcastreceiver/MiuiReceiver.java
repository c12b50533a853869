package com.jd.push.lib.broadcastreceiver;

import android.content.Context;

import com.jd.push.lib.utils.CommonUtil;
import com.jd.push.lib.utils.PushMessageUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Forwards Xiaomi push callbacks to the app; token type 5 (the SDK's Xiaomi channel) identifies this channel in CommonUtil.
 */
public class MiuiReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The message content is sent as the payload.
        PushMessageUtil.sendMsgToAppBroadcast(context, 2, message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The notify id goes out as the click notify-id extra and the content as the message body.
        PushMessageUtil.sendMsgBroadcast(context, 6, message.getNotifyId(), message.getContent());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /**
     * 命令请求返回结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage cmdMessage) {
        String command = cmdMessage.getCommand();
        List<String> arguments = cmdMessage.getCommandArguments();
        // Null when the argument list is null or empty; registerDeviceToken then skips it.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a "register" command whose result code is 0 is forwarded; every other command or result
        // is ignored.
        if ("register".equals(command)) {
            if (cmdMessage.getResultCode() == 0L) {
                // Action 5 with model 5 marks this channel's token (the SDK's Xiaomi channel id).
                PushMessageUtil.sendMsgToAppBroadcast(context, 5, 5, cmdArg1);
                CommonUtil.registerDeviceToken(context, cmdArg1, 5);

            }
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {

    }

}
