/*
 * Handles downstream "single_notice" packets. A TbNotice is built from the packet and looked up by
 * sender, message id and receiver; a match counts as a duplicate, which is only acknowledged. A
 * new notice is saved and acknowledged, and then a database job on the per-pin queue creates the
 * system-notice conversation and updates the chat list. Finally a notice broadcast is sent and a
 * reminder is raised from a chat-message view of the notice.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.Date;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class NoticeProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage msg) {
        return msg.to.pin;
    }

    @Override
    public boolean accept(BaseMessage msg) {
        return TextUtils.equals(msg.type, "single_notice");
    }

    @Override
    public void process(BaseMessage msg) {
        progressNotice(msg);
    }

    /**
     * 系统公告
     */
    private void progressNotice(BaseMessage packet) {
        final String myPin = pickOutMyPin(packet);
        final single_notice notice = (single_notice) packet;
        single_notice.Body body = notice.body;
        // 入库
        TbNotice n = new TbNotice();
        // The stored sender is the configured server value, not the packet's sender pin; the
        // duplicate check and convertToChatMsg use the same value.
        final String pin = ConfigCenter.getServer();
        n.sender = pin;
        n.senderApp = packet.from.app;
        n.messageId = packet.mid;
        n.noticeId = body.id;
        n.receiver = myPin;
        n.title = body.title;
        n.content = body.content;
        // createTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss".
        Date date = DateUtils.strToDate(body.createTime, "yyyy-MM-dd HH:mm:ss");
        n.createTime = date;
        n.type = body.nType;
        n.url = body.url;
        n.state = 0;

        // 判断公告是否已经存在，存在则不入库（可能是下推重复）
        TbNotice temp = NoticeDbHelper.findNotice(myPin, n.sender, n.messageId, n.receiver);
        // A duplicate gets the received ack but is not stored again, broadcast or reminded.
        if (temp != null) {
            // 发送received ack
            sendReceivedAck(packet.id, myPin, packet.from.app, packet.mid, packet.offline);
            return;
        }

        NoticeDbHelper.saveNotice(myPin, n);

        // 发送received ack
        sendReceivedAck(packet.id, myPin, packet.from.app, packet.mid, packet.offline);
        ContentDatabaseManager.getInstance().post(myPin, new Runnable() {
            @Override
            public void run() {
                // Any exception from the two service calls is swallowed, so the broadcast and
                // reminder below do not depend on this job succeeding.
                try {
                    // 创建会话
                    UserService.createSystemNotice(context, myPin);
                    // 更新会话列表
                    ChatListService.updateWhenNewNoticeCome(context, myPin, pin, (single_notice) packet);
                } catch (Exception e) {
                }
            }
        });

        // 发送广播，更新会话列表和公告界面
        BCLocaLightweight.notifySystemNotice(context, n);
        AppConfig.getInst().notifyRemind(myPin, convertToChatMsg(pin, (single_notice) packet));
    }

    /**
     * Sends a receive ack for the packet id and mid through the dispatcher. The aid is looked up
     * from myPin, the offline flag is passed through, and the trailing argument is -1L.
     */
    private void sendReceivedAck(String msgId, String myPin, String app, long mid, String offline) {
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(MessageFactory.createMessageReceiveAck(msgId,
                WaiterManager.getInstance().getAidByPin(myPin), myPin, null, app, mid, offline, -1L));
    }

    /**
     * Builds a minimal chat message for the reminder. The raw createTime string becomes datetime,
     * from2 is the server pin, and app_pin combines that pin with the sender app via
     * CommonUtil.formatAppPin.
     */
    private TbChatMessages convertToChatMsg(String pin, single_notice notice) {
        TbChatMessages chat = new TbChatMessages();
        single_notice.Body body = notice.body;
        chat.content = body.content;
        chat.mid = notice.mid;
        chat.datetime = body.createTime;
        chat.from2 = pin;
        chat.app_pin = CommonUtil.formatAppPin(pin, notice.from.app);
        chat.app = notice.from.app;
        return chat;
    }

}
