/*
 * Handles a "group_out" packet, requiring a recipient pin and a body gid, and drops packets
 * rejected by CommonUtil.interruptSynergyGroupMessage. When the sender pin equals the recipient
 * pin, the account itself left, so the group's messages, users, info and chat session are deleted
 * locally. Otherwise another member left, and the packet is turned into a system message for the
 * chat. Both paths end by broadcasting the packet, all on the calling thread.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * @brief 群成员退出
 */
public class GroupOutProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("group_out");
    }

    @Override
    public void process(BaseMessage packet) {
        // 1.判空
        final down_group_out msg = packet instanceof down_group_out ? (down_group_out) packet : null;
        // msg.to is required because the account pin comes only from the recipient, with no sender
        // fallback.
        if (null == msg || msg.body == null || msg.to == null) {
            LogUtils.e("group out empty result");
            return;
        }

        // 2.设定pin
        String pin = msg.to.pin;

        // 3.拦截营销群聊之外的 群聊消息
        String gid = msg.body.gid;
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(pin)) {
            LogUtils.e("group out empty result.to.pin || result.body.gid");
            return;
        }

        // A true result ends processing before any deletion, dispatch or broadcast.
        if (CommonUtil.interruptSynergyGroupMessage(pin, gid)) {
            LogUtils.d(TAG, ">>>> 拦截营销群聊之外的 群聊系统消息 [group out] ");
            return;
        }

        // A missing sender ends processing without a log entry, while an empty sender pin is
        // logged below.
        if (msg.from == null) {
            return;
        }
        String fromPin = msg.from.pin;
        if (TextUtils.isEmpty(fromPin)) {
            LogUtils.e("group out empty result.from.pin");
            return;
        }
        // 5.处理数据
        if (TextUtils.equals(fromPin, pin)) {
            // 删除会话、聊天记录、群用户、群信息
            GroupMessageDbService.deleteChatMessagesByCustomerId(fromPin, gid);
            GroupUserService.deleteGroupUsers(fromPin, gid);
            GroupInfoService.deleteGroupInfo(fromPin, gid);
            ChatListService.deleteSession(DDApp.getApplication(), fromPin, gid, null);
            sendBroadcast(packet);
        } else {
            // 更新会话列表
            LogUtils.e("group out message " + gid + ":" + fromPin);
            // Dispatch needs both content and mypin to be non-empty; otherwise only the broadcast
            // is sent.
            TbChatMessages chatMessage = CommonUtil.groupSysMsgToTbChatMessages(packet);
            if (!TextUtils.isEmpty(chatMessage.content) && !TextUtils.isEmpty(chatMessage.mypin)) {
                WorkBenchCenter.getInstance().getDispatcher()
                        .putToIncomeMsgProcesser(chatMessage);
            }
            sendBroadcast(packet);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // Returns null, because process reads the account pin from msg.to itself.
        return null;
    }
}
