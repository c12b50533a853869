/*
 * Handles downstream "ack" packets. process runs progressAck, broadcasts the packet unless
 * progressAck returns false, and then always reports a business success to the monitor. For chat
 * acks it finds the sent message by msg.id in the group or one-to-one table, sets its state to 3,
 * copies the server mid, datetime and timestamp, and saves it. It then refreshes the chat-list row
 * on the per-pin database queue and cancels the pending send timeout. Most other ack types are
 * only logged; a few trigger follow-up requests or an app broadcast, and heartbeat acks suppress
 * the broadcast.
 */
package jd.dd.waiter.processor.business;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class MessageAckProcessor extends BaseMessageProcessor {

    /**
     * Sends a card request for a single entry (the own pin, with its client app from ConfigCenter)
     * and a user-info request for the same pin. An empty pin sends neither.
     */
    private void dealSetUserInfoSuccess(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        ArrayList<get_card.Body> queryUserList = new ArrayList<get_card.Body>();
        get_card.Body queryUser = new get_card.Body();
        queryUser.app = ConfigCenter.getClientApp(myPin);
        queryUser.pin = myPin;
        queryUserList.add(queryUser);

        ServiceManager.getInstance().sendGetCard(myPin, queryUserList);
        ServiceManager.getInstance().sendGetUserInfo(myPin);
    }

    /**
     * Only numeric datetime strings are rewritten through DateUtils.formatMsgTime. Any exception
     * is swallowed, so msg.datetime keeps its incoming value.
     */
    private void formatDatetime(BaseMessage msg) {
        try {
            if (StringUtils.isInteger(msg.datetime)) {
                msg.datetime = DateUtils.formatMsgTime(msg.datetime);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The own account is the receiver of the downstream packet.
     */
    @Override
    protected String pickOutMyPin(BaseMessage msg) {
        return msg.to.pin;
    }

    @Override
    public boolean accept(BaseMessage msg) {
        return TextUtils.equals(msg.type, "ack");
    }

    /**
     * The database updates in progressAck finish before the broadcast goes out. The monitor call
     * runs even when the broadcast is suppressed.
     */
    @Override
    public void process(BaseMessage msg) {
        if (progressAck(msg)) {
            sendBroadcast(msg);
        }
        KfBizMonitorHelper.monitorTcpBizSuccess(msg);
    }

    /**
     * 消息ack
     */
    private boolean progressAck(BaseMessage msg) {
        String myPin = pickOutMyPin(msg);
        down_ack ack = (down_ack) msg;
        TbChatMessages chatMsg;
        down_ack.Body body = ack.body;
        // An ack without a body is still broadcast.
        if (body == null) {
            return true;
        }
        // && binds tighter than ||, so this matches chat_message, staff_message, or
        // chat_message_result only together with code chat_message_repeat. A chat_message_result
        // with any other code matches no branch below and is simply broadcast.
        if ("chat_message".equals(body.type) || "staff_message".equals(body.type) ||
                TextUtils.equals("chat_message_result", body.type) &&
                        TextUtils.equals("chat_message_repeat", body.code)) {
            LogUtils.log(" 处理 聊天消息ack 。type:" + body.type + ",id:" + msg.id + ",myPin:" + myPin + ",to.pin:" + msg.to.pin
                    + ",datetime:" + msg.datetime + ",timestamp:" + msg.timestamp);
            MtaService.ackMsgPoint(msg, true);
            // Runs before either table update, so the group branch stores the already formatted
            // datetime. The one-to-one branch passes it through FlavorsManager together with the
            // timestamp.
            formatDatetime(msg);
            if (MessageUtil.isGroupMessage(msg)) {
                // An ack for a msg.id that is not in the local table skips the local update.
                TbGroupChatMessage current = GroupMessageDbService.getChatMessageByMsgId(myPin, msg.id);
                chatMsg = current;
                if (current != null) {
                    // current and chatMsg reference the same object, so the fields set through
                    // either name all end up in the saved row.
                    current.state = 3;
                    chatMsg.mid = body.mid;  // 填充mid , 用于把ack 和message给匹配起来。
                    chatMsg.datetime = msg.datetime;
                    chatMsg.timestamp = msg.timestamp;
                    GroupMessageDbService.updateChatMessage(myPin, current);
                }
            } else {
                chatMsg = ChatDbHelper.getChatMessageByMsgId(myPin, msg.id);
                if (chatMsg != null) {
                    chatMsg.state = 3;
                    chatMsg.mid = body.mid;  // 填充mid , 用于把ack 和message给匹配起来。
                    chatMsg.datetime = FlavorsManager.getInstance().getFormartDateTime(msg.datetime, msg.timestamp);
                    chatMsg.timestamp = msg.timestamp;
                    ChatDbHelper.updateChatMessage(myPin, chatMsg);
                }
            }
            // chatMsg is null when no local row matched, and then the chat list is left unchanged.
            // The timeout below is removed in both cases.
            if (chatMsg != null) {
                updateChatList(chatMsg);
            }
            // 移除等待超时
            WorkBenchCenter.getInstance().getDispatcher().removeTimeoutHandleMessage(msg.id);
        } else if ("client_heartbeat".equals(body.type)) {
            //不继续发送广播
            return false;
        } else if ("single_notice".equals(body.type)) {
            LogUtils.v("~~~~~~~single_notice的 ack下行" + body.toString());
        } else if ("msg_read_ack".equals(body.type)) {
            LogUtils.v("~~~~~~~msg_read_ack的 ack下行" + body.toString());
        } else if ("msg_receive_ack".equals(body.type)) {
            LogUtils.v("~~~~~~~msg_receive_ack的 ack下行" + body.toString());
        } else if ("set_session_status".equals(body.type)) {
            LogUtils.v("~~~~~~~SET_SESSION_STATUS的 ack下行" + body.toString());
        } else if (TextUtils.equals("set_user_info", body.type)) {
            dealSetUserInfoSuccess(myPin);//刷新本地com表信息
            LogUtils.v("~~~~~~~MESSAGE_SET_USER_INFO的 ack下行" + body.toString());
        } else if (TextUtils.equals("set_sys_setting", body.type)) {
            notifySetSysSettingResult(myPin);
            LogUtils.v("~~~~~~~MESSAGE_SET_SYS_SETTING的 ack下行" + body.toString());
        } else if (TextUtils.equals("waiter_status_switch", body.type)) {
            LogUtils.v("~~~~~~~waiter_status_switch的 ack下行" + body);
            handleAutoSwitchStatusAck(ack);
        }
        return true;
    }

    /**
     * Acts only when body, autoSwitchStatus and the receiver are all present. It posts a
     * "service.notify" intent with what 1180, the server hint as obj1 and the Waiter for the
     * receiver pin as obj2.
     */
    private void handleAutoSwitchStatusAck(down_ack msg) {
        if (null != msg.body && msg.body.autoSwitchStatus != null
                && msg.to != null) {
            String pin = msg.to.pin;
            Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
            LogUtils.i(TAG, "waiter_status_switch ACK autoSwitchStatus=" + msg.body.autoSwitchStatus
                    + ", hint=" + msg.body.hint + ", pin=" + pin);
            Intent intent = new Intent("service.notify");
            intent.putExtra("what", 1180);
            intent.putExtra("obj1", msg.body.hint);
            intent.putExtra("obj2", waiter);
            AppConfig.getInst().sendExBroadcast(intent);
        }
    }

    /**
     * After a system-setting ack, re-requests the "pc_online_no_remind" setting for this pin.
     */
    private void notifySetSysSettingResult(String myPin) {
        ServiceManager.getInstance().sendGetSysSettingMsg(myPin, "pc_online_no_remind");
    }

    /**
     * 接收心跳反馈
     */
    private void onHeartBeatMessageAck() {
        WorkBenchCenter.getInstance().sendHandlerMessage(1281);

    }

    /**
     * 更新本地会话列表
     */
    private void updateChatList(final TbChatMessages msg) {
        // The row is keyed by the message's own mypin, not the ack's receiver. With no mypin
        // nothing is queued.
        final String myPin = msg.mypin;
        if (TextUtils.isEmpty(myPin)) {
            LogUtils.e(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，更新会话列表，mypin 为空！");
            return;
        }
        // Runs on the database queue keyed by myPin, and onSuccess does nothing. The existing
        // chat-list row is updated, or a new row is created when none is found.
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                // 更新本地会话列表
                String appPin = msg.app_pin;
                // A group conversation is keyed by gid and a one-to-one conversation by app_pin.
                // An empty key is logged but the query still runs with it.
                if (MessageUtil.isGroupMessage(msg)) {
                    appPin = msg.gid;
                }
                if (TextUtils.isEmpty(appPin)) {
                    LogUtils.e(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，更新会话列表，app_pin 为空！mypin:" + myPin);
                }
                ChatListEntity entity = ChatListService.query(DDApp.getApplication(), myPin, appPin, msg.venderId);
                if (null != entity) {
                    int count = update(entity, msg);
                    LogUtils.d(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，更新会话列表，count:" + count
                            + ",myPin:" + myPin + ",appPin:" + appPin + ",msgId:" + msg.msgid);
                } else {
                    Uri uri = save(myPin, msg);
                    LogUtils.d(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，新建一个会话，count:" + uri
                            + ",myPin:" + myPin + ",appPin:" + appPin + ",msgId:" + msg.msgid);
                }
                return null;
            }

            @Override
            public void onSuccess(Object object) {
            }
        });
    }

    /**
     * Builds a new chat-list entry from the message and inserts it. Send status is copied from
     * msg.state (3 after an ack), the sort timestamp equals the message timestamp, and the row is
     * made visible.
     */
    private Uri save(String myPin, TbChatMessages msg) {
        ChatListEntity entity = new ChatListEntity(myPin);
        entity.fillFromTbChatMessage(entity, msg);
        entity.setMsgSendStatus(msg.state);
        entity.setSortTimestamp(entity.getMsgTimestamp());
        entity.setVisible(1);
        return ChatListService.saveOneChat(DDApp.getApplication(), entity);
    }

    /**
     * Makes the same field changes as save but writes them onto the existing entry, and returns
     * the count reported by updateOneChat.
     */
    private int update(ChatListEntity entity, TbChatMessages msg) {
        entity.fillFromTbChatMessage(entity, msg);
        entity.setMsgSendStatus(msg.state);
        entity.setSortTimestamp(entity.getMsgTimestamp());
        entity.setVisible(1);
        return ChatListService.updateOneChat(DDApp.getApplication(), entity);
    }
}
