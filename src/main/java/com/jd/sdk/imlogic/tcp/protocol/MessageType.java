/*
 * Defines the string names of the IM protocol's message types and, in a static initializer, pairs
 * those names with protocol classes for each direction by calling
 * MessageTypeCore.addTcpDownProtocolClass for server-to-client classes and addTcpUpProtocolClass
 * for client-to-server classes. Many names serve both directions, since an UP constant and a DOWN
 * constant often hold the same string, while request/reply pairs such as "pull" and "pull_result"
 * use two strings. The registrations run once, when the JVM initializes the class, and calling the
 * empty init method forces that step. All shared state lives in MessageTypeCore, which receives
 * every pair.
 */
package com.jd.sdk.imlogic.tcp.protocol;

import com.jd.sdk.imcore.tcp.protocol.MessageTypeCore;
import com.jd.sdk.imlogic.tcp.protocol.chatList.down.TcpDownSessionStatusResult;
import com.jd.sdk.imlogic.tcp.protocol.chatList.down.TcpDownSetSessionStatus;
import com.jd.sdk.imlogic.tcp.protocol.chatList.down.TcpDownSyncResult;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageFile;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageImage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageSys;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageTemplate2;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageText;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageVideo;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageVoice;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownCheckSessionRead;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownMsgReadAck;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownPullResult;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownRevokeMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageFile;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageImage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageText;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageVideo;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageVoice;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownConfirmRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownEvent;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetBlackList;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetLabels;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetRosterApplyCount;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetRosters;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownModifyRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownOrgNew;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownReadRosterApply;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownRemoveRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownRemoveRosterLabel;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownSetLabel;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownSetRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownStatus;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownStatusSub;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGetGroupMembers;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGetGroups;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupAdminSet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupBannedPost;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupDelete;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupGet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupGetQRCode;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupIn;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupMemberDelete;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupMemberIn;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupMemberInvite;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupOut;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupSet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupUserInfoSet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupWhiteTypesGet;
import com.jd.sdk.imlogic.tcp.protocol.info.down.TcpDownGetWaiterInfo;
import com.jd.sdk.imlogic.tcp.protocol.rosters.down.TcpDownApplyRoster;
import com.jd.sdk.imlogic.tcp.protocol.rosters.down.TcpDownGetApplyRosters;
import com.jd.sdk.imlogic.tcp.protocol.rosters.down.TcpDownGetRosterRelationship;
import com.jd.sdk.imlogic.tcp.protocol.search.down.TcpDownSearchUniverse;
import com.jd.sdk.imlogic.tcp.protocol.system.down.TcpDownGetSysSetting;

/**
 * All members are static, and every field is a String literal marked static final, so it is a
 * compile-time constant that Java inlines into any code that reads it. Reading a field such as
 * MESSAGE_CHAT from elsewhere therefore does not initialize this class and does not run the
 * registrations below. Only init() or another active use of the class does.
 */
public class MessageType {
    /**
     * Registered to TcpDownEvent near the end of the static block, after the more specific down
     * types.
     */
    public static final String MESSAGE_DOWN_EVENT_MESSAGE = "event_message"; // 通知消息
    public static final String MESSAGE_CHAT = "chat_message"; //会话消息
    /**
     * Here the request and the reply use different strings. The down class is registered under
     * MESSAGE_DOWN_PULL_RESULT ("pull_result"), not under this request name.
     */
    public static final String MESSAGE_UP_PULL = "pull"; // 拉取消息
    public static final String MESSAGE_DOWN_PULL_RESULT = "pull_result"; // 拉取消息结果
    public static final String MESSAGE_MSG_READ_ACK = "msg_read_ack"; // 实时消息已读
    public static final String MESSAGE_RECEIVED_ACK = "msg_receive_ack"; // 消息已接收
    public static final String MESSAGE_UP_READ_ALL_MSG = "read_all_msg"; // 全部已读
    public static final String MESSAGE_UP_PUSH_UNREAD = "push_unread"; // 推送离线消息
    public static final String MESSAGE_CHAT_SESSION_OPEN = "chat_session_open"; // 打开会话
    /**
     * MESSAGE_UP_REVOKE and MESSAGE_DOWN_REVOKE hold the same value, and editing one alone would
     * make the two directions use different names. "revoke_message" is registered only on the down
     * side, to TcpDownRevokeMessage.
     */
    public static final String MESSAGE_UP_REVOKE = "revoke_message"; //消息撤回
    public static final String MESSAGE_DOWN_REVOKE = "revoke_message"; //消息撤回
    public static final String MESSAGE_SYNC = "sync"; // 会话列表
    public static final String MESSAGE_UP_SESSION_STATUS = "session_status"; // 获取会话服务状态
    public static final String MESSAGE_DOWN_SESSION_STATUS_RESULT = "session_status_result"; // 获取会话服务状态结果
    /**
     * The down result and the up request share "set_session_status". Only the down side has a
     * class, TcpDownSetSessionStatus.
     */
    public static final String MESSAGE_DOWN_SET_SESSION_STATUS = "set_session_status"; // 会话服务后端变更状态结果
    public static final String MESSAGE_UP_SET_SESSION_STATUS = "set_session_status"; // 设置会话服务状态
    public static final String MESSAGE_SYNC_RESULT = "sync_result"; // 会话列表结果
    public static final String MESSAGE_LEAVE_MSG_OLD = "leave_msg"; // 接收留言消息-旧协议
    public static final String MESSAGE_LEAVE_MSG = "chat_leave_msg"; // 接收留言消息
    public static final String MESSAGE_GET_CARD = "get_card"; // 获取个人名片的通讯信息
    public static final String MESSAGE_SET_USER_REMARK = "modify_roster"; // 给当前对象设置专属备注
    /**
     * Group info uses two strings. The request is "group_get", and the reply "group_get_result" is
     * the one registered, to TcpDownGroupGet.
     */
    public static final String MESSAGE_DOWN_GROUP_GET = "group_get_result"; // 获取群信息结果
    public static final String MESSAGE_UP_GROUP_GET = "group_get"; // 获取群信息
    /**
     * The QR-code request name and its result name differ. Only MESSAGE_GROUP_QRCODE_RESULT is
     * registered, mapping to TcpDownGroupGetQRCode.
     */
    public static final String MESSAGE_GET_GROUP_QRCODE = "get_group_qrcode"; // 获取群二维码
    public static final String MESSAGE_GROUP_QRCODE_RESULT = "group_qrcode_result"; // 获取群二维码结果
    /**
     * From here through the group_delete pair, each DOWN/UP pair repeats one string. The DOWN
     * constants for set, user info set, banned post, out and delete are registered in the group
     * section of the static block, while group_in and white_types_get are registered further down.
     */
    public static final String MESSAGE_DOWN_GROUP_SET = "group_set"; // 群设置
    public static final String MESSAGE_UP_GROUP_SET = "group_set"; // 群设置
    public static final String MESSAGE_DOWN_GROUP_USER_INFO_SET = "group_user_info_set"; // 用户在群内的设置
    public static final String MESSAGE_UP_GROUP_USER_INFO_SET = "group_user_info_set"; // 用户在群内的设置
    public static final String MESSAGE_DOWN_GROUP_BANNED_POST = "group_banned_post"; // 群禁言设置
    public static final String MESSAGE_UP_GROUP_BANNED_POST = "group_banned_post"; // 群禁言设置
    public static final String MESSAGE_DOWN_GROUP_WHITE_TYPES_GET = "group_white_types_get"; // 获取适配群系统消息列表
    public static final String MESSAGE_UP_GROUP_WHITE_TYPES_GET = "group_white_types_get"; // 获取适配群系统消息列表
    public static final String MESSAGE_DOWN_GROUP_IN = "group_in"; // 个人加入群
    public static final String MESSAGE_UP_GROUP_IN = "group_in"; // 个人加入群
    public static final String MESSAGE_DOWN_GROUP_OUT = "group_out"; // 个人退出群
    public static final String MESSAGE_UP_GROUP_OUT = "group_out"; // 个人退出群
    public static final String MESSAGE_DOWN_GROUP_DELETE = "group_delete"; // 群解散
    public static final String MESSAGE_UP_GROUP_DELETE = "group_delete"; // 群解散
    public static final String MESSAGE_SET_LABEL = "set_label"; // 标签管理
    public static final String MESSAGE_GET_LABELS = "get_labels"; // 获取标签列表
    public static final String MESSAGE_REMOVE_ROSTER_LABEL = "remove_roster_label"; // 删除标签
    public static final String MESSAGE_GET_ROSTERS = "get_rosters"; // 获取联系人列表
    public static final String MESSAGE_SET_ROSTER = "set_roster"; // 创建联系人
    public static final String MESSAGE_REMOVE_ROSTER = "remove_roster"; // 删除
    public static final String MESSAGE_ORG_NEW = "org_new"; // 组织
    public static final String MESSAGE_NOTICE = "message_notice"; //  消息通知
    public static final String MESSAGE_SET_USER_INFO = "set_user_info"; //  修改用户设置-开关
    /**
     * The session-read check sends "check_session_read" and registers its reply class
     * TcpDownCheckSessionRead under "check_session_read_result". The group-member pair that
     * follows uses the same request/_result split.
     */
    public static final String MESSAGE_DOWN_CHECK_SESSION_READ = "check_session_read_result"; //  会话已读结果
    public static final String MESSAGE_UP_CHECK_SESSION_READ = "check_session_read"; // 会话已读
    public static final String MESSAGE_DOWN_GROUP_MEMBERS_GET = "group_roster_get_result"; // 群成员列表
    public static final String MESSAGE_UP_GROUP_MEMBERS_GET = "group_roster_get"; // 群成员列表
    public static final String MESSAGE_SEARCH_UNIVERSE = "search_universe"; // 模糊搜索
    public static final String MESSAGE_GROUP_MEMBER_INVITE = "group_invite"; // 群成员邀请加入
    public static final String MESSAGE_GROUP_ADMIN_SET = "group_admin_set"; // 群管理员设置
    public static final String MESSAGE_GROUP_MEMBER_DELETE = "group_member_delete"; // 群管理员踢人
    public static final String MESSAGE_GROUP_MEMBER_IN = "group_member_in"; // 群成员加入
    public static final String MESSAGE_DOWN_GET_GROUPS = "get_groups"; // 获取通讯录的群聊列表
    public static final String MESSAGE_UP_GET_GROUPS = "get_groups"; // 获取通讯录的群聊列表
    public static final String MESSAGE_GET_SYS_SETTING = "get_sys_setting"; // 获取系统设置
    /**
     * The enterprise card and waiter info pairs (the next four constants) each repeat one string
     * in both directions. Only their DOWN constants are registered, to TcpDownGetEnterpriseCard
     * and TcpDownGetWaiterInfo.
     */
    public static final String MESSAGE_UP_GET_ENTERPRISE_CARD = "get_enterprise_card"; // 获取企业名片通讯信息
    public static final String MESSAGE_DOWN_GET_ENTERPRISE_CARD = "get_enterprise_card"; // 获取企业名片通讯信息
    public static final String MESSAGE_DOWN_GET_WAITER_INFO = "get_waiter_info"; // 获取客服坐席信息
    public static final String MESSAGE_UP_GET_WAITER_INFO = "get_waiter_info"; // 获取客服坐席信息
    public static final String MESSAGE_SET_SYS_SETTING = "set_sys_setting"; // 设置系统设置
    public static final String MESSAGE_DOWN_STATUS_SUB = "status_sub"; //订阅某人在线状态 权限返回
    public static final String MESSAGE_DOWN_STATUS = "status"; //订阅某人在线状态推送
    /**
     * MESSAGE_UP_STATUS and MESSAGE_UP_STATUS_SUB (declared a few lines lower) reuse the strings
     * of their DOWN counterparts, which map to TcpDownStatus and TcpDownStatusSub.
     */
    public static final String MESSAGE_UP_STATUS = "status";
    /**
     * Each roster-application pair from here through the apply count shares one string between UP
     * and DOWN. Every DOWN constant among them has a class registered in the friend-request part
     * of the static block.
     */
    public static final String MESSAGE_DOWN_APPLY_ROSTERS_LIST = "get_apply_rosters"; //获取申请列表
    public static final String MESSAGE_UP_APPLY_ROSTERS_LIST = "get_apply_rosters"; //获取申请列表
    public static final String MESSAGE_UP_STATUS_SUB = "status_sub";
    public static final String MESSAGE_DOWN_APPLY_ROSTER = "apply_roster"; //申请好友
    public static final String MESSAGE_UP_APPLY_ROSTER = "apply_roster"; //申请好友
    public static final String MESSAGE_DOWN_GET_ROSTER_RELATIONSHIP = "get_roster_relationship"; //获取和某人的关系
    public static final String MESSAGE_UP_GET_ROSTER_RELATIONSHIP = "get_roster_relationship"; //获取和某人的关系
    public static final String MESSAGE_DOWN_READ_ROSTER_APPLY = "read_roster_apply"; //确认已读申请
    public static final String MESSAGE_UP_READ_ROSTER_APPLY = "read_roster_apply"; //确认已读申请
    public static final String MESSAGE_DOWN_CONFIRM_ROSTER = "confirm_roster"; //确认添加好友
    public static final String MESSAGE_UP_CONFIRM_ROSTER = "confirm_roster"; //确认添加好友
    public static final String MESSAGE_DOWN_GET_ROSTER_APPLY_COUNT = "get_apply_rosters_total"; //获取申请总数
    public static final String MESSAGE_UP_GET_ROSTER_APPLY_COUNT = "get_apply_rosters_total"; //获取申请总数
    /**
     * The black list also follows the request/_result split. "get_black_list" is the request, and
     * "get_black_list_result" is registered to TcpDownGetBlackList.
     */
    public static final String MESSAGE_DOWN_GET_GET_BLACK_LIST = "get_black_list_result"; //获取黑名单
    public static final String MESSAGE_UP_GET_GET_BLACK_LIST = "get_black_list"; //获取黑名单
    static {
        // 下行消息
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_CHAT, TcpChatMessageBase.class);
        // Alongside the "chat_message" envelope key, each chat content kind gets its own down
        // class under a bare literal key: "text", "template2", "file", "video", "image", "sys" and
        // "voice". These literals go into the same key argument as the named constants, so a new
        // constant whose value equals one of them would be registered under the same key.
        MessageTypeCore.addTcpDownProtocolClass("text", TcpDownChatMessageText.class);
        MessageTypeCore.addTcpDownProtocolClass("template2", TcpDownChatMessageTemplate2.class);
        MessageTypeCore.addTcpDownProtocolClass("file", TcpDownChatMessageFile.class);
        MessageTypeCore.addTcpDownProtocolClass("video", TcpDownChatMessageVideo.class);
        MessageTypeCore.addTcpDownProtocolClass("image", TcpDownChatMessageImage.class);
        MessageTypeCore.addTcpDownProtocolClass("sys", TcpDownChatMessageSys.class);
        MessageTypeCore.addTcpDownProtocolClass("voice", TcpDownChatMessageVoice.class);

        // 下行会话
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_SYNC_RESULT, TcpDownSyncResult.class);

        // 下行获取个人名片的通讯信息
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GET_CARD, TcpDownGetCard.class);

        // 群
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_GET, TcpDownGroupGet.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_SET, TcpDownGroupSet.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_USER_INFO_SET, TcpDownGroupUserInfoSet.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_BANNED_POST, TcpDownGroupBannedPost.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_OUT, TcpDownGroupOut.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_DELETE, TcpDownGroupDelete.class);

        // 标签
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_SET_LABEL, TcpDownSetLabel.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GET_LABELS, TcpDownGetLabels.class);

        // 联系人
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GET_ROSTERS, TcpDownGetRosters.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_SET_ROSTER, TcpDownSetRoster.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_REMOVE_ROSTER_LABEL, TcpDownRemoveRosterLabel.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_REMOVE_ROSTER, TcpDownRemoveRoster.class);

        // 组织
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_ORG_NEW, TcpDownOrgNew.class);

        // 拉取消息
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_PULL_RESULT, TcpDownPullResult.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_REVOKE, TcpDownRevokeMessage.class);

        // The constant's name speaks of a user remark, but the key passed is its value
        // "modify_roster", which matches TcpDownModifyRoster.
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_SET_USER_REMARK, TcpDownModifyRoster.class);

        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_CHECK_SESSION_READ, TcpDownCheckSessionRead.class);

        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_MSG_READ_ACK, TcpDownMsgReadAck.class);

        // The key here is "group_roster_get_result", the reply string, not the "group_roster_get"
        // request string.
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_MEMBERS_GET, TcpDownGetGroupMembers.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_SEARCH_UNIVERSE, TcpDownSearchUniverse.class);
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_IN, TcpDownGroupIn.class);

        // 群通知状态变更
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GROUP_MEMBER_IN, TcpDownGroupMemberIn.class);
        // 成员移出群
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GROUP_MEMBER_DELETE, TcpDownGroupMemberDelete.class);
        // 成员被邀请加入群
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GROUP_MEMBER_INVITE, TcpDownGroupMemberInvite.class);
        // 管理员设置通知
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GROUP_ADMIN_SET, TcpDownGroupAdminSet.class);

        // 会话服务状态通知
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_SESSION_STATUS_RESULT, TcpDownSessionStatusResult.class);

        // "get_groups" is also the value of MESSAGE_UP_GET_GROUPS, so the request and reply names
        // here are the same.
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GET_GROUPS, TcpDownGetGroups.class);

        // 获取企业名片
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GET_ENTERPRISE_CARD, TcpDownGetEnterpriseCard.class);

        // 获取当前会话接待信息
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GET_WAITER_INFO, TcpDownGetWaiterInfo.class);

        // The request constant MESSAGE_UP_SESSION_STATUS gets no class in this block. Its reply
        // name "session_status_result" maps to TcpDownSessionStatusResult a few registrations
        // above.
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_SET_SESSION_STATUS, TcpDownSetSessionStatus.class);

        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GROUP_QRCODE_RESULT, TcpDownGroupGetQRCode.class);

        // MESSAGE_GET_SYS_SETTING carries no direction in its name and is used here as a down key.
        // MESSAGE_SET_SYS_SETTING has no registration in this class.
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_GET_SYS_SETTING, TcpDownGetSysSetting.class);

        // 订阅谁是否在线的权限
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_STATUS_SUB, TcpDownStatusSub.class);
        // 订阅谁是否在线推送
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_STATUS, TcpDownStatus.class);
        //申请列表
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_APPLY_ROSTERS_LIST, TcpDownGetApplyRosters.class);
        //申请好友
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_APPLY_ROSTER, TcpDownApplyRoster.class);
        //获取关系
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GET_ROSTER_RELATIONSHIP, TcpDownGetRosterRelationship.class);
        //已读申请
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_READ_ROSTER_APPLY, TcpDownReadRosterApply.class);
        //确认加好友
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_CONFIRM_ROSTER, TcpDownConfirmRoster.class);
        //获取申请总数
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GET_ROSTER_APPLY_COUNT, TcpDownGetRosterApplyCount.class);
        //获取黑名单
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GET_GET_BLACK_LIST, TcpDownGetBlackList.class);
        // 下行公共
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_EVENT_MESSAGE, TcpDownEvent.class);
        // 获取用消息免打扰、屏蔽用户消息等权限接口下行
        MessageTypeCore.addTcpDownProtocolClass(MESSAGE_DOWN_GROUP_WHITE_TYPES_GET, TcpDownGroupWhiteTypesGet.class);

        // 上行会话
        MessageTypeCore.addTcpUpProtocolClass(MESSAGE_CHAT, TcpChatMessageBase.class);
        // The up side registers only the "chat_message" envelope and five content kinds.
        // "template2" and "sys" appear only among the down registrations, so no up class is paired
        // with them here.
        MessageTypeCore.addTcpUpProtocolClass("text", TcpUpChatMessageText.class);
        MessageTypeCore.addTcpUpProtocolClass("image", TcpUpChatMessageImage.class);
        MessageTypeCore.addTcpUpProtocolClass("file", TcpUpChatMessageFile.class);
        MessageTypeCore.addTcpUpProtocolClass("video", TcpUpChatMessageVideo.class);
        MessageTypeCore.addTcpUpProtocolClass("voice", TcpUpChatMessageVoice.class);
    }

    /**
     * The body is empty. The first call triggers class initialization, which runs the static block
     * once, and later calls do nothing more. Reading the constant fields does not trigger
     * initialization, so call init() before relying on the registrations in MessageTypeCore. If a
     * registration throws, initialization fails, and this call and every later active use of the
     * class raise an error instead.
     */
    public static void init() {
    }
}
