/*
 * Handles "group_banned_post" packets. When the result code is zero and the group passes
 * interruptSynergyGroupMessage, it posts a system chat message built from the packet to the
 * incoming message dispatcher and broadcasts the packet. A packet of another class, a packet
 * without a body or a non-zero code ends processing with no broadcast; only the non-zero code case
 * is logged.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GroupBanProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("group_banned_post");
    }

    @Override
    public void process(BaseMessage message) {

        if (!(message instanceof group_ban)) {
            return;
        }

        group_ban ban = (group_ban) message;
        // The recipient's pin serves as the local account for the group filter check.
        String memberPin = ban.to.pin;
        String gid = message.gid;
        if (TextUtils.isEmpty(gid)) {
            gid = ban.body == null ? null : ban.body.gid;
        }

        // Without a body there is nothing to process.
        if (ban.body == null) {
            return;
        }
        List<member> members = ban.body.mebmers;
        int operation = ban.body.operation;

        // A non-zero code is logged together with the server message, and processing stops before
        // any dispatch or broadcast.
        if (ban.body.code != 0) {
            LogUtils.e(TAG, "group ban msg, return code:" + ban.body.code + " : " + ban.body.msg);
            return;
        }

        if (CommonUtil.interruptSynergyGroupMessage(memberPin, gid)) {
            LogUtils.d(TAG, ">>>>" + " 拦截营销群聊之外的 群聊系统消息 [group_banned_post] ");
            return;
        }

        //聊天窗口内消息列表展示
        TbChatMessages messages = CommonUtil.groupSysMsgToTbChatMessages(message);
        if (!TextUtils.isEmpty(messages.content)) {
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(messages);
        }
        // The broadcast is sent even when the system message had no content and was not
        // dispatched.
        sendBroadcast(message);
    }
}
