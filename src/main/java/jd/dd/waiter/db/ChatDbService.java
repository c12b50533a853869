/*
 * Stores one incoming chat message and, in a map the caller owns, keeps the newest message of each
 * conversation for refreshing the chat list. dealChatMessage skips any message already stored
 * unless the stored copy's msgSource is "unknown". It then derives the message's read state from
 * MessageUtil, the robot source flag and the highest mid marked read on another client. If
 * WaiterManager still holds the pin, it saves the message, sends a receive-ack and notifies the
 * foreground chat UI, in that order. dealWithRefresh only passes role_message_mids to
 * ChatDbHelper.
 */
package jd.dd.waiter.db;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.ReadStatusUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.processor.ReadStatusUpdateTask;
import jd.dd.waiter.util.LogUtils;

public class ChatDbService implements ChatDbBusiness {
    private static final String LOGTAG = "ChatDbService";

    @Override
    public void dealChatMessage(HashMap<String, TbChatMessages> sessionLogMap, TbChatMessages chatMsg) throws DbException {
        // A stored copy whose msgSource is not "unknown" ends processing here, and nothing is
        // mapped, saved, acked or shown. An "unknown" copy is overwritten by reusing its id.
        TbChatMessages tempChatMsg = ChatDbHelper.findMessageByMsgId(chatMsg.mypin, chatMsg.msgid);
        if (tempChatMsg != null) {
            if (!TextUtils.equals("unknown", tempChatMsg.msgSource)) {
                return;
            }
            chatMsg.id = tempChatMsg.id;
            LogUtils.d(LOGTAG, "进入会话页发现之前保存了sessionlog数据，需要需要更新：" + chatMsg.msgid);
        }

        // The key joins lowercased app_pin and from2 with mypin and venderId as given. For
        // example, "Alice" + "Bob" + "me" + "42" gives "alicebobme42". app_pin and from2 must be
        // non-null, or toLowerCase throws.
        String key = chatMsg.app_pin.toLowerCase() + chatMsg.from2.toLowerCase() + chatMsg.mypin + chatMsg.venderId;
        MessageUtil.setMessageReadState(chatMsg);

        TbChatMessages _chat = sessionLogMap.get(key);
        // Messages whose mt is 60 never enter the map. Otherwise the entry keeps the larger mid,
        // so an older mid arriving later, or an equal one, leaves the entry as it was.
        if (chatMsg.mt == 60) {
            LogUtils.i(LOGTAG, "do not put to map for refresh chat list");
        } else {
            if (_chat == null) {
                sessionLogMap.put(key, chatMsg);
            } else if (chatMsg.mid > _chat.mid) {
                sessionLogMap.put(key, chatMsg);
            }
        }

        if (chatMsg.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            // 其他端消息将未读数目设为0
            ChatDbHelper.updateChatMessageState(chatMsg.mypin, chatMsg.app_pin, chatMsg.venderId, chatMsg.mid, 0);
        }

        final String mypin = chatMsg.mypin;
        ReadStatusUpdateTask.ChatThreadInfo chatThreadInfo = new ReadStatusUpdateTask.ChatThreadInfo(mypin, chatMsg.app_pin, chatMsg.venderId);
        long maxMid = ReadStatusUtil.getMaxMid(chatThreadInfo);
        LogUtils.i(LOGTAG, "其他端已读标记 max mid is : " + maxMid + ",msgid = " + chatMsg.msgid + " chatThreadInfo = " + chatThreadInfo);

        // When another client has marked the conversation read up to or past this mid, state
        // becomes 0. For example, maxMid 105 against mid 100 overrides what setMessageReadState
        // set.
        if (maxMid >= chatMsg.mid) {
            chatMsg.state = 0;
        }
        // For a pin that WaiterManager no longer holds, the map entry still stands, but nothing is
        // stored, acked or pushed to the UI.
        if (WaiterManager.getInstance().contains(mypin)) {
            ChatDbHelper.saveOrUpdateChatMessage(chatMsg, mypin);
            //发送消息接收ack
            sendMsgReadAck(chatMsg);
            //消息入库完成之后通知前台聊天界面
            AppConfig.getInst().notifyForegroundChatUI(chatMsg);
        }
    }

    @Override
    public void dealWithRefresh(HashMap<String, TbChatMessages> sessionLogMap, TbChatMessages chatMsg) {
        ChatDbHelper.updateMessageReadNotifyToREAD2(chatMsg.mypin, chatMsg.app_pin, chatMsg.role_message_mids);
    }

    /**
     * Builds the ack from msgid, the pin's aid, mypin, the picked uid's pin and app, mid and
     * offline, then sends it through WorkBenchCenter's dispatcher.
     */
    private void sendMsgReadAck(TbChatMessages chatMsg) {

        String aid = WaiterManager.getInstance().getAidByPin(chatMsg.mypin);
        BaseMessage.Uid uid = LogicUtils.pickUidFromMessage(chatMsg);

        String venderId = "";
        String aty = "";
        // Without a uid, venderId and aty go out as empty strings.
        if (uid != null) {
            venderId = uid.pin;
            aty = uid.app;
        }
        // The delay is milliseconds of elapsed realtime since receiveTime, so receiveTime must
        // come from the same clock. For example, 5000 then 5300 gives 300. A receiveTime of zero
        // or below sends -1.
        long receiveDelay = -1;
        if (chatMsg.receiveTime > 0) {
            receiveDelay = SystemClock.elapsedRealtime() - chatMsg.receiveTime;
        }
        BaseMessage messageAck = MessageFactory.createMessageReceiveAck(
                chatMsg.msgid,
                aid,
                chatMsg.mypin,
                venderId,
                aty,
                chatMsg.mid, chatMsg.offline, receiveDelay);
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(messageAck);

    }
}
