/*
 * Stores a synced chat session log under the receiver pin, formatted by
 * LogicUtils.getFormattedMyPin. process stops two timing events and reports the fetch as finished.
 * When the packet carries bodies, it posts two jobs on that account's database queue. The first
 * saves each single-chat message and reports the list as shown; the second, a ChatListRunnable3,
 * updates the chat list from the same bodies.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.ChatListRunnable3;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.ChatSessionData;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

/**
 * 会话日志同步处理
 */
public class ChatSessionLogProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packetData) {
        return LogicUtils.getFormattedMyPin(packetData.to.pin);
    }


    @Override
    public boolean accept(final BaseMessage packetData) {
        return TextUtils.equals(packetData.type, "chat_session_log");
    }//end method

    @Override
    public void process(final BaseMessage packetData) {
        // Both timers end for any accepted packet, even one that is not a down_chat_session_log.
        TimeTracker.end(TimeTracker.TrackEvent.TS_SYC_MSG);
        TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CHAT_LOG_FROM_NET);
        if (packetData instanceof down_chat_session_log) {
            down_chat_session_log down_packet = (down_chat_session_log) packetData;
            //上报拉取历史消息成功
            MtaService.sendChatListLoadFinish(down_packet.to.pin, down_packet.id, true, 0, "");
            if (down_packet.bodys != null && down_packet.bodys.size() > 0) {
                // The message job is posted before the chat list job, and both use the same
                // formatted pin as their key.
                processChatMessage(packetData, down_packet.bodys);
                processChatList(packetData, down_packet.bodys);
            }
        }

    }//end method

    /**
     * 存放到数据库
     *
     * @param b
     * @param bodys  结构
     */
    private void processChatList(BaseMessage b, final ArrayList<ChatSessionData> bodys) {
        final ChatListRunnable3 task = new ChatListRunnable3(context, pickOutMyPin(b), bodys);
        ContentDatabaseManager.getInstance().post(pickOutMyPin(b), task);
    }//end


    /**
     * 处理会话日志包
     *
     * @param packetData
     * @param bodys
     */
    private void processChatMessage(final BaseMessage packetData, final ArrayList<ChatSessionData> bodys) {
        final String myPin = pickOutMyPin(packetData);
        ContentDatabaseManager.getInstance().post(myPin,
                //数据库写入交给 ContentDatabaseManager 在后台执行
                new ContentDatabaseManager.OnDatabaseOperationRunnable() {

                    @Override
                    public Object doInBackground() throws Exception {
                        // 存消息
                        for (ChatSessionData message : bodys) {
                            // Entries without a message are skipped, as are entries whose pin
                            // equals the own account, which are treated as self-sent.
                            if (message.msg == null) {
                                continue;
                            }
                            // 过滤掉自己发给自己的消息
                            if (message.pin.equals(myPin)) {
                                continue;
                            }
                            final TbChatMessages dbMessage = message.msg.fillSessionLogColumn(myPin);
                            // A row with isLeaveMsg 1 gets "chat_leave_msg", the same protocol
                            // type ChatMessageProcessor accepts for leave messages.
                            if (dbMessage.isLeaveMsg == 1) {
                                dbMessage.protocolType = "chat_leave_msg";
                            }
                            //会话消息日志，暂无来源
                            dbMessage.msgSource = "unknown";
                            // Group rows are skipped only after filling, so only messages without
                            // a gid are saved and counted in the batch receipt point.
                            if (!TextUtils.isEmpty(dbMessage.gid)) {
                                LogUtils.e(TAG, "chat sessionlog permit group message" + dbMessage.msgid);
                                continue;
                            }
                            ChatDbHelper.saveChatMessage(myPin, dbMessage);
                            //批量消息回执的打点
                            MtaService.receiveBatchMsgPoint(dbMessage);
                        }

                        // 上报拉取会话日志成功
                        MtaService.sendChatListShow(packetData);
                        return null;
                    }

                    // Nothing runs after the background write finishes.
                    @Override
                    public void onSuccess(final Object result) {
                    }
                });
    }//end method

}//end
