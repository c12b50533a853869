/*
 * Turns a send command and its string payload into a MessagePage and hands it to PushSocket.
 * packageMessage maps each supported command to a PushMsgFormat builder and parses the payload as
 * PushMsg JSON for the receipt commands 2006, 2008 and 2010. sendMessage adds a heartbeat rule
 * that reconnects instead of sending.
 */
package com.weltetia.jdpush_new.datahandle;

import android.content.Context;

import com.jd.push.common.constant.Command;
import com.jd.push.common.constant.Constants;
import com.jd.push.common.util.LogUtils;
import com.weltetia.jdpush_new.connect.PushSocket;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.jdpush_new.entity.dbEntity.PushMsg;
import com.weltetia.jdpush_new.jsonformat.PushMsgFormat;

/**
 * 数据打包
 */

public class JDPushMsgPackage {

    private static JDPushMsgPackage msgPackage;
    private final static String TAG = JDPushMsgPackage.class.getSimpleName();
    private LogUtils mLog = LogUtils.getInstance();

    public static JDPushMsgPackage getInstance() {
        if (msgPackage == null)
            msgPackage = new JDPushMsgPackage();
        return msgPackage;
    }

    /**
     * 数据打包
     *
     * @param ctx
     * @param command
     * @param msgData
     * @return 打包完成的MessagePage实体类
     */
    public MessagePage packageMessage(Context ctx, short command, String msgData) {
        mLog.e(TAG, command + "-------packageMessage:" + msgData);
        // Invalid commands and valid ones missing from this switch both return null, which
        // sendMessage treats as nothing to send.
        if (Command.isValidSendCommand(command)) {
            switch (command) {
                case 1001:
                    return PushMsgFormat.getRegisterPage(ctx, msgData);
                case 1003:
                    return PushMsgFormat.getBindClientIDPage(ctx, msgData);
                case 1005:
                    return PushMsgFormat.getUnBindClientIDPage(ctx, msgData);
                case 1007:
                    return PushMsgFormat.getOpenMsgPage(ctx, command, msgData);
                case 1009:
                    return PushMsgFormat.getUnBindDTPage(msgData);
                // The login and heartbeat builders take no payload, so msgData is ignored for 2001
                // and 2003.
                case 2001:
                    return PushMsgFormat.getLoginPage(ctx);
                case 2003:
                    return PushMsgFormat.getHeartBeatPage(ctx);
                case 2006:
                    return PushMsgFormat.getReceiptPage(ctx, PushMsg.parseJson(msgData));
                case 2008:
                    return PushMsgFormat.getReceiptPageStation(ctx, PushMsg.parseJson(msgData));
                case 2010:
                    return PushMsgFormat.getReceiptPageExt(ctx, PushMsg.parseJson(msgData));
            }
        } else {
            mLog.e(TAG, "无效的指令");
        }
        return null;
    }

    public void sendMessage(Context ctx, short command, String msgData) {
        MessagePage page = packageMessage(ctx, command, msgData);

        //如果发送命令是心跳，心跳超过设置的次数，则进行服务的重新连接。

        if (command == 2003) {
            // The page is already built, but once Constants.JD_PUSH_HEART_TIME reaches 2 it is
            // dropped and PushSocket.connect is called instead: at 1 the heartbeat is sent, at 2 a
            // reconnect happens. The counter is not changed here.
            if (Constants.JD_PUSH_HEART_TIME >= 2) {
                mLog.e(TAG, "JD_PUSH_HEART_TIME...connect");
                PushSocket.getInstance().connect(ctx);
                return;
            }
            if (page == null) return;
            PushSocket.getInstance().sendMsg(ctx, page);
            return;
        }

        // Every other command is sent only when packaging produced a page.
        if (page == null) return;
        PushSocket.getInstance().sendMsg(ctx, page);
    }

}
