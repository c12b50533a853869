/*
 * Maps chat-list rows between the database table, cursors and ChatListEntity objects. createTable
 * gives each column its type definition, and PROJECTIONS fixes the column order a query must use.
 * fillDaoQuery then reads one cursor row by those positions into an entity. For writes,
 * putUserData fills the four identity columns and putChatData the message, draft, sort and flag
 * columns; each comes in a ContentValues form and a ContentProviderOperation.Builder form. The
 * write helpers skip any field left at its unset value (-1 for numbers, empty or null for text),
 * so a partial entity only supplies the columns it actually carries.
 */
package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ChatListColumns.*;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.waiter.util.CursorUtils;

/**
 * Holds only static constants and helpers; no state is kept between calls.
 */
public class ChatList extends AbstractColumns {
    /**
     * Integer conversation type codes: createTable gives CONVERSATION_TYPE a default argument of
     * 0, the single-chat code, and putChatData skips a type of -1. No code is defined for 4.
     */
    public static final int CONVERSATION_TYPE_SINGLE_CHAT = 0;
    public static final int CONVERSATION_TYPE_MARKETING_GROUP = 1;
    public static final int CONVERSATION_TYPE_EE_GROUP = 2;
    public static final int CONVERSATION_TYPE_MERCHANTS_GROUP = 3;
    public static final int CONVERSATION_TYPE_CATEGORYS_GROUP = 5;

    /**
     * Column order for chat-list queries: fillDaoQuery reads by position, so index 0 is PIN, 1
     * TARGET_USER_PIN, and so on up to 39 MSG_VOICE_DURATION. Inserting, removing or reordering an
     * entry shifts every later index that method reads; for example, MSG_NATIVE_ID must stay at 30
     * and IS_AT_ME at 34. _ROW_LAST_UPDATED_TIME is not projected.
     */
    public static final String[] PROJECTIONS = {
            PIN,
            TARGET_USER_PIN,
            TARGET_USER_APP,
            TARGET_CONVERSATION_ID,
            MSG_ID,
            MSG_SEND_STATUS,
            MSG_CONTENT,
            MSG_MID,
            MSG_KIND,
            MSG_TIMESTAMP,
            MSG_DATETIME,
            REVOKE_STATUS,
            VISIBLE,
            IS_SENT,
            FILTER,
            UNREAD_COUNT,
            SID,
            IS_DRAFT,
            DRAFT_CONTENT,
            DRAFT_TIMESTAMP,
            SORT,
            SORT_TIMESTAMP,
            MSG_SYS_FLAG,
            FIRST_IN_STATUS,
            MSG_FROM_APP,
            COLUMN_4,
            VENDER_ID,
            IS_LEAVE,
            MSG_FROM_PIN,
            MSG_TO_PIN,
            MSG_NATIVE_ID,
            CONVERSATION_TYPE,
            MSG_MT,
            MSG_TIMING_TIMESTAMP,
            IS_AT_ME,
            MSG_SRICKER,
            MSG_SOURCE_FLAG,
            MSG_SOURCE_FLAG_STYLE,
            REVOKE_CONTENT,
            MSG_VOICE_DURATION,
    };

    /**
     * Builds a ColumnsMap of the same 40 column names as PROJECTIONS, in a different order;
     * fillDaoQuery's indexes follow PROJECTIONS, not this list. Neither this map nor PROJECTIONS
     * holds _ROW_LAST_UPDATED_TIME, which only createTable declares.
     */
    public static ColumnsMap createMap() {
        return new ColumnsMap()
                ._put(PIN)
                ._put(TARGET_USER_PIN)
                ._put(TARGET_USER_APP)
                ._put(TARGET_CONVERSATION_ID)
                ._put(MSG_ID)
                ._put(MSG_SEND_STATUS)
                ._put(MSG_CONTENT)
                ._put(MSG_MID)
                ._put(MSG_KIND)
                ._put(MSG_TIMESTAMP)
                ._put(MSG_DATETIME)
                ._put(MSG_NATIVE_ID)
                ._put(MSG_SRICKER)
                ._put(MSG_VOICE_DURATION)
                ._put(REVOKE_STATUS)
                ._put(REVOKE_CONTENT)
                ._put(VISIBLE)
                ._put(IS_SENT)
                ._put(FILTER)
                ._put(UNREAD_COUNT)
                ._put(SID)
                ._put(MSG_FROM_PIN)
                ._put(MSG_FROM_APP)
                ._put(MSG_TO_PIN)
                ._put(MSG_MT)
                ._put(IS_AT_ME)
                ._put(IS_DRAFT)
                ._put(DRAFT_CONTENT)
                ._put(DRAFT_TIMESTAMP)
                ._put(SORT)
                ._put(SORT_TIMESTAMP)
                ._put(IS_LEAVE)
                ._put(MSG_SYS_FLAG)
                ._put(CONVERSATION_TYPE)
                ._put(MSG_TIMING_TIMESTAMP)
                ._put(FIRST_IN_STATUS)
                ._put(MSG_SOURCE_FLAG)
                ._put(MSG_SOURCE_FLAG_STYLE)
                ._put(COLUMN_4)
                ._put(VENDER_ID);
    }

    /**
     * Returns column name to definition for the chat-list table, starting from
     * AbstractColumns.newTableColumns() and adding each chat-list column. Because Map.put replaces
     * an existing key, reusing a name already added by newTableColumns would overwrite that
     * definition.
     */
    public static Map<String, String> createTable() {
        Map<String, String> map = AbstractColumns.newTableColumns();
        // Only the three identity columns PIN, TARGET_USER_PIN and TARGET_CONVERSATION_ID use
        // text(true); TARGET_USER_APP, though putUserData writes it too, uses plain text().
        map.put(PIN, AbstractColumns.text(true));
        map.put(TARGET_USER_PIN, AbstractColumns.text(true));
        map.put(TARGET_USER_APP, AbstractColumns.text());
        map.put(TARGET_CONVERSATION_ID, AbstractColumns.text(true));
        map.put(MSG_ID, AbstractColumns.text());
        // MSG_SEND_STATUS, MSG_TIMESTAMP and MSG_VOICE_DURATION use integer() with no argument,
        // while every other integer column here passes 0, or 1 for VISIBLE.
        map.put(MSG_SEND_STATUS, AbstractColumns.integer());
        map.put(MSG_MID, AbstractColumns.integer(0));
        map.put(MSG_CONTENT, AbstractColumns.text());
        map.put(MSG_KIND, AbstractColumns.text());
        map.put(MSG_TIMESTAMP, AbstractColumns.integer());
        map.put(MSG_DATETIME, AbstractColumns.text());
        map.put(MSG_NATIVE_ID, AbstractColumns.text());
        map.put(MSG_SRICKER, AbstractColumns.text());
        map.put(MSG_VOICE_DURATION, AbstractColumns.integer());
        map.put(REVOKE_STATUS, AbstractColumns.text());
        map.put(REVOKE_CONTENT, AbstractColumns.text());
        // VISIBLE is the only integer column given 1 rather than 0, and FIRST_IN_STATUS below is
        // the only text column given an argument, the string "0".
        map.put(VISIBLE, AbstractColumns.integer(1));
        map.put(IS_SENT, AbstractColumns.integer(0));
        map.put(FILTER, AbstractColumns.integer(0));
        map.put(UNREAD_COUNT, AbstractColumns.integer(0));
        map.put(SID, AbstractColumns.integer(0));
        map.put(MSG_FROM_PIN, AbstractColumns.text());
        map.put(MSG_FROM_APP, AbstractColumns.text());
        map.put(MSG_TO_PIN, AbstractColumns.text());
        map.put(CONVERSATION_TYPE, AbstractColumns.integer(0));
        map.put(MSG_MT, AbstractColumns.integer(0));
        map.put(MSG_TIMING_TIMESTAMP, AbstractColumns.integer(0));
        map.put(IS_AT_ME, AbstractColumns.integer(0));
        map.put(IS_DRAFT, AbstractColumns.integer(0));
        map.put(DRAFT_CONTENT, AbstractColumns.text());
        map.put(DRAFT_TIMESTAMP, AbstractColumns.integer(0));
        map.put(SORT, AbstractColumns.integer(0));
        map.put(SORT_TIMESTAMP, AbstractColumns.integer(0));
        map.put(IS_LEAVE, AbstractColumns.integer(0));
        map.put(MSG_SYS_FLAG, AbstractColumns.text());
        map.put(FIRST_IN_STATUS, AbstractColumns.text("0"));
        map.put(MSG_SOURCE_FLAG, AbstractColumns.integer(0));
        map.put(MSG_SOURCE_FLAG_STYLE, AbstractColumns.integer(0));
        map.put(COLUMN_4, AbstractColumns.text());
        map.put(VENDER_ID, AbstractColumns.text());
        // DDProvider stamps every insert and update with it, as in the other tables
        map.put(_ROW_LAST_UPDATED_TIME, AbstractColumns.integer(0));
        return map;
    }

    /**
     * Copies one cursor row into daoBean by position, so the cursor must have been queried with
     * PROJECTIONS in that order and already sit on a row, since nothing here moves it. Index 0
     * (PIN) and 25 (COLUMN_4) are not read. A null bean or null cursor returns at once with the
     * bean unchanged.
     */
    public static void fillDaoQuery(ChatListEntity daoBean, Cursor cursor) {
        if (daoBean == null || cursor == null) {
            return;
        }
        // Any exception, such as an index beyond the cursor's columns, is printed and swallowed:
        // the setters before the failing one have already run, so the bean is left partly filled
        // and the caller sees no error.
        try {
            // The first three reads call cursor.getString directly, while the rest go through
            // CursorUtils; position 3 is TARGET_CONVERSATION_ID, stored into targetUserAppPin.
            daoBean.setTargetUserPin(cursor.getString(1));
            daoBean.setTargetUserApp(cursor.getString(2));
            daoBean.setTargetUserAppPin(cursor.getString(3));
            daoBean.setMsgId(CursorUtils.getString(cursor, 4));
            daoBean.setMsgSendStatus(CursorUtils.getInt(cursor, 5));
            daoBean.setMsgContent(CursorUtils.getString(cursor, 6));
            daoBean.setMsgMid(CursorUtils.getLong(cursor, 7));
            daoBean.setMsgKind(CursorUtils.getString(cursor, 8));
            daoBean.setMsgTimestamp(CursorUtils.getLong(cursor, 9));
            daoBean.setMsgDatetime(CursorUtils.getString(cursor, 10));
            // From here the reads jump around the projection, but each index still matches its
            // column, e.g. 30 MSG_NATIVE_ID, 39 MSG_VOICE_DURATION, 34 IS_AT_ME, 31
            // CONVERSATION_TYPE, 22 MSG_SYS_FLAG.
            daoBean.setMsgNativeId(CursorUtils.getString(cursor, 30));
            daoBean.setMsgVoiceDuration(CursorUtils.getInt(cursor, 39));
            daoBean.setIsAtMe(CursorUtils.getInt(cursor, 34));
            daoBean.setConversationType(CursorUtils.getInt(cursor, 31));
            daoBean.setMsgMt(CursorUtils.getInt(cursor, 32));
            daoBean.setTimingTimeStamp(CursorUtils.getLong(cursor, 33));
            daoBean.setMsgSticker(CursorUtils.getString(cursor, 35));
            daoBean.setMsgSysFlag(CursorUtils.getString(cursor, 22));
            daoBean.setRevokeStatus(CursorUtils.getInt(cursor, 11));
            daoBean.setRevokeContent(CursorUtils.getString(cursor, 38));
            daoBean.setVisible(CursorUtils.getInt(cursor, 12));
            daoBean.setIsSent(CursorUtils.getInt(cursor, 13));
            daoBean.setFilter(CursorUtils.getInt(cursor, 14));
            daoBean.setMsgUnreadCount(CursorUtils.getInt(cursor, 15));
            daoBean.setSid(CursorUtils.getString(cursor, 16));
            daoBean.setIsDraft(CursorUtils.getInt(cursor, 17));
            daoBean.setDraftContent(CursorUtils.getString(cursor, 18));
            daoBean.setDraftTimestamp(CursorUtils.getLong(cursor, 19));
            daoBean.setSort(CursorUtils.getInt(cursor, 20));
            daoBean.setSortTimestamp(CursorUtils.getLong(cursor, 21));
            daoBean.setIsLeave(CursorUtils.getInt(cursor, 27));
            daoBean.setFirstInStatus(CursorUtils.getString(cursor, 23));
            daoBean.setMsgFromPin(CursorUtils.getString(cursor, 28));
            daoBean.setMsgToPin(CursorUtils.getString(cursor, 29));
            daoBean.setMsgFromApp(CursorUtils.getString(cursor, 24));
            daoBean.setMsgSourceFlag(CursorUtils.getInt(cursor, 36));
            daoBean.setMsgSourceFlagStyle(CursorUtils.getInt(cursor, 37));
            daoBean.setVenderId(CursorUtils.getString(cursor, 26));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds the message, draft, sort and flag columns of entity to values, leaving out the identity
     * columns that putUserData writes. A numeric field is skipped only when it equals -1, so 0 is
     * a real value: an entity with sort 0 and unread count -1 puts SORT = 0 and leaves
     * UNREAD_COUNT unchanged in an update. Most text fields are skipped when null or empty. entity
     * must be non-null, as its getters are called without a check.
     */
    public static void putChatData(ContentValues values, ChatListEntity entity) {
        if (!TextUtils.isEmpty(entity.getMsgId())) {
            values.put(MSG_ID, entity.getMsgId());
        }
        if (entity.getMsgSendStatus() != -1) {
            values.put(MSG_SEND_STATUS, entity.getMsgSendStatus());
        }
        if (entity.getMsgMid() != -1) {
            values.put(MSG_MID, entity.getMsgMid());
        }
        if (!TextUtils.isEmpty(entity.getMsgContent())) {
            values.put(MSG_CONTENT, entity.getMsgContent());
        }
        if (!TextUtils.isEmpty(entity.getMsgKind())) {
            values.put(MSG_KIND, entity.getMsgKind());
        }

        if (entity.getMsgTimestamp() != -1) {
            values.put(MSG_TIMESTAMP, entity.getMsgTimestamp());
        }
        if (!TextUtils.isEmpty(entity.getMsgDatetime())) {
            values.put(MSG_DATETIME, entity.getMsgDatetime());
        }
        if (!TextUtils.isEmpty(entity.getMsgNativeId())) {
            values.put(MSG_NATIVE_ID, entity.getMsgNativeId());
        }
        if (!TextUtils.isEmpty(entity.getMsgSticker())) {
            values.put(MSG_SRICKER, entity.getMsgSticker());
        }
        // Voice duration is the one numeric field tested with > 0 instead of != -1, so a duration
        // of 0 or any negative value is not written.
        if (entity.getMsgVoiceDuration() > 0) {
            values.put(MSG_VOICE_DURATION, entity.getMsgVoiceDuration());
        }
        if (!TextUtils.isEmpty(entity.getSid())) {
            values.put(SID, entity.getSid());
        }

        if (entity.getRevokeStatus() != -1) {
            values.put(REVOKE_STATUS, entity.getRevokeStatus());
        }
        // REVOKE_CONTENT is checked only for null, so an empty string is written and replaces
        // stored text; DRAFT_CONTENT and VENDER_ID below follow the same rule.
        if (entity.getRevokeContent() != null) {
            values.put(REVOKE_CONTENT, entity.getRevokeContent());
        }
        if (entity.getMsgUnreadCount() != -1) {
            values.put(UNREAD_COUNT, entity.getMsgUnreadCount());
        }

        if (entity.getVisible() != -1) {
            values.put(VISIBLE, entity.getVisible());
        }
        if (entity.getIsSent() != -1) {
            values.put(IS_SENT, entity.getIsSent());
        }

        if (entity.getFilter() != -1) {
            values.put(FILTER, entity.getFilter());
        }

        if (!TextUtils.isEmpty(entity.getMsgFromPin())) {
            values.put(MSG_FROM_PIN, entity.getMsgFromPin());
        }
        if (!TextUtils.isEmpty(entity.getMsgFromApp())) {
            values.put(MSG_FROM_APP, entity.getMsgFromApp());
        }
        if (!TextUtils.isEmpty(entity.getMsgToPin())) {
            values.put(MSG_TO_PIN, entity.getMsgToPin());
        }

        if (entity.getIsDraft() != -1) {
            values.put(IS_DRAFT, entity.getIsDraft());
        }
        if (entity.getDraftContent() != null) {
            values.put(DRAFT_CONTENT, entity.getDraftContent());
        }
        if (entity.getDraftTimestamp() != -1) {
            values.put(DRAFT_TIMESTAMP, entity.getDraftTimestamp());
        }
        if (entity.getSort() != -1) {
            values.put(SORT, entity.getSort());
        }
        if (entity.getSortTimestamp() != -1) {
            values.put(SORT_TIMESTAMP, entity.getSortTimestamp());
        }

        if (entity.getIsLeave() != -1) {
            values.put(IS_LEAVE, entity.getIsLeave());
        }

        if (!TextUtils.isEmpty(entity.getFirstInStatus())) {
            values.put(FIRST_IN_STATUS, entity.getFirstInStatus());
        }

        // These ifs have no braces; each guards only the single put that follows it.
        if (entity.getConversationType() != -1)
            values.put(CONVERSATION_TYPE, entity.getConversationType());
        if (entity.getMsgMt() != -1)
            values.put(MSG_MT, entity.getMsgMt());
        if (entity.getTimingTimeStamp() != -1)
            values.put(MSG_TIMING_TIMESTAMP, entity.getTimingTimeStamp());

        //是否被@
        if (entity.getIsAtMe() != -1) {
            values.put(IS_AT_ME, entity.getIsAtMe());
        }

        if (!TextUtils.isEmpty(entity.getMsgSysFlag())) {
            values.put(MSG_SYS_FLAG, entity.getMsgSysFlag());
        }
        if (entity.getMsgSourceFlag() != -1)
            values.put(MSG_SOURCE_FLAG, entity.getMsgSourceFlag());
        if (entity.getMsgSourceFlagStyle() != -1)
            values.put(MSG_SOURCE_FLAG_STYLE, entity.getMsgSourceFlagStyle());
        if (entity.getVenderId() != null) {
            values.put(VENDER_ID, entity.getVenderId());
        }
    }

    /**
     * Writes the identity columns, with TARGET_CONVERSATION_ID taken from the entity's
     * targetUserAppPin. Each is skipped when null or empty, so an update built from putChatData
     * alone, or from an entity with empty identity fields, leaves the stored identity values
     * untouched.
     */
    public static void putUserData(ContentValues values, ChatListEntity entity) {
        if (!TextUtils.isEmpty(entity.getPin())) {
            values.put(PIN, entity.getPin());
        }
        if (!TextUtils.isEmpty(entity.getTargetUserPin())) {
            values.put(TARGET_USER_PIN, entity.getTargetUserPin());
        }
        if (!TextUtils.isEmpty(entity.getTargetUserApp())) {
            values.put(TARGET_USER_APP, entity.getTargetUserApp());
        }
        if (!TextUtils.isEmpty(entity.getTargetUserAppPin())) {
            values.put(TARGET_CONVERSATION_ID, entity.getTargetUserAppPin());
        }
    }

    /**
     * ContentProviderOperation 使用
     */

    public static void putUserData(ContentProviderOperation.Builder builder, ChatListEntity entity) {
        // Builder form of putUserData: the same four columns and the same skip-if-empty rule,
        // added through withValue for use in a ContentProviderOperation.
        if (!TextUtils.isEmpty(entity.getPin())) {
            builder.withValue(PIN, entity.getPin());
        }
        if (!TextUtils.isEmpty(entity.getTargetUserPin())) {
            builder.withValue(TARGET_USER_PIN, entity.getTargetUserPin());
        }
        if (!TextUtils.isEmpty(entity.getTargetUserApp())) {
            builder.withValue(TARGET_USER_APP, entity.getTargetUserApp());
        }
        if (!TextUtils.isEmpty(entity.getTargetUserAppPin())) {
            builder.withValue(TARGET_CONVERSATION_ID, entity.getTargetUserAppPin());
        }
    }

    /**
     * Builder form of putChatData, with the same columns, order of checks and -1 or empty rules,
     * added through withValue instead of ContentValues.put.
     */
    public static void putChatData(ContentProviderOperation.Builder builder, ChatListEntity entity) {
        if (!TextUtils.isEmpty(entity.getMsgId())) {
            builder.withValue(MSG_ID, entity.getMsgId());
        }
        if (entity.getMsgSendStatus() != -1) {
            builder.withValue(MSG_SEND_STATUS, entity.getMsgSendStatus());
        }
        if (entity.getMsgMid() != -1) {
            builder.withValue(MSG_MID, entity.getMsgMid());
        }
        if (!TextUtils.isEmpty(entity.getMsgContent())) {
            builder.withValue(MSG_CONTENT, entity.getMsgContent());
        }
        if (!TextUtils.isEmpty(entity.getMsgKind())) {
            builder.withValue(MSG_KIND, entity.getMsgKind());
        }
        if (entity.getMsgTimestamp() != -1) {
            builder.withValue(MSG_TIMESTAMP, entity.getMsgTimestamp());
        }
        if (!TextUtils.isEmpty(entity.getMsgDatetime())) {
            builder.withValue(MSG_DATETIME, entity.getMsgDatetime());
        }
        if (!TextUtils.isEmpty(entity.getMsgNativeId())) {
            builder.withValue(MSG_NATIVE_ID, entity.getMsgNativeId());
        }
        if (!TextUtils.isEmpty(entity.getMsgSticker())) {
            builder.withValue(MSG_SRICKER, entity.getMsgSticker());
        }
        if (entity.getMsgVoiceDuration() > 0) {
            builder.withValue(MSG_VOICE_DURATION, entity.getMsgVoiceDuration());
        }
        if (!TextUtils.isEmpty(entity.getSid())) {
            builder.withValue(SID, entity.getSid());
        }

        if (entity.getRevokeStatus() != -1) {
            builder.withValue(REVOKE_STATUS, entity.getRevokeStatus());
        }
        // Unlike the ContentValues form, REVOKE_CONTENT here is skipped when empty as well as
        // null, so this method does not write an empty revoke content; DRAFT_CONTENT and VENDER_ID
        // still use only the null check.
        if (!TextUtils.isEmpty(entity.getRevokeContent())) {
            builder.withValue(REVOKE_CONTENT, entity.getRevokeContent());
        }
        if (entity.getMsgUnreadCount() != -1) {
            builder.withValue(UNREAD_COUNT, entity.getMsgUnreadCount());
        }
        if (entity.getVisible() != -1) {
            builder.withValue(VISIBLE, entity.getVisible());
        }
        if (entity.getIsSent() != -1) {
            builder.withValue(IS_SENT, entity.getIsSent());
        }
        if (entity.getFilter() != -1) {
            builder.withValue(FILTER, entity.getFilter());
        }
        if (!TextUtils.isEmpty(entity.getMsgFromPin())) {
            builder.withValue(MSG_FROM_PIN, entity.getMsgFromPin());
        }
        if (!TextUtils.isEmpty(entity.getMsgFromApp())) {
            builder.withValue(MSG_FROM_APP, entity.getMsgFromApp());
        }
        if (!TextUtils.isEmpty(entity.getMsgToPin())) {
            builder.withValue(MSG_TO_PIN, entity.getMsgToPin());
        }
        if (entity.getIsDraft() != -1) {
            builder.withValue(IS_DRAFT, entity.getIsDraft());
        }
        if (entity.getDraftContent() != null) {
            builder.withValue(DRAFT_CONTENT, entity.getDraftContent());
        }
        if (entity.getDraftTimestamp() != -1) {
            builder.withValue(DRAFT_TIMESTAMP, entity.getDraftTimestamp());
        }
        if (entity.getSort() != -1) {
            builder.withValue(SORT, entity.getSort());
        }
        if (entity.getSortTimestamp() != -1) {
            builder.withValue(SORT_TIMESTAMP, entity.getSortTimestamp());
        }
        if (entity.getIsLeave() != -1) {
            builder.withValue(IS_LEAVE, entity.getIsLeave());
        }
        if (!TextUtils.isEmpty(entity.getFirstInStatus())) {
            builder.withValue(FIRST_IN_STATUS, entity.getFirstInStatus());
        }

        if (entity.getConversationType() != -1)
            builder.withValue(CONVERSATION_TYPE, entity.getConversationType());
        if (entity.getMsgMt() != -1)
            builder.withValue(MSG_MT, entity.getMsgMt());
        if (entity.getTimingTimeStamp() != -1)
            builder.withValue(MSG_TIMING_TIMESTAMP, entity.getTimingTimeStamp());
        //是否被@
        if (entity.getIsAtMe() != -1) {
            builder.withValue(IS_AT_ME, entity.getIsAtMe());
        }
        if (!TextUtils.isEmpty(entity.getMsgSysFlag())) {
            builder.withValue(MSG_SYS_FLAG, entity.getMsgSysFlag());
        }
        if (entity.getMsgSourceFlag() != -1)
            builder.withValue(MSG_SOURCE_FLAG, entity.getMsgSourceFlag());
        if (entity.getMsgSourceFlagStyle() != -1)
            builder.withValue(MSG_SOURCE_FLAG_STYLE, entity.getMsgSourceFlagStyle());
        // Only null is skipped, so an empty vendor id is written; fillDaoQuery reads this column
        // back from projection index 26.
        if (entity.getVenderId() != null) {
            builder.withValue(VENDER_ID, entity.getVenderId());
        }
    }


}
