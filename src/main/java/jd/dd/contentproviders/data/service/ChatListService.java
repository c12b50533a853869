package jd.dd.contentproviders.data.service;

import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.columns.ChatList;
import jd.dd.contentproviders.columns.ChatListColumns;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;

/**
 * The conversation list's operations on top of ChatListDao: one row per conversation of a
 * signed-in account (pin), keyed by the other party's app pin (a group's gid) and the vender.
 */
public class ChatListService {

    private static final String WHERE_PIN = ChatListColumns.PIN + " =? ";
    private static final String WHERE_APP_PIN = ChatListColumns.PIN + " =? AND " + ChatListColumns.TARGET_CONVERSATION_ID + " =? ";
    private static final String WHERE_MSG_ID = ChatListColumns.PIN + " =? AND " + ChatListColumns.MSG_ID + " =? ";
    private static final String SORT = ChatListColumns.SORT + " DESC, " + ChatListColumns.SORT_TIMESTAMP + " DESC";

    public static ChatListEntity query(Context context, String pin, String appPin, String venderId) {
        return ChatListDao.query(context, pin, appPin, venderId);
    }

    public static ChatListEntity queryByAppPin(Context context, String pin, String appPin) {
        return ChatListDao.query(context, pin, WHERE_APP_PIN, new String[]{pin, appPin}, null);
    }

    /**
     * The conversation whose last message is msgId.
     */
    public static ChatListEntity queryByMsgId(Context context, String pin, String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        return ChatListDao.query(context, pin, WHERE_MSG_ID, new String[]{pin, msgId}, null);
    }

    /**
     * All conversations of the account, the pinned first, then the newest.
     */
    public static List<ChatListEntity> queryChatList(Context context, String pin) {
        return ChatListDao.queryAll(context, pin, WHERE_PIN, new String[]{pin}, SORT);
    }

    /**
     * A page of the account's conversations, the pinned first, then the newest; a limit below 1
     * gives all of them.
     */
    public static List<ChatListEntity> queryChatList(Context context, String pin, int page, int limit) {
        if (limit < 1) {
            return queryChatList(context, pin);
        }
        int offset = Math.max(page - 1, 0) * limit;
        return ChatListDao.queryAll(context, pin, WHERE_PIN, new String[]{pin}, SORT + " LIMIT " + limit + " OFFSET " + offset);
    }

    /** Every conversation of the account read: the number of conversations updated. */
    public static int chatListAllRead(Context context, String pin) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.UNREAD_COUNT, 0);
        return ChatListDao.update(context, pin, values, WHERE_PIN, new String[]{pin});
    }

    /** Removes all the account's conversations. */
    public static int deleteAllSession(Context context, String pin) {
        return ChatListDao.delete(context, pin, null);
    }

    /** A message the account sent: its conversation shows it. */
    public static void updateAfterSendChat(Context context, String pin, BaseMessage packet) {
        TbChatMessages msg = TbChatMessages.convertToTbChatMsg(pin, packet);
        if (msg != null) {
            updateNewChatMessage(context, pin, msg);
        }
    }

    /** Pins (sort 10) or unpins (sort 0) the conversation with appPin. */
    public static int topping(Context context, String pin, String appPin, int sort, String venderId) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.SORT, sort);
        return ChatListDao.update(context, pin, values, WHERE_APP_PIN, new String[]{pin, appPin});
    }

    /** Keeps the conversation's filter (the list's category of it). */
    public static int updateFilter(Context context, String pin, String appPin, int filter) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.FILTER, filter);
        return ChatListDao.update(context, pin, values, WHERE_APP_PIN, new String[]{pin, appPin});
    }

    public static Uri saveOneChat(Context context, ChatListEntity entity) {
        return ChatListDao.insert(context, entity);
    }

    public static int updateOneChat(Context context, ChatListEntity entity) {
        return ChatListDao.update(context, entity);
    }

    public static int insertBatch(Context context, String pin, List<ChatListEntity> list) {
        ContentProviderResult[] results = ChatListDao.insertBatch(context, pin, list);
        return results == null ? 0 : results.length;
    }

    public static int updateBatch(Context context, String pin, List<ChatListEntity> list) {
        ContentProviderResult[] results = ChatListDao.updateBatch(context, pin, list);
        int count = 0;
        if (results != null) {
            for (ContentProviderResult result : results) {
                if (result != null && result.count != null) {
                    count += result.count;
                }
            }
        }
        return count;
    }

    /**
     * Removes a conversation (appPin, or a group's gid); an empty appPin removes them all.
     */
    public static int deleteSession(Context context, String pin, String appPin, String venderId) {
        return ChatListDao.delete(context, pin, appPin);
    }

    /**
     * A message came in or went out: the conversation shows it (made, and shown again, when
     * needed) with a single chat's unread count. True when the conversation is new.
     */
    public static boolean updateNewChatMessage(Context context, String pin, TbChatMessages msg) {
        String appPin = MessageUtil.isGroupMessage(msg) ? msg.gid : msg.app_pin;
        ChatListEntity entity = query(context, pin, appPin, msg.venderId);
        boolean isNew = entity == null;
        if (isNew) {
            entity = new ChatListEntity(pin);
        }
        entity.fillFromTbChatMessage(entity, msg);
        entity.setSortTimestamp(entity.getMsgTimestamp());
        entity.setVisible(1);
        if (!MessageUtil.isGroupMessage(msg)) {
            // counted into the same write as the message: a list read between two writes would
            // show this message with the count from before it
            entity.setMsgUnreadCount((int) ChatDbHelper.countForUnreadMsgsAllChatBypin(pin, appPin, msg.venderId));
        }
        if (isNew) {
            saveOneChat(context, entity);
        } else {
            updateOneChat(context, entity);
        }
        return isNew;
    }

    /**
     * A new system notice: the notice conversation (pin is its sender) shows it.
     */
    public static void updateWhenNewNoticeCome(Context context, String myPin, String pin, single_notice notice) {
        ChatListEntity entity = new ChatListEntity(myPin);
        entity.fillFromSingleNotice(entity, pin, notice);
        entity.setVisible(1);
        ChatListDao.insertOrUpdate(context, entity);
    }

    public static int updateConversationType(Context context, String pin, String appPin, String conversationType) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.CONVERSATION_TYPE, conversationType);
        return ChatListDao.update(context, pin, values, WHERE_APP_PIN, new String[]{pin, appPin});
    }

    public static int updateUnreadCount(Context context, String pin, String appPin, String venderId, int count) {
        ChatListEntity entity = query(context, pin, appPin, venderId);
        if (entity == null) {
            ContentValues values = new ContentValues();
            values.put(ChatListColumns.UNREAD_COUNT, count);
            return ChatListDao.update(context, pin, values, WHERE_APP_PIN, new String[]{pin, appPin});
        }
        entity.setMsgUnreadCount(count);
        return updateOneChat(context, entity);
    }

    /**
     * Counts the single chat's unread messages again and keeps the count on its conversation.
     */
    public static int computeUnreadCount(Context context, String pin, String appPin, String venderId) {
        int count = (int) ChatDbHelper.countForUnreadMsgsAllChatBypin(pin, appPin, venderId);
        updateUnreadCount(context, pin, appPin, venderId, count);
        return count;
    }

    public static int computeGroupUnreadCount(Context context, String pin, String gid) {
        int count = (int) GroupMessageDbService.countForUnreadMsgsAllChatBypin(pin, gid);
        updateUnreadCount(context, pin, gid, null, count);
        return count;
    }

    /**
     * The unread messages of the account's single chats (consultations) that show.
     */
    public static int getConsultUnreadCount(Context context, String pin) {
        List<ChatListEntity> list = queryChatList(context, pin);
        int count = 0;
        if (list != null) {
            for (ChatListEntity entity : list) {
                if (entity.getVisible() == 1
                        && entity.getConversationType() == ChatList.CONVERSATION_TYPE_SINGLE_CHAT) {
                    count += entity.getMsgUnreadCount();
                }
            }
        }
        return count;
    }

    /**
     * The conversation's last message was revoked: it shows the revoke text instead.
     */
    public static int revoke(Context context, String pin, String appPin, String content, String venderId) {
        ChatListEntity entity = query(context, pin, appPin, venderId);
        if (entity == null) {
            return 0;
        }
        entity.setRevokeStatus(1);
        entity.setRevokeContent(content);
        return updateOneChat(context, entity);
    }
}
