/*
 * Handles "group_in" packets by making sure the joined group appears in the local account's
 * conversation list; here the local account is packet.from.pin, not packet.to. A body code of 1
 * starts a background task: if the gid is absent from the queried list, it inserts a new entry
 * with conversation type, app and timestamps; otherwise it updates the existing entry as visible.
 * The packet is broadcast once that task succeeds. Any other code broadcasts immediately without
 * touching the database.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_in;
import jd.dd.network.tcp.protocol.down.group_info;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 *  处理入群下行消息，同步会话列表
 */

public class GroupInProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals("group_in", packet.type);
    }

    @Override
    public void process(final BaseMessage packet) {
        if (!isValidPacket(packet)) {
            return;
        }
        updateChatListIfNeed(packet);
    }

    private void updateChatListIfNeed(final BaseMessage packet) {
        final down_group_in groupIn = (down_group_in) packet;
        // Only code 1 changes the conversation list; every other code just forwards the packet.
        if (1 != groupIn.body.code) {
            sendBroadcast(packet);
            return;
        }
        // isValidPacket has already ensured that from is non-null.
        final String myPin = packet.from.pin;
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {

            @Override
            public String doInBackground() throws Exception {
                // The same entity, carrying the gid as appPin and visible=1, is used for both
                // insert and update. On the update path these are the only fields set on it.
                ChatListEntity chatListEntity = new ChatListEntity(myPin);
                chatListEntity.setTargetUserAppPin(groupIn.body.gid);
                chatListEntity.setVisible(1);
                // The whole list is loaded and scanned linearly by isChatListExist to decide
                // between insert and update.
                List<ChatListEntity> chatList = ChatListService.queryChatList(DDApp.getApplication(), myPin);
                if (!isChatListExist(chatList, groupIn.body.gid)) {
                    setConversationType(chatListEntity, groupIn.body.group);
                    // Long.parseLong throws on a null or non-numeric timestamp before the row is
                    // saved.
                    chatListEntity.setMsgTimestamp(Long.parseLong(packet.timestamp));
                    chatListEntity.setTargetUserPin(groupIn.body.gid);
                    // This must follow setConversationType, because setTargetUserApp branches on
                    // the conversation type set just above.
                    setTargetUserApp(chatListEntity);// 设置会话方应用类型
                    chatListEntity.setSortTimestamp(Long.parseLong(packet.timestamp));
                    ChatListService.saveOneChat(DDApp.getApplication(), chatListEntity);
                    return null;
                }
                // 否则修改聊天列表数据
                ChatListService.updateOneChat(DDApp.getApplication(), chatListEntity);
                return null;
            }

            @Override
            public void onSuccess(String s) {
                sendBroadcast(packet);
            }
        });
    }

    /**
     * 检查目标会话是否已存在于会话列表中
     *
     * @param chatList 会话列表
     * @param senderPin 目标会话的 appPin
     * @return 是否存在
     */
    private boolean isChatListExist(List<ChatListEntity> chatList, String senderPin) {
        // Compares the gid passed as senderPin with each entry's targetUserAppPin and stops at the
        // first match. An empty or null list counts as absent.
        if (CollectionUtils.isListEmpty(chatList)) {
            return false;
        }
        boolean flag = false;
        for (ChatListEntity entity : chatList) {
            String targetUserAppPin = entity.getTargetUserAppPin();
            if (TextUtils.equals(senderPin, targetUserAppPin)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 根据群信息设置会话类型
     */
    private void setConversationType(ChatListEntity info, group_info groupInfo) {
        // Missing group info defaults to conversation type 1. Otherwise the type comes from the
        // group's marketGroupFlag and busType.
        if (groupInfo == null) {
            info.setConversationType(1);
        } else {
            info.setConversationType(groupInfo.getChatGroupType(groupInfo.marketGroupFlag, groupInfo.busType));
        }
    }

    private void setTargetUserApp(ChatListEntity info) {
        // Type 1 takes its app from ConfigCenter.getTargetApp and every other type from
        // getClientApp, both keyed by the entity's getPin value.
        if (info.getConversationType() == 1) {
            info.setTargetUserApp(ConfigCenter.getTargetApp(info.getPin()));
        } else {
            info.setTargetUserApp(ConfigCenter.getClientApp(info.getPin()));
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    /**
     * Rejects null packets, packets of another class, a null body and a null sender. body.group
     * may still be null, which setConversationType handles.
     */
    private boolean isValidPacket(BaseMessage packet) {
        if (null == packet) {
            return false;
        }
        down_group_in memberDelete = null;
        if (packet instanceof down_group_in) {
            memberDelete = (down_group_in) packet;
        }
        if (null == memberDelete) {
            return false;
        }
        if (null == memberDelete.body) {
            return false;
        }

        if (null == packet.from) {
            return false;
        }
        return true;
    }
}
