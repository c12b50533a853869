package com.jd.push.lib.broadcastreceiver;

import android.content.Context;

import com.jd.push.lib.utils.CommonUtil;
import com.jd.push.lib.utils.PushMessageUtil;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.c;
import com.xiaomi.mipush.sdk.d;

import java.util.List;

/**
 * Forwards Xiaomi push callbacks to the app; token type 1 identifies this channel in CommonUtil.
 */
public class MiuiReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, d message) {
        // The whole message object's string form is sent, not a single field.
        PushMessageUtil.sendMsgToAppBroadcast(context, 2, message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, d message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, d message) {
        // f() goes out as the click notify-id extra and c() as the message body.
        PushMessageUtil.sendMsgBroadcast(context, 6, message.f(), message.c());
    }

    @Override
    public void onReceiveRegisterResult(Context context, c message) {
    }

    /**
     * 命令请求返回结果
     */
    @Override
    public void onCommandResult(Context context, c cmdMessage) {
        String command = cmdMessage.a();
        List<String> arguments = cmdMessage.b();
        // Null when the argument list is null or empty; registerDeviceToken then skips it.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a "register" command whose c() equals 0 is forwarded; every other command or result
        // is ignored.
        if ("register".equals(command)) {
            if (cmdMessage.c() == 0L) {
                // Action 5 with model 1 marks this channel's token.
                PushMessageUtil.sendMsgToAppBroadcast(context, 5, 1, cmdArg1);
                CommonUtil.registerDeviceToken(context, cmdArg1, 1);

            }
        }
    }

    @Override
    public void onReceiveMessage(Context context, d message) {

    }

}
