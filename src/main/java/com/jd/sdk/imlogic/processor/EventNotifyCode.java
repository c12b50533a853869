/*
 * Gathers the string event codes of the kind IMessageReceiver.onEventNotify takes as its event
 * argument, along with the Bundle keys that carry their extra data. The codes run from connection
 * and login outcomes, through core sync, pull and presence notices, to message, roster, label,
 * card and group results. Interface fields are implicitly public static final, so each one is a
 * compile-time constant that callers compare by its string value.
 */
package com.jd.sdk.imlogic.processor;

public interface EventNotifyCode {
    /**
     * These eight connection and login codes use exactly the same strings as the matching CmdCode
     * constants, so a plain string comparison treats a command code and the event code of the same
     * name as equal.
     */
    String LONG_CONNECTION_ERROR = "long_connection_error";
    String OUT_SUCCEED = "out_succeed";
    String OUT_FAILED = "out_failed";

    String AUTH_SUCCEED = "auth_succeed";
    String AUTH_FAILED = "auth_failed";

    /**
     * 主动退出
     */
    String RELEASE = "release";
    String KICK_OUT = "kick_out";
    String AID_INVALID = "aid_invalid";

    // bundle数据集中的key，来自于EventNotifyCode的都是
    String BUNDLE_KEY_DATA = "bundle_key_data";
    /**
     * Like the data key above, this is a key into the accompanying Bundle, not an event code;
     * writer and reader must use the same constant, since a Bundle lookup matches the key string
     * exactly.
     */
    String BUNDLE_KEY_PACKET_ID = "bundle_key_packet_id";

    // 登录的时候客户端的 public Key
    String BUNDLE_KEY_MY_KEY = "bundle_key_my_key";
    // 登录的时候服务端的 session Key
    String BUNDLE_KEY_SESSION_KEY = "bundle_key_session_key";


    // IM 核心通用粒度通知
    String NOTIFY_NETWORK_STATE_CHANGED = "notify_network_state_changed";
    String NOTIFY_SYNC_RESULT = "notify_sync_result";
    /**
     * Pull has separate codes for a received result and a completed one, so a listener that checks
     * only one of them will not see the other.
     */
    String NOTIFY_PULL_RESULT_RECEIVED = "notify_pull_result_received";
    String NOTIFY_PULL_RESULT_COMPLETED = "notify_pull_result_completed";
    String NOTIFY_USER_PRESENCE_CHANGED = "notify_user_presence_changed";
    String NOTIFY_GET_USER_PRESENCE = "notify_get_user_presence";


    // IM 核心功能粒度通知
    String NOTIFY_NEW_CHAT_MSG_COME = "notify_new_chat_msg_come";
    String NOTIFY_MESSAGE_DO_READ_CHANGE = "notify_message_do_read_change";
    String NOTIFY_PACKET_TIMEOUT = "notify_packet_timeout";
    // 消息撤回提醒
    String NOTIFY_DOWN_REVOKE = "notify_down_revoke";
    String NOTIFY_CHECK_READ_MAX_MID = "notify_check_read_max_mid";
    String NOTIFY_DOWN_MSG_READ_ACK = "notify_down_msg_read_ack";
    String NOTIFY_REMOVE_ROSTER = "notify_remove_roster";
    // 选读下行
    String NOTIFY_BATCH_INCOME_MSG_RECV = "notify_batch_income_msg_recv";

    // 业务逻辑粒度通知
    String NOTIFY_SEARCH_UNIVERSE = "notify_search_universe";

    String NOTIFY_ORG_NEW = "notify_org_new";
    String NOTIFY_GET_USER_INFO = "notify_get_user_info";
    String NOTIFY_GET_USER_INFO_FAILED = "notify_get_user_info_failed";
    /**
     * Among the NOTIFY_ codes, only user info fetch, roster removal and group user info set have a
     * separate failure code; every other operation has a single code.
     */
    String NOTIFY_REMOVE_ROSTER_FAILED = "notify_remove_roster_failed";
    String NOTIFY_GET_ROSTERS = "notify_get_rosters";
    String NOTIFY_GET_ROSTER_RELATIONSHIP = "notify_get_roster_relationship";
    String NOTIFY_GET_SYS_SETTING = "notify_get_sys_setting";

    String NOTIFY_GET_ROSTER_APPLY_COUNT = "notify_get_roster_apply_count";
    String NOTIFY_GET_APPLY_ROSTER_LIST = "notify_get_apply_roster_list";
    String NOTIFY_SUBMIT_BLACK = "notify_submit_black";
    String NOTIFY_GET_BLACK_LIST = "notify_get_black_list";
    String NOTIFY_GET_GROUP_QRCODE = "notify_get_group_qrcode";

    // 个人信息设置
    String NOTIFY_SET_USER_INFO = "notify_set_user_info";

    // 备注名
    String NOTIFY_SET_USER_REMARK = "notify_set_user_remark";

    // 自定义标签
    String NOTIFY_GET_LABELS = "notify_get_labels";
    String NOTIFY_SET_LABEL = "notify_set_label";
    String NOTIFY_REMOVE_ROSTER_LABEL = "notify_remove_roster_label";

    // get Card
    String NOTIFY_GET_CARD = "notify_get_card";

    // 申请好友
    String NOTIFY_APPLY_ROSTER = "notify_apply_roster";
    String NOTIFY_CONFIRM_ROSTER_APPLY = "notify_confirm_roster_apply";
    // 阅读好友申请
    String NOTIFY_READ_ROSTER_APPLY = "notify_read_roster_apply";

    // 设置
    String NOTIFY_SET_SESSION_STATUS = "notify_set_session_status";
    String NOTIFY_SESSION_STATUS_RESULT = "notify_session_status_result";
    String NOTIFY_SET_ROSTER = "notify_set_roster";


    //群信息
    String NOTIFY_GROUP_IN = "notify_group_in";
    String NOTIFY_GROUP_GET_RESULT = "notify_group_get_result";
    String NOTIFY_GROUP_SET_RESULT = "notify_group_set_result";
    String NOTIFY_GROUP_OUT_RESULT = "notify_group_out_result";
    String NOTIFY_GROUP_MEMBER_DELETE_RESULT = "notify_group_member_delete_result";
    String NOTIFY_GROUP_SET_NAME_RESULT = "notify_group_set_name_result";
    String NOTIFY_GET_GROUPS_RESULT = "notify_get_groups_result";
    String NOTIFY_GROUP_SET_NOTICE_RESULT = "notify_group_set_notice_result";
    /**
     * The value here is notify_group_invite_result, without the word member, so any code matching
     * on the literal string must use that form.
     */
    String NOTIFY_GROUP_MEMBER_INVITE_RESULT = "notify_group_invite_result";
    String NOTIFY_GET_GROUP_MEMBERS = "notify_get_group_members";
    String NOTIFY_GROUP_DELETE_RESULT = "notify_group_delete_result";
    String NOTIFY_GROUP_ADMIN_SET_RESULT = "notify_group_admin_set_result";
    String NOTIFY_GROUP_BANNED_POST_RESULT = "notify_group_banned_post_result";
    String NOTIFY_GROUP_SET_AVATAR_RESULT = "notify_group_set_avatar_result";
    String NOTIFY_GROUP_SET_APPROVAL_RESULT = "notify_group_set_approval_result";


    // 群成员设置
    String NOTIFY_GROUP_USER_INFO_SET_RESULT = "notify_group_user_info_set_result";

    // 群成员特殊设置
    String NOTIFY_GET_GROUP_WHITE_TYPES = "notify_group_white_types_get";
    /**
     * The white types code above has the value notify_group_white_types_get, with get at the end
     * rather than after notify as in the other get codes.
     */
    String NOTIFY_GROUP_USER_INFO_SET_FAILED = "notify_group_user_info_set_failed";

    /**
     * Any new code needs a string not used by any other constant here, because two equal strings
     * cannot be told apart by value.
     */
    String NOTIFY_GROUP_SET_S_CODE_RESULT = "notify_group_set_s_code_result";

    // 群可被查询设置
    String NOTIFY_GROUP_SET_CAN_SEARCH_RESULT = "notify_group_set_can_search_result";

}
