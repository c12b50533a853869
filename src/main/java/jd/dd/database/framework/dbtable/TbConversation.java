/*
 * Maps one row of chat_list_table, the conversation list, holding the owner's pin, the contact's
 * pin and the contact app pin, all three declared noCase. Every int and long column declares a
 * defaultValue equal to its Java initializer, e.g. visible and enable start at 1 in both, so rows
 * inserted without them read back like new objects. firstInStatus uses the quoted default '0'
 * because it is a String column. msgTimestamp, msgVoiceDuration and msgSendStatus are boxed types
 * that can be null, so unboxing them without a null check throws NullPointerException.
 */
package jd.dd.database.framework.dbtable;

import androidx.annotation.Nullable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/***
 * 会话列表 Table
 */

@Table(name = "chat_list_table")
public class TbConversation {
    // _id
    @Column(column = "_id")
    public long id;
    // 用户自己的 Pin
    @Nullable
    @Column(column = "chat_list_pin", noCase = true)
    public String myPin;
    // 联系人的 Pin
    @Nullable
    @Column(column = "chat_list_user_pin", noCase = true)
    public String targetUserPin;
    // 联系人所属的 App
    @Nullable
    @Column(column = "chat_list_use_app")
    public String targetUserApp;
    // 联系人、AppPin
    @Nullable
    @Column(column = "chat_list_user_app_pin", noCase = true)
    public String conversationId;
    // 是否存在 @我
    @Column(column = "chat_list_is_at_me", defaultValue = "0")
    public int isAtMe = 0;
    // 是否离开
    @Column(column = "chat_list_is_leave", defaultValue = "0")
    public int isLeave = 0;
    // 排序先后
    @Column(column = "chat_list_sort", defaultValue = "0")
    public int sort = 0;
    //排序时间戳
    @Column(column = "chat_list_sort_timestamp", defaultValue = "0")
    public long sortTimestamp = 0;
    // 未读消息数
    @Column(column = "chat_list_unread_count", defaultValue = "0")
    public int unreadCount = 0;
    // 最后一条消息的内容
    @Nullable
    @Column(column = "chat_list_msg_content")
    public String msgContent;
    // 最后一条消息的 Id
    @Nullable
    @Column(column = "chat_list_msg_id")
    public String msgId;
    // 最后一条消息的 KIND
    @Nullable
    @Column(column = "chat_list_msg_kind")
    public String msgKind;
    // 最后一条消息的接收时间
    @Nullable
    @Column(column = "chat_list_msg_datetime")
    public String msgDatetime;
    /**
     * Unlike the three pins at the top, the last message's to and from pins carry no noCase flag
     * and no default.
     */
    @Nullable
    @Column(column = "chat_list_msg_to_pin")
    public String msgToPin;
    @Nullable
    @Column(column = "chat_list_msg_from_pin")
    public String msgFromPin;
    // 是否为发送
    @Column(column = "chat_list_msg_mt", defaultValue = "0")
    public int msgMt = 0;
    // 是否隐藏会话框
    @Column(column = "chat_list_visible", defaultValue = "1")
    public int visible = 1;
    /**
     * msgSticker is nullable text with no default, like the other last-message columns above.
     */
    @Nullable
    @Column(column = "chat_list_msg_sticker")
    public String msgSticker;
    // 撤回时的 MsgKind
    @Nullable
    @Column(column = "chat_list_revoke_status")
    public String revokeStatus;
    // 如果发生撤回，则显示的内容
    @Nullable
    @Column(column = "chat_list_revoke_content")
    public String revokeContent;
    // 草稿箱内容
    @Nullable
    @Column(column = "chat_list_draft_content")
    public String draftContent;
    // 草稿箱 Timestamp
    @Column(column = "chat_list_draft_timestamp", defaultValue = "0")
    public long draftTimestamp = 0;

    //chat_list_msg_native_id
    @Nullable
    @Column(column = "chat_list_msg_native_id")
    public String msgNativeId;
    //chat_list_msg_timestamp
    @Nullable
    @Column(column = "chat_list_msg_timestamp")
    public Long msgTimestamp;
    //chat_list_msg_voice_duration
    @Nullable
    @Column(column = "chat_list_msg_voice_duration")
    public Long msgVoiceDuration;
    //chat_list_msg_send_status
    @Nullable
    @Column(column = "chat_list_msg_send_status")
    public Integer msgSendStatus;
    // ACTION_ID，删除 / 免打扰 / 置顶
    //chat_list_column_1
    @Nullable
    @Column(column = "chat_list_column_1")
    public String msgSysFlag;
    //chat_list_column_2
    @Column(column = "chat_list_column_2", defaultValue = "'0'")
    @Nullable
    public String firstInStatus = "0";
    //chat_list_column_3
    @Nullable
    @Column(column = "chat_list_column_3")
    public String msgFromApp;
    //chat_list_column_4
    @Nullable
    @Column(column = "chat_list_column_4")
    public String column4;
    //chat_list_column_5
    @Nullable
    @Column(column = "chat_list_column_5")
    public String venderId;
    //chat_list_msg_mid
    @Column(column = "chat_list_msg_mid", defaultValue = "0")
    public long msgMid = 0;
    //chat_list_sid
    @Column(column = "chat_list_sid", defaultValue = "0")
    public long sid = 0;
    //chat_list_is_sent
    @Column(column = "chat_list_is_sent", defaultValue = "0")
    public int isSentBySelf = 0;
    //chat_list_msg_source_flag
    @Column(column = "chat_list_msg_source_flag", defaultValue = "0")
    public int msgSourceFlag = 0;
    //chat_list_timing_timestamp
    @Column(column = "chat_list_timing_timestamp", defaultValue = "0")
    public long timingTimestamp = 0;

    /**
     * 是否删除
     * 0 已删除
     * 1 未删除
     **/
    @Column(column = "_enable", defaultValue = "1")
    public int enable = 1;

    /**
     * 最近存储或更新到本地数据库中的时间戳，单位ms
     */
    @Column(column = "row_last_update_time", defaultValue = "0")
    public long rowLastUpdateTime = 0;

    /**
     * filter and the int columns after it each default to 0, both here and in the column
     * declaration.
     */
    @Column(column = "chat_list_filter", defaultValue = "0")
    public int filter = 0;

    /**
     * msgSourceFlag and this style value mirror the pair of int fields that TbChatInfo keeps for
     * each message.
     */
    @Column(column = "chat_list_msg_source_flag_style", defaultValue = "0")
    public int msgSourceFlagStyle = 0;

    /**
     * isDraft is its own column; nothing in this class derives it from draftContent or
     * draftTimestamp, so writers must keep them in step.
     */
    @Column(column = "chat_list_is_draft", defaultValue = "0")
    public int isDraft = 0;

    /**
     * conversationType defaults to 0 in the column declaration, so rows inserted without it read
     * 0.
     */
    @Column(column = "chat_list_conversation_type", defaultValue = "0")
    public int conversationType = 0;
}
