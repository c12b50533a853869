/*
 * Stores and reads group chat messages for one signed-in account, named by mypin. Most static
 * methods only forward their arguments to the matching GroupMessageHelper method. As a
 * ChatDbBusiness, dealChatMessage handles each incoming group message in turn: it skips messages
 * already stored from a known source and keeps the highest-mid message per thread in a map the
 * caller owns. It marks a message read when another client has already read past its mid. For
 * accounts that WaiterManager knows, it then saves the message, sends a receive ack and notifies
 * the foreground chat screen. dealWithRefresh applies read notifications to message mids.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.RoamItem;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.ReadStatusUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.processor.ReadStatusUpdateTask;
import jd.dd.waiter.util.LogUtils;

/**
 * The static members need no instance; only dealChatMessage, dealWithRefresh and the private ack
 * sender run on an instance.
 */
public class GroupMessageDbService implements ChatDbBusiness {

    private static final String LOGTAG = "GroupMessageDbService";

    public static long countAllUnreadConsultMessages(final String mypin) {
        return GroupMessageHelper.countAllUnreadConsultMessages(mypin);
    }

    public static long countAllUnreadMessages(final String mypin) {
        return GroupMessageHelper.countAllUnreadMessages(mypin);
    }

    public static long countAllUnreadMessagesByGids(final String mypin, final List<String> gids) {
        return GroupMessageHelper.countAllUnreadMessagesByGids(mypin, gids);
    }

    public static long countForBeforeChatMessages(final String mypin, final String from, final String id, final long myAccountType, final String myAccountId) {
        return GroupMessageHelper.countForBeforeChatMessages(mypin, from, id, myAccountType, myAccountId);
    }


    public static long countForUnreadMsgsAllChatBypin(final String mypin, final String from) {
        return GroupMessageHelper.countForUnreadMsgsAllChatBypin(mypin, from);
    }

    /**
     * The deleteChatMessages overloads differ only in scope: mypin alone, mypin plus an id, or
     * mypin plus a list of msgids, and each forwards unchanged.
     */
    public static boolean deleteChatMessages(final String mypin) {
        return GroupMessageHelper.deleteChatMessages(mypin);
    }

    public static boolean deleteChatMessagesByCustomerId(final String mypin, final String id) {
        return GroupMessageHelper.deleteChatMessagesByCustomerId(mypin, id);
    }

    public static boolean deleteChatMessages(final String mypin, final String id) {
        return GroupMessageHelper.deleteChatMessages(mypin, id);
    }

    public static boolean deleteChatMessages(final String mypin, final ArrayList<String> msgids) {
        return GroupMessageHelper.deleteChatMessages(mypin, msgids);
    }

    public static boolean existChatMsg(final String mypin, TbGroupChatMessage childs) {
        return GroupMessageHelper.existChatMsg(mypin, childs);
    }


    public static TbGroupChatMessage getChatMessageByMId(final String mypin, final String mid) {
        return GroupMessageHelper.getChatMessageByMId(mypin, mid);
    }

    public static TbGroupChatMessage getChatMessageByMsgId(final String mypin, final String msgId) {
        return GroupMessageHelper.getChatMessageByMsgId(mypin, msgId);
    }


    public static List<TbGroupChatMessage> getChatMessages(final String mypin, final String id, final String customerId) {
        return GroupMessageHelper.getChatMessages(mypin, id, customerId);
    }

    public static List<TbGroupChatMessage> getChatMessages2(final String mypin, final String id, final String customerId, final long beMid, final String beIds) {
        return GroupMessageHelper.getChatMessages2(mypin, id, customerId, beMid, beIds);
    }


    public static List<TbGroupChatMessage> getChatMsgBEDateTime(final String mypin, final String gid, final String customerId, final int pageCount) {
        return GroupMessageHelper.getChatMsgBEDateTime(mypin, gid, customerId, pageCount);
    }

    public static List<TbGroupChatMessage> getChatMsgWithAnchor(final String mypin, final String msgId) {
        return GroupMessageHelper.getChatMsgWithAnchor(mypin, msgId);
    }

    public static TbGroupChatMessage getLastChatMsg(final String mypin, final String gid) {
        return GroupMessageHelper.getLastChatMsg(mypin, gid);
    }

    public static ArrayList<MaxMidItem> getUnReadMsgByMaxMid(final String mypin) {
        return GroupMessageHelper.getUnReadMsgByMaxMid(mypin);
    }

    /**
     * Reads gid, id and mid straight from child, so child must be non-null, then defers to the
     * four-argument overload below.
     */
    public static boolean isChatMsgExist(final String mypin, BaseMessage child) {
        return isChatMsgExist(mypin, child.gid, child.id, child.mid);
    }

    public static List<RoamItem> queryMessages(final String mypin, final String id) {
        return GroupMessageHelper.queryMessages(mypin, id);
    }

    public static boolean saveChatMessage(final String mypin, TbGroupChatMessage childs) {
        return GroupMessageHelper.saveChatMessage(mypin, childs);
    }

    public static HashMap<String, TbGroupChatMessage> saveChatMessageBatch(final BlockingQueue<TbGroupChatMessage> addlist, final Vector<TbGroupChatMessage> updatelist) {
        return GroupMessageHelper.saveChatMessageBatch(addlist, updatelist);
    }

    public static void saveChatMessageList(final String mypin, final String gid, final List<TbGroupChatMessage> messages) {
        // A null or empty list returns here, so the helper only ever receives at least one
        // message.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        GroupMessageHelper.saveChatMessageList(mypin, gid, messages);
    }

    public static List<TbGroupChatMessage> searchChat(final String mypin, final String keyword) {
        return GroupMessageHelper.searchChat(mypin, keyword);
    }

    /**
     * The ack's AID comes from the account pin via WaiterManager, and the sender pin and app come
     * from the message's group uid. When no uid can be picked, empty strings are sent instead of
     * null so the ack can still be built. The ack carries mid, gid and the offline flag through
     * the WorkBenchCenter dispatcher.
     */
    private void sendGroupMsgReadAck(TbGroupChatMessage message) {
        final String ackAid = WaiterManager.getInstance().getAidByPin(message.mypin);
        BaseMessage.Uid sender = LogicUtils.pickGroupUidFromMessage(message);
        final String sendPin;
        final String sendApp;
        if (sender != null) {
            sendPin = sender.pin;
            sendApp = sender.app;
        } else {
            sendPin = "";
            sendApp = "";
        }
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(MessageFactory.createGroupMessageReceiveAck(
                ackAid, message.mypin, sendPin, sendApp, message.mid, message.gid, message.offline));
    }


    public static boolean updateAllMsgRead(final String mypin) {
        return GroupMessageHelper.updateAllMsgRead(mypin);
    }

    public static boolean updateAllMsgReadOnlyForUnreadState(final String mypin) {
        return GroupMessageHelper.updateAllMsgReadOnlyForUnreadState(mypin);
    }

    public static void updateAttachmentState(final String mypin, final String msgid, final int state) {
        GroupMessageHelper.updateAttachmentState(mypin, msgid, state);
    }

    public static boolean updateChatMessage(final String mypin, TbGroupChatMessage childs) {
        return GroupMessageHelper.updateChatMessage(mypin, childs);
    }

    public static boolean updateChatMessageAudioState(final String mypin, final String msg_id, final int audioState) {
        return GroupMessageHelper.updateChatMessageAudioState(mypin, msg_id, audioState);
    }

    public static boolean updateChatMessageFileUploadStatus(final String mypin, final String msgid, final String fileUploadStatus) {
        return GroupMessageHelper.updateChatMessageFileUploadStatus(mypin, msgid, fileUploadStatus);
    }

    public static boolean updateChatMessageLocalFilePathByMsdId(final String mypin, final String msgid, final String path) {
        return GroupMessageHelper.updateChatMessageLocalFilePathByMsdId(mypin, msgid, path);
    }

    public static boolean updateChatMessageState(final String mypin, final String childid, final long mid, final int state, final String role) {
        return GroupMessageHelper.updateChatMessageState(mypin, childid, mid, state, role);
    }

    public static boolean updateChatMessageStateByFrom(final String mypin, final String from, final int state) {
        return GroupMessageHelper.updateChatMessageStateByFrom(mypin, from, state);
    }

    public static boolean updateChatMessageTranslateContent(final String mypin, final String msgid, final String translateContent) {
        return GroupMessageHelper.updateChatMessageTranslateContent(mypin, msgid, translateContent);
    }

    public static void updateFileMsg(final String mypin, final String msgid, final String path, final int status) {
        GroupMessageHelper.updateFileMsg(mypin, msgid, path, status);
    }

    public static boolean updateMessageReadNotifyToREAD2(final String mypin, final String sender, final ArrayList<Integer> mids) {
        return GroupMessageHelper.updateMessageReadNotifyToREAD2(mypin, sender, mids);
    }

    public static void updateMsgImageOriginal(final String mypin, final String msgId, final boolean isOriginalPic) {
        GroupMessageHelper.updateMsgImageOriginal(mypin, msgId, isOriginalPic);
    }

    public static List<TbGroupChatMessage> updateMsgReadByMid(final String mypin, final String id, final long mid, final int audioState) {
        return GroupMessageHelper.updateMsgReadByMid(mypin, id, mid, audioState);
    }

    public static void updateMsgReadStatus(final String mypin, final String msgid, final int status) {
        GroupMessageHelper.updateMsgReadStatus(mypin, msgid, status);
    }

    public static void updateMsgRevokeStatus(final String mypin, final String msgid, final String revoke, final long revoke_time) {
        GroupMessageHelper.updateMsgRevokeStatus(mypin, msgid, revoke, revoke_time);
    }

    @Override
    public void dealChatMessage(HashMap<String, TbChatMessages> threadsMaxMsg, TbChatMessages msg) throws DbException {
        // The caller must pass a TbGroupChatMessage; any other TbChatMessages subtype fails this
        // cast with ClassCastException.
        final TbGroupChatMessage cmsg = (TbGroupChatMessage) msg;

        //同一个uuid如果存在较差一个 loger 日志的记录
        //将收的loger覆盖掉，因为新的 不是 loger 产生的，而是 收到的
        TbGroupChatMessage exist = GroupMessageHelper.findMessageByMsgId(cmsg.mypin, cmsg.msgid);
        // A stored row with the same msgid ends processing unless its msgSource is exactly
        // "unknown". In that case the incoming copy takes the stored row's id, so the save below
        // targets that row rather than a new one.
        if (exist != null) {
            if (!TextUtils.equals("unknown", exist.msgSource)) {
                return;
            } else {
                cmsg.id = exist.id;//缓存sessionlog的记录需要hi用本地的记录
                LogUtils.d(LOGTAG, "进入会话页发现之前保存了sessionlog数据，需要需要更新：" + cmsg.msgid);
            }

        }

        // The thread key joins the lowercased app_pin with mypin as given; for example app_pin
        // "Shop_A" and mypin "me" give "shop_ame".
        final String key = cmsg.app_pin.toLowerCase() + cmsg.mypin;
        // This runs before the other-client check below, so a state of 0 set there replaces
        // whatever state is assigned here.
        MessageUtil.setMessageReadState(cmsg);//设置消息的状态属性
        // threadsMaxMsg is owned by the caller and shared across calls. It keeps one message per
        // key, replaced only by a strictly larger mid; with mids 5, 9, 9, 7 it ends holding the
        // first message with mid 9.
        TbChatMessages cimMessage = threadsMaxMsg.get(key);
        if (cimMessage == null) {
            threadsMaxMsg.put(key, cmsg);
        } else if (cmsg.mid > cimMessage.mid) {
            threadsMaxMsg.put(key, cmsg);
        }

        //其他端已读消息
        final String mainPin = cmsg.mypin;
        // The thread is identified by account pin, app_pin and venderId, and ReadStatusUtil
        // returns the highest mid already read on another client for that thread.
        final ReadStatusUpdateTask.ChatThreadInfo chatThreadInfo = new ReadStatusUpdateTask.ChatThreadInfo(mainPin, cmsg.app_pin, cmsg.venderId);
        final long maxmid = ReadStatusUtil.getMaxMid(chatThreadInfo);
        LogUtils.i(LOGTAG, "其他端已读标记 maxmid is : " + maxmid + "msgid = " + cmsg.msgid + " chatThreadInfo = " + chatThreadInfo);
        // Example: with maxmid 120, a message with mid 118 or 120 gets state 0, while mid 121
        // keeps its state; "group_sys_msg" messages are never forced read here.
        if (!TextUtils.equals(cmsg.type, "group_sys_msg") && (maxmid >= cmsg.mid)) {
            cmsg.state = 0;
        }

        final WaiterManager waiterManager = WaiterManager.getInstance();

        //验证系统内的账号列表中是否存在
        if (waiterManager.contains(mainPin)) {
            GroupMessageHelper.saveOrUpdateChatMessage(cmsg, mainPin);

            //发送群消息回执
            sendGroupMsgReadAck(cmsg);

            AppConfig.getInst().notifyForegroundChatUI(cmsg);
        }
    }


    @Override
    public void dealWithRefresh(HashMap<String, TbChatMessages> roomMsg, final TbChatMessages chatMessages) {
        // roomMsg is not used. app_pin is passed as the sender, and role_message_mids gives the
        // mids to update.
        updateMessageReadNotifyToREAD2(chatMessages.mypin, chatMessages.app_pin, chatMessages.role_message_mids);

    }

    public static boolean isChatMsgExist(final String mypin, final String gid, final String id, final long mid) {
        return GroupMessageHelper.isChatMsgExist(mypin, gid, id, mid);
    }

    public static TbGroupChatMessage saveChatMessage(final String mypin, BaseMessage child) {
        return GroupMessageHelper.saveChatMessage(mypin, child);
    }

    /**
     * Shorter overloads of the five-argument updateChatMessageState above; each forwards exactly
     * its own arguments to the matching helper overload.
     */
    public static boolean updateChatMessageState(final String mypin, final String childid, final int state) {
        return GroupMessageHelper.updateChatMessageState(mypin, childid, state);
    }

    public static boolean updateChatMessageState(final String mypin, final String childid, final long mid, final int state) {
        return GroupMessageHelper.updateChatMessageState(mypin, childid, mid, state);
    }
}
