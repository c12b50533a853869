package jd.dd.contentproviders.columns;

import android.database.Cursor;

import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.waiter.util.CursorUtils;

/**
 * Columns of the chat list joined with the contact table (DDProvider's ChatListUserRelated path:
 * chat_list_table left-joined with contact_user_table on the other side's app pin and the owner
 * pin).
 */
public class ChatListUserRelated {

    public static final String[] PROJECTIONS = {
            ChatListColumns.PIN,
            ChatListColumns.TARGET_USER_PIN,
            ChatListColumns.TARGET_USER_APP,
            ChatListColumns.TARGET_CONVERSATION_ID,
            ChatListColumns.MSG_ID,
            ChatListColumns.MSG_SEND_STATUS,
            ChatListColumns.MSG_CONTENT,
            ChatListColumns.MSG_MID,
            ChatListColumns.MSG_KIND,
            ChatListColumns.MSG_TIMESTAMP,
            ChatListColumns.MSG_DATETIME,
            ChatListColumns.REVOKE_STATUS,
            ChatListColumns.REVOKE_CONTENT,
            ChatListColumns.VISIBLE,
            ChatListColumns.IS_SENT,
            ChatListColumns.FILTER,
            ChatListColumns.UNREAD_COUNT,
            ChatListColumns.SID,
            ChatListColumns.IS_DRAFT,
            ChatListColumns.DRAFT_CONTENT,
            ChatListColumns.DRAFT_TIMESTAMP,
            ChatListColumns.SORT,
            ChatListColumns.SORT_TIMESTAMP,
            ChatListColumns.MSG_SYS_FLAG,
            ChatListColumns.FIRST_IN_STATUS,
            ChatListColumns.MSG_FROM_APP,
            ChatListColumns.MSG_FROM_PIN,
            ChatListColumns.MSG_TO_PIN,
            ChatListColumns.MSG_NATIVE_ID,
            ChatListColumns.IS_LEAVE,
            ChatListColumns.CONVERSATION_TYPE,
            ChatListColumns.MSG_MT,
            ChatListColumns.MSG_SRICKER,
            ChatListColumns.MSG_SOURCE_FLAG,
            ChatListColumns.MSG_SOURCE_FLAG_STYLE,
            ChatListColumns.VENDER_ID,
            ChatListColumns.MSG_VOICE_DURATION,
            ChatListColumns.IS_AT_ME,
            ContactUserColumns.NICKNAME,
            ContactUserColumns.SIGNATURE,
            ContactUserColumns.AVATAR,
            ContactUserColumns.GENDER,
            ContactUserColumns.STATUS,
            ContactUserColumns.DD_ID,
            ContactUserColumns.DD_ACCOUNT,
            ContactUserColumns.NOTE,
            ContactUserColumns.EMAIL,
            ContactUserColumns.LABEL_ID,
    };

    /**
     * Fills the entity from a row read with PROJECTIONS, by column name; a conversation without a
     * contact row keeps its contact fields empty.
     */
    public static void fillDaoQuery(ChatListUserRelatedEntity entity, Cursor cursor) {
        if (entity == null || cursor == null) {
            return;
        }
        entity.setPin(CursorUtils.getString(cursor, ChatListColumns.PIN));
        entity.setTargetUserPin(CursorUtils.getString(cursor, ChatListColumns.TARGET_USER_PIN));
        entity.setTargetUserApp(CursorUtils.getString(cursor, ChatListColumns.TARGET_USER_APP));
        entity.setTargetUserAppPin(CursorUtils.getString(cursor, ChatListColumns.TARGET_CONVERSATION_ID));
        entity.setMsgId(CursorUtils.getString(cursor, ChatListColumns.MSG_ID));
        entity.setMsgSendStatus(CursorUtils.getInt(cursor, ChatListColumns.MSG_SEND_STATUS));
        entity.setMsgContent(CursorUtils.getString(cursor, ChatListColumns.MSG_CONTENT));
        entity.setMsgMid(CursorUtils.getLong(cursor, ChatListColumns.MSG_MID));
        entity.setMsgKind(CursorUtils.getString(cursor, ChatListColumns.MSG_KIND));
        entity.setMsgTimestamp(CursorUtils.getLong(cursor, ChatListColumns.MSG_TIMESTAMP));
        entity.setMsgDatetime(CursorUtils.getString(cursor, ChatListColumns.MSG_DATETIME));
        entity.setRevokeStatus(CursorUtils.getInt(cursor, ChatListColumns.REVOKE_STATUS));
        entity.setRevokeContent(CursorUtils.getString(cursor, ChatListColumns.REVOKE_CONTENT));
        entity.setVisible(CursorUtils.getInt(cursor, ChatListColumns.VISIBLE));
        entity.setIsSent(CursorUtils.getInt(cursor, ChatListColumns.IS_SENT));
        entity.setFilter(CursorUtils.getInt(cursor, ChatListColumns.FILTER));
        entity.setMsgUnreadCount(CursorUtils.getInt(cursor, ChatListColumns.UNREAD_COUNT));
        entity.setSid(CursorUtils.getString(cursor, ChatListColumns.SID));
        entity.setIsDraft(CursorUtils.getInt(cursor, ChatListColumns.IS_DRAFT));
        entity.setDraftContent(CursorUtils.getString(cursor, ChatListColumns.DRAFT_CONTENT));
        entity.setDraftTimestamp(CursorUtils.getLong(cursor, ChatListColumns.DRAFT_TIMESTAMP));
        entity.setSort(CursorUtils.getInt(cursor, ChatListColumns.SORT));
        entity.setSortTimestamp(CursorUtils.getLong(cursor, ChatListColumns.SORT_TIMESTAMP));
        entity.setMsgSysFlag(CursorUtils.getString(cursor, ChatListColumns.MSG_SYS_FLAG));
        entity.setFirstInStatus(CursorUtils.getString(cursor, ChatListColumns.FIRST_IN_STATUS));
        entity.setMsgFromApp(CursorUtils.getString(cursor, ChatListColumns.MSG_FROM_APP));
        entity.setMsgFromPin(CursorUtils.getString(cursor, ChatListColumns.MSG_FROM_PIN));
        entity.setMsgToPin(CursorUtils.getString(cursor, ChatListColumns.MSG_TO_PIN));
        entity.setMsgNativeId(CursorUtils.getString(cursor, ChatListColumns.MSG_NATIVE_ID));
        entity.setIsLeave(CursorUtils.getInt(cursor, ChatListColumns.IS_LEAVE));
        entity.setConversationType(CursorUtils.getInt(cursor, ChatListColumns.CONVERSATION_TYPE));
        entity.setMsgMt(CursorUtils.getInt(cursor, ChatListColumns.MSG_MT));
        entity.setMsgSticker(CursorUtils.getString(cursor, ChatListColumns.MSG_SRICKER));
        entity.setMsgSourceFlag(CursorUtils.getInt(cursor, ChatListColumns.MSG_SOURCE_FLAG));
        entity.setMsgSourceFlagStyle(CursorUtils.getInt(cursor, ChatListColumns.MSG_SOURCE_FLAG_STYLE));
        entity.setVenderId(CursorUtils.getString(cursor, ChatListColumns.VENDER_ID));
        entity.setMsgVoiceDuration(CursorUtils.getLong(cursor, ChatListColumns.MSG_VOICE_DURATION));
        entity.setIsAtMe(CursorUtils.getInt(cursor, ChatListColumns.IS_AT_ME));
        entity.setNickname(CursorUtils.getString(cursor, ContactUserColumns.NICKNAME));
        entity.setSignature(CursorUtils.getString(cursor, ContactUserColumns.SIGNATURE));
        entity.setAvatar(CursorUtils.getString(cursor, ContactUserColumns.AVATAR));
        entity.setGender(CursorUtils.getString(cursor, ContactUserColumns.GENDER));
        entity.setStatus(CursorUtils.getInt(cursor, ContactUserColumns.STATUS));
        entity.setDdId(CursorUtils.getString(cursor, ContactUserColumns.DD_ID));
        entity.setDdAccount(CursorUtils.getString(cursor, ContactUserColumns.DD_ACCOUNT));
        entity.setNote(CursorUtils.getString(cursor, ContactUserColumns.NOTE));
        entity.setEmail(CursorUtils.getString(cursor, ContactUserColumns.EMAIL));
        entity.setLabelId(CursorUtils.getString(cursor, ContactUserColumns.LABEL_ID));
    }
}
