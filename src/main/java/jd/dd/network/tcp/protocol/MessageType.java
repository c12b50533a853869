/*
 * Maps wire protocol names to the classes that model incoming messages, plus a second map from the
 * same names to each class's body type. The static block feeds constant/class pairs to
 * addProtocolClass, which puts each pair in protocolTypeClasses and then passes any nested class
 * whose direct superclass is BaseMessage to addProtocolBodyClass. Both maps are public static
 * HashMaps filled once at class initialization, so a later put for a key replaces the earlier one.
 * The CMD_ constants are plain numbers with no part in the maps.
 */
package jd.dd.network.tcp.protocol;

import java.util.HashMap;

import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.network.tcp.protocol.down.auth_failure;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.chat_session_close;
import jd.dd.network.tcp.protocol.down.chat_session_open;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_back_door;
import jd.dd.network.tcp.protocol.down.down_chat_get_transfer_group;
import jd.dd.network.tcp.protocol.down.down_chat_invite_evaluate;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_chat_query_customer_status;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_get_group_rosters;
import jd.dd.network.tcp.protocol.down.down_get_groups;
import jd.dd.network.tcp.protocol.down.down_get_groups_qr;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.network.tcp.protocol.down.down_get_multiple_status;
import jd.dd.network.tcp.protocol.down.down_get_new_notice_type;
import jd.dd.network.tcp.protocol.down.down_get_notice_type;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;
import jd.dd.network.tcp.protocol.down.down_get_user_info;
import jd.dd.network.tcp.protocol.down.down_get_waiter_info;
import jd.dd.network.tcp.protocol.down.down_group_in;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.down_iq_system_time_get;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.network.tcp.protocol.down.down_message_user_updated;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_online_status_notify;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.network.tcp.protocol.down.down_out_result;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.network.tcp.protocol.down.down_remove_roster_apply;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;
import jd.dd.network.tcp.protocol.down.down_search;
import jd.dd.network.tcp.protocol.down.down_search_new;
import jd.dd.network.tcp.protocol.down.down_search_universe;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_session_status;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.network.tcp.protocol.down.down_set_group_user_nick;
import jd.dd.network.tcp.protocol.down.down_set_label;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.network.tcp.protocol.down.down_set_session_status;
import jd.dd.network.tcp.protocol.down.down_status;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.message_ack;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.down.send_sts_msg;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.network.tcp.protocol.down.tcp_down_get_enterprise_card;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.network.tcp.protocol.down.vender_order_msg;
import jd.dd.network.tcp.protocol.down.version_check_result;
import jd.dd.network.tcp.protocol.up.delete_message;
import jd.dd.network.tcp.protocol.up.down_get_group_set;
import jd.dd.network.tcp.protocol.up.msg_receive_ack;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.v3.utils.FallbackSwitch;

/**
 * 消息类型
 */
public class MessageType {


    /**
     * 认证
     */
    public static final String MESSAGE_UP_AUTH = "auth";

    /**
     * 版本监测
     */
    public static final String MESSAGE_VERSION_CHECK_RESULT = "version_check_result";

    /**
     * 心跳
     */
    public static final String MESSAGE_HEARTBEAT = "client_heartbeat";

    /**
     * 状态订阅
     */
    public static final String MESSAGE_STATUS_SUB = "status_sub";

    /**
     * 状态订阅
     */
    public static final String MESSAGE_STATUS_SUB_SINGLE = "status_sub_single";

    /**
     * 消息确认
     */
    public static final String MESSAGE_ACK = "ack";

    /**
     * 消息已读回执
     */
    public static final String MESSAGE_READ_RECEIPT = "msg_receive_ack";

    /**
     * 获取未读消息
     */
    public static final String MESSAGE_PUSH_UNREAD = "push_unread";

    /**
     * 获取接待人信息
     **/
    public static final String MESSAGE_GET_WAITER_INFO = "get_waiter_info";

    /**
     * 获取用户信息
     **/
    public static final String MESSAGE_GET_USER_INFO = "get_user_info";


    /**
     * 获取名片
     **/
    public static final String MESSAGE_GET_CARD = "get_card";
    /**
     * 搜索用户
     **/
    public static final String MESSAGE_SEARCH = "search";

    /**
     * 搜索用户 新
     **/
    public static final String MESSAGE_SEARCH_UNIVERSE = "search_universe";

    /**
     * 搜索用户 新
     **/
    public static final String MESSAGE_SEARCH_NEW = "search_new";

    /**
     * 获取结果
     **/
    public static final String MESSAGE_DOWN_SESSION_STATUS = "session_status_result";

    /**
     * 获取标签
     */
    public static final String MESSAGE_GET_LABELS = "get_labels";

    /**
     * 设置标签
     */
    public static final String MESSAGE_SET_LABEL = "set_label";

    /**
     * 会话已读检查
     */
    public static final String MESSAGE_UP_CHECK_SESSION_READ = "check_session_read";

    /**
     * 会话已读检查结果
     */
    public static final String MESSAGE_DOWN_CHECK_SESSION_READ = "check_session_read_result";

    /**
     * 获取联系人
     **/
    public static final String MESSAGE_GET_ROSTERS = "get_rosters";
    /**
     * 删除标签
     */
    public static final String MESSAGE_REMOVE_ROSTER_LABEL = "remove_roster_label";
    /**
     * 获取黑名单
     **/
    public static final String MESSAGE_GET_BLACKLIST = "get_black_list";
    /**
     * 获取黑名单结果
     **/
    public static final String MESSAGE_GET_BLACKLIST_RESULT = "get_black_list_result";

    /**
     * 设置备注
     **/
    public static final String MESSAGE_SET_USER_REMARKS = "modify_roster";


    /**
     * 获取聊天记录
     **/
    public static final String MESSAGE_TRANSFER_OLD_MSG = "transfer_old_msg";

    /**
     * 获取聊天记录
     **/
    public static final String MESSAGE_CHAT_SESSION_LOG = "chat_session_log";


    /**
     * 获取配置
     **/
    public static final String MESSAGE_GET_SYS_SETTING = "get_sys_setting";

    /**
     * 获取通知类型
     **/
    public static final String MESSAGE_GET_NOTICE_TYPE = "get_notice_type";

    /**
     * 获取新通知类型
     **/
    public static final String MESSAGE_GET_NEW_NOTICE_TYPE = "get_new_notice_type";

    /**
     * 获取所有接待组
     **/
    public static final String MESSAGE_GET_TRANSFER_GROUP = "chat_get_transfer_group";
    /**
     * 消息撤回
     **/
    public static final String MESSAGE_REVOKE = "revoke_message";

    /**
     * 消息删除
     **/
    public static final String MESSAGE_DELETE = "del_message";

    /**
     * 推送未接收消息
     **/
    public static final String MESSAGE_PUSH_UNRECEIVED = "push_unreceived";

    /**
     * 添加联系人
     **/
    public static final String MESSAGE_ADD_CONTACT = "set_roster";


    /**
     * 删除联系人
     **/
    public static final String MESSAGE_REMOVE_ROSTER = "remove_roster";

    /**
     * 删除联系人申请
     **/
    public static final String MESSAGE_REMOVE_ROSTER_APPLY = "remove_roster_apply";

    /**
     * 转入
     **/
    public static final String MESSAGE_TRANSFER_USER = "chat_transfer_partern";

    /**
     * 转入通知
     **/
    public static final String MESSAGE_CHAT_TRANSFER_IN = "chat_transfer_in";

    /**
     * 转出结果
     **/
    public static final String MESSAGE_CHAT_TRANSFER_RESULT = "chat_transfer_result";


    /**
     * 后台日志
     **/
    public static final String MESSAGE_BACK_DOOR = "iep_app_log";

    /**
     * 接待人在线状态切换
     **/
    public static final String MESSAGE_WAITER_STATUS_SWITCH = "waiter_status_switch";

    /**
     * 切换客服
     **/
    public static final String MESSAGE_TRANSFER_GROUP = "chat_transfer_group";

    /**
     * 会话关闭
     **/
    public static final String MESSAGE_CHAT_SESSION_CLOSE = "chat_session_close";

    /**
     * 设置用户信息
     **/
    public static final String MESSAGE_SET_USER_INFO = "set_user_info";

    /**
     * 会话开启
     **/
    public static final String MESSAGE_CHAT_SESSION_OPEN = "chat_session_open";
    /**
     * 消息处理成功确认
     */
    public static final String MESSAGE_MESSAGE_ACK = "message_ack";

    /**
     * 聊天翻译
     */
    public static final String MESSAGE_CHAT_TRANSLATE = "chat_translate";

    /**
     * 聊天翻译结果
     */
    public static final String MESSAGE_CHAT_TRANSLATE_RESULT = "chat_translate_result";

    /**
     * 获取客户星标
     */
    public static final String MESSAGE_GET_CUSTOMER_STARRED_FLAG = "get_customer_starred_flag";

    /**
     * 设置客户星标
     */
    public static final String MESSAGE_SET_CUSTOMER_STARRED_FLAG = "set_customer_starred_flag";

    /**
     * 通知同一接待人的其他客户端设置的客户状态信息
     */
    public static final String MESSAGE_SET_CUSTOMER_STARRED_FLAG_OTHER_CLIENT = "chat_query_customer_status";

    /**
     * TCP获取联系人企业信息
     */
    public static final String MESSAGE_GET_ENTERPRISE_CARD = "get_enterprise_card";

    /**
     * 拉取接待组成员
     */
    public static final String MESSAGE_PULL = "pull";

    /**
     * 拉取接待组成员结果
     */
    public static final String MESSAGE_PULL_RESULT = "pull_result";

    /**
     * 获取群成员
     */
    public static final String MESSAGE_GROUP_MEMBERS_INFO = "group_roster_get";
    /**
     * 获取群成员结果
     */
    public static final String MESSAGE_GROUP_MEMBERS_INFO_RESULT = "group_roster_get_result";

    /**
     * 获取群信息
     */
    public static final String MESSAGE_GROUP_INFO = "group_get";

    /**
     * 获取群信息结果
     */
    public static final String MESSAGE_GROUP_INFO_RESULT = "group_get_result";


    /**
     * 群内个人信息设置
     */
    public static final String MESSAGE_UP_GROUP_USER_INFO_SET = "group_user_info_set";

    /**
     * 群内个人信息设置
     */
    public static final String MESSAGE_DOWN_GROUP_USER_INFO_SET = "group_user_info_set";


    /**
     * 加入群
     */
    public static final String MESSAGE_GROUP_IN = "group_in";

    /**
     * 退出群
     */
    public static final String MESSAGE_GROUP_OUT = "group_out";

    /**
     * 增加群成员
     */
    public static final String MESSAGE_GROUP_MENBER_IN = "group_member_in";
    /**
     * 群设置
     */
    public static final String MESSAGE_GROUP_SET = "group_set";

    /**
     * 删除群成员
     */
    public static final String MESSAGE_GROUP_MENBER_DELETE = "group_member_delete";

    /**
     * 用户信息更新
     */
    public static final String MESSAGE_USER_UPDATED = "message_user_updated";
    /**
     * 设置语言
     */
    public static final String MESSAGE_SET_LANG = "set_lang";


    /**
     * 禁言
     */
    public static final String MESSAGE_BAN = "group_banned_post";


    /**
     * 查询群好友邀请信息
     */
    public static final String MESSAGE_GROUP_MEMBER_INVITE = "group_invite";

    /**
     * 获取群组管理员列表
     */
    public static final String MESSAGE_GROUP_ADMIN_SET = "group_admin_set";


    /**
     * 设置接待状态
     */
    public static final String MESSAGE_UP_SET_SESSION_STATUS = "set_session_status";


    /**
     * 获取会话状态
     */
    public static final String MESSAGE_UP_SESSION_STATUS = "session_status";

    /**
     * 获取群组
     */
    public static final String MESSAGE_GET_GROUPS = "get_groups";

    /**
     * 获取群二维码
     */
    public static final String MESSAGE_GET_GROUP_QRCODE = "get_group_qrcode";

    /**
     * 设置系统通用配置
     */
    public static final String MESSAGE_SET_SYS_SETTING = "set_sys_setting";

    /**
     * 广播
     */
    public static final String MESSAGE_BROADCAST = "broadcast";


    /**
     * 在线状态通知
     */
    public static final String MESSAGE_ONLINE_STATUS_NOTIFY = "online_status_notify";


    /**
     * 服务端消息
     */
    public static final String MESSAGE_SERVER_MSG = "server_msg";


    /**
     * 留言
     */
    public static final String MESSAGE_LEAVE_MSG = "chat_leave_msg";

    /**
     * leave_msg旧协议
     */
    public static final String MESSAGE_LEAVE_MSG_OLD = "leave_msg";


    /**
     * 消息
     */
    public static final String MESSAGE_CHAT_MESSAGE = "chat_message";


    /**
     * 聊天消息结果
     */
    public static final String MESSAGE_CHAT_MESSAGE_RESULT = "chat_message_result";


    /**
     * 评价
     */
    public static final String MESSAGE_CHAT_EVALUATE = "chat_invite_evaluate";
    /**
     * 接待人状态
     */
    public static final String MESSAGE_STATUS = "status";

    /**
     * 获取多个状态
     */
    public static final String MESSAGE_GET_MULTIPLE_CT_STATUS = "get_multiple_ct_status";


    /**
     * 认证结果
     */
    public static final String MESSAGE_AUTH = "auth_result";

    /**
     * 失败
     */
    public static final String MESSAGE_FAILURE = "failure";

    /**
     * 下线
     */
    public static final String MESSAGE_OUT = "out";

    /**
     * 下线结果
     */
    public static final String MESSAGE_OUT_RESULT = "out_result";

    /**
     * 组织架构更新
     */
    public static final String MESSAGE_ORG_NEW = "org_new";

    /**
     * 事件消息
     */
    public static final String MESSAGE_EVENT_MESSAGE = "event_message";


    /**
     * 员工消息，与chat_message同样处理
     */
    public static final String MESSAGE_STAFF_MESSAGE = "staff_message";


    /**
     * 发送系统消息
     */
    @Deprecated
    public static final String MESSAGE_SEND_STS_MSG = "send_sts_msg";

    /**
     * 消息已读反馈
     **/
    public static final String MESSAGE_MSG_READ_ACK = "msg_read_ack";

    /**
     * 初始化联系人
     */
    public static final String MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO = "init.contacts.info";

    /**
     * 群二维码结果
     */
    public static final String MESSAGE_GROUP_QRCODE_RESULT = "group_qrcode_result";

    /**
     * 系统时间
     */
    public static final String MESSAGE_SYSTEM_TIME_GET = "iq_system_time_get";
    /**
     * 会话状态下行
     */
    public static final String MESSAGE_SET_SESSION_STATUS = "set_session_status";

    /**
     * 单条通知
     **/
    public static final String MESSAGE_NOTICE = "single_notice";
    /**
     * Typed long, unlike the short CMD_ codes at the end of the class; its value is larger than
     * Short.MAX_VALUE, so it could not be stored in a short field without loss.
     */
    public static final long CMD_TYPE_MSG_TIP = 1000000000;

    /**
     * 订单推送
     */
    public static final String MESSAGE_ORDER_NOTICE = "vender_order_msg";


    /**
     * Has no doc comment of its own; the static block binds this name to unified_notice_message,
     * so an incoming unified_notice_message protocol resolves to that class.
     */
    public static final String MESSAGE_OTHER_NOTICE = "unified_notice_message";

    /**
     * 协议名到下行消息类的映射
     */
    public static HashMap<String, Class<? extends BaseMessage>> protocolTypeClasses = new HashMap<>();
    /**
     * 协议名到消息体类（直接继承BaseMessage的内部类）的映射
     */
    public static HashMap<String, Class<? extends BaseMessage>> protocolTypeBodyClasses = new HashMap<>();


    static {
        // The maps are declared above this block, and Java runs static initializers in textual
        // order, so they already exist here; moving this block above those declarations would make
        // the first put hit a null map and fail class initialization.
        addProtocolClass(MESSAGE_CHAT_MESSAGE, down_chat_message.class);
        // chat_leave_msg, like chat_message above and staff_message below, resolves to
        // down_chat_message, so three protocol names share one class and one body entry; the class
        // alone does not tell them apart, only the protocol name does.
        addProtocolClass(MESSAGE_LEAVE_MSG, down_chat_message.class);
        // The older leave_msg name gets its own class, while chat_leave_msg above shares
        // down_chat_message.
        addProtocolClass(MESSAGE_LEAVE_MSG_OLD, down_leave_msg_old.class);
        addProtocolClass(MESSAGE_STAFF_MESSAGE, down_chat_message.class);
        // MESSAGE_SEND_STS_MSG is marked @Deprecated but is still registered, so send_sts_msg
        // still resolves to the send_sts_msg class.
        addProtocolClass(MESSAGE_SEND_STS_MSG, send_sts_msg.class);
        // The class comes from the up package, not down; the map's bound is only Class<? extends
        // BaseMessage>, so any BaseMessage subclass is accepted whatever its package.
        addProtocolClass(MESSAGE_READ_RECEIPT, msg_receive_ack.class);
        addProtocolClass(MESSAGE_MSG_READ_ACK, msg_read_ack.class);

        // The bare name auth, held by MESSAGE_UP_AUTH, is keyed to auth_failure, while auth_result
        // is keyed to auth_result, so an incoming message named auth is modelled as auth_failure.
        addProtocolClass(MESSAGE_UP_AUTH, auth_failure.class);
        addProtocolClass(MESSAGE_AUTH, auth_result.class);
        addProtocolClass(MESSAGE_FAILURE, failure.class);
        // Registers auth_result a second time with the same class; put replaces the entry with an
        // identical value and the nested-class scan repeats, so both maps end up as they were
        // after the first call.
        addProtocolClass(MESSAGE_AUTH, auth_result.class);
        addProtocolClass(MESSAGE_MESSAGE_ACK, message_ack.class);
        addProtocolClass(MESSAGE_NOTICE, single_notice.class);
        addProtocolClass(MESSAGE_ORDER_NOTICE, vender_order_msg.class);
        addProtocolClass(MESSAGE_OTHER_NOTICE, unified_notice_message.class);
        addProtocolClass(MESSAGE_SYSTEM_TIME_GET, down_iq_system_time_get.class);
        addProtocolClass(MESSAGE_USER_UPDATED, down_message_user_updated.class);
        // The constant is named MESSAGE_SET_USER_REMARKS but its wire value is modify_roster,
        // which is why it pairs with down_modify_roster; search by the string when tracing a
        // protocol.
        addProtocolClass(MESSAGE_SET_USER_REMARKS, down_modify_roster.class);
        addProtocolClass(MESSAGE_SERVER_MSG, down_server_msg.class);
        addProtocolClass(MESSAGE_EVENT_MESSAGE, TcpDownEvent.class);

        // MESSAGE_ADD_CONTACT carries the wire name set_roster, which is why it pairs with
        // down_set_roster.
        addProtocolClass(MESSAGE_ADD_CONTACT, down_set_roster.class);
        addProtocolClass(MESSAGE_REMOVE_ROSTER, down_remove_roster.class);
        addProtocolClass(MESSAGE_GET_LABELS, down_get_labels.class);
        addProtocolClass(MESSAGE_SET_LABEL, down_set_label.class);
        addProtocolClass(MESSAGE_REMOVE_ROSTER_LABEL, down_remove_roster_label.class);
        addProtocolClass(MESSAGE_GET_ROSTERS, down_get_rosters.class);
        addProtocolClass(MESSAGE_REMOVE_ROSTER_APPLY, down_remove_roster_apply.class);
        // Only the result name get_black_list_result is keyed; MESSAGE_GET_BLACKLIST
        // (get_black_list) has no entry, so a get on that name returns null.
        addProtocolClass(MESSAGE_GET_BLACKLIST_RESULT, all_black_list_result.class);
        addProtocolClass(MESSAGE_BROADCAST, broadcast.class);
        // status_sub is keyed here, but status_sub_single has no entry in either map.
        addProtocolClass(MESSAGE_STATUS_SUB, down_status_sub.class);
        addProtocolClass(MESSAGE_VERSION_CHECK_RESULT, version_check_result.class);
        addProtocolClass(MESSAGE_GET_CARD, down_get_card.class);
        addProtocolClass(MESSAGE_GET_CUSTOMER_STARRED_FLAG, down_get_customer_starred_flag.class);
        addProtocolClass(MESSAGE_SET_CUSTOMER_STARRED_FLAG, down_set_customer_starred_flag.class);

        addProtocolClass(MESSAGE_ORG_NEW, down_org_new.class);
        // ack and message_ack are separate keys, bound to down_ack and message_ack respectively.
        addProtocolClass(MESSAGE_ACK, down_ack.class);
        addProtocolClass(MESSAGE_GET_USER_INFO, down_get_user_info.class);
        addProtocolClass(MESSAGE_STATUS, down_status.class);
        addProtocolClass(MESSAGE_GET_WAITER_INFO, down_get_waiter_info.class);
        addProtocolClass(MESSAGE_SEARCH, down_search.class);
        addProtocolClass(MESSAGE_SEARCH_UNIVERSE, down_search_universe.class);
        addProtocolClass(MESSAGE_SEARCH_NEW, down_search_new.class);
        addProtocolClass(MESSAGE_CHAT_SESSION_LOG, down_chat_session_log.class);
        addProtocolClass(MESSAGE_GET_SYS_SETTING, down_get_sys_setting.class);
        addProtocolClass(MESSAGE_CHAT_EVALUATE, down_chat_invite_evaluate.class);
        addProtocolClass(MESSAGE_GET_TRANSFER_GROUP, down_chat_get_transfer_group.class);
        addProtocolClass(MESSAGE_GET_NOTICE_TYPE, down_get_notice_type.class);
        addProtocolClass(MESSAGE_GET_NEW_NOTICE_TYPE, down_get_new_notice_type.class);
        addProtocolClass(MESSAGE_CHAT_TRANSFER_RESULT, down_chat_transfer_result.class);
        addProtocolClass(MESSAGE_CHAT_TRANSFER_IN, down_chat_transfer_in.class);
        // MESSAGE_BACK_DOOR holds iep_app_log, so that string is the stored key.
        addProtocolClass(MESSAGE_BACK_DOOR, down_back_door.class);
        // revoke_message comes from the up package; since one name serves both directions, this
        // single class is what the map returns for it.
        addProtocolClass(MESSAGE_REVOKE, revoke_message.class);

        // Only check_session_read_result is keyed; the request name check_session_read maps to
        // nothing.
        addProtocolClass(MESSAGE_DOWN_CHECK_SESSION_READ, down_check_session_read.class);
        addProtocolClass(MESSAGE_CHAT_SESSION_OPEN, chat_session_open.class);
        // FallbackSwitch is read once, when MessageType is initialized; if it returns true,
        // chat_session_close is never put and a get returns null for it, and a later change of the
        // switch does not add it because this block does not run again.
        if (!FallbackSwitch.downgradeNegativeReviewWarning()) {
            addProtocolClass(MESSAGE_CHAT_SESSION_CLOSE, chat_session_close.class);
        }
        // Only pull_result is keyed; the outgoing name pull is not.
        addProtocolClass(MESSAGE_PULL_RESULT, down_pull_result.class);
        // Result names such as group_roster_get_result and group_get_result are keyed, not the
        // request names group_roster_get and group_get.
        addProtocolClass(MESSAGE_GROUP_MEMBERS_INFO_RESULT, down_get_group_rosters.class);
        addProtocolClass(MESSAGE_GROUP_INFO_RESULT, down_get_group_info.class);
        // MESSAGE_DELETE holds del_message, so that string is the key, bound to delete_message
        // from the up package.
        addProtocolClass(MESSAGE_DELETE, delete_message.class);
        addProtocolClass(MESSAGE_GROUP_OUT, down_group_out.class);
        addProtocolClass(MESSAGE_GROUP_MENBER_IN, down_group_member_in.class);
        addProtocolClass(MESSAGE_GROUP_MENBER_DELETE, down_group_member_delete.class);
        addProtocolClass(MESSAGE_BAN, group_ban.class);
        addProtocolClass(MESSAGE_GROUP_MEMBER_INVITE, down_get_group_invite.class);
        addProtocolClass(MESSAGE_GROUP_ADMIN_SET, down_get_group_admin_set.class);
        // down_get_group_set is imported from the up package despite its down_ prefix; the import
        // decides which class is stored under group_set.
        addProtocolClass(MESSAGE_GROUP_SET, down_get_group_set.class);
        addProtocolClass(MESSAGE_GET_GROUPS, down_get_groups.class);
        addProtocolClass(MESSAGE_GROUP_QRCODE_RESULT, down_get_groups_qr.class);
        // MESSAGE_UP_GROUP_USER_INFO_SET and MESSAGE_DOWN_GROUP_USER_INFO_SET hold the same
        // string, so this one key serves both constants and resolves to down_set_group_user_nick.
        addProtocolClass(MESSAGE_DOWN_GROUP_USER_INFO_SET, down_set_group_user_nick.class);
        addProtocolClass(MESSAGE_GET_ENTERPRISE_CARD, tcp_down_get_enterprise_card.class);
        addProtocolClass(MESSAGE_ONLINE_STATUS_NOTIFY, down_online_status_notify.class);
        // session_status_result maps to down_session_status; the request name session_status is
        // not keyed.
        addProtocolClass(MESSAGE_DOWN_SESSION_STATUS, down_session_status.class);
        // MESSAGE_SET_SESSION_STATUS and MESSAGE_UP_SET_SESSION_STATUS share the string
        // set_session_status, so either constant finds down_set_session_status.
        addProtocolClass(MESSAGE_SET_SESSION_STATUS, down_set_session_status.class);
        addProtocolClass(MESSAGE_GROUP_IN, down_group_in.class);
        // The constant's name speaks of starred flags, but its value is
        // chat_query_customer_status, which is why it pairs with down_chat_query_customer_status.
        addProtocolClass(MESSAGE_SET_CUSTOMER_STARRED_FLAG_OTHER_CLIENT, down_chat_query_customer_status.class);
        addProtocolClass(MESSAGE_CHAT_TRANSLATE_RESULT, chat_translate_result.class);
        addProtocolClass(MESSAGE_OUT_RESULT, down_out_result.class);
        // Last registration in the block; since addProtocolClass is package-private, a new
        // protocol has to be added here or from code in this package before lookups happen.
        addProtocolClass(MESSAGE_GET_MULTIPLE_CT_STATUS, down_get_multiple_status.class);
    }


    /**
     * put replaces any earlier body class under the same name, so one protocol name holds at most
     * one body class.
     */
    static void addProtocolBodyClass(String bodyName, Class<? extends BaseMessage> clazz) {
        protocolTypeBodyClasses.put(bodyName, clazz);
    }

    /**
     * Registers the message class first, then its body classes; the body map is keyed by the same
     * protocol name, so names that share a message class also share its body entry.
     */
    static void addProtocolClass(String protocolName, Class<? extends BaseMessage> clazz) {
        protocolTypeClasses.put(protocolName, clazz);
        // getDeclaredClasses returns the classes declared directly inside clazz, at any access
        // level, but not those inherited from its superclasses, so a body type nested in a parent
        // class is not found here.
        for (Class<?> cls : clazz.getDeclaredClasses()) {
            // getSuperclass gives null for nested interfaces, which the check below rejects along
            // with every class whose direct parent is not BaseMessage.
            Class<?> sup = cls.getSuperclass();
            //只登记直接继承BaseMessage的内部类。
            if (null != sup && sup == BaseMessage.class) {
                // The unchecked cast holds because sup is exactly BaseMessage; a class extending a
                // BaseMessage subclass is skipped. If clazz has two qualifying nested classes the
                // one seen last wins, and getDeclaredClasses promises no order; if it has none, no
                // body entry is written, and an entry left by an earlier call under the same name
                // stays.
                addProtocolBodyClass(protocolName, (Class<? extends BaseMessage>) cls);
            }
        }
    }

    /**
     * Short command codes, separate from the protocol names and from the maps; most run from 1
     * upward, with CMD_NORMAL at 0 and CMD_VOICE_FLIE at 1000 declared after that run.
     */
    public static final short CMD_AUTO = 1; // 自动
    public static final short CMD_CANCLE_SEND = 2; // 取消发送
    public static final short CMD_SEND_FAILED = 3; // 发送失败
    public static final short CMD_SEND_SUCC = 4; // 发送成功
    public static final short CMD_CANCLE_RECV = 5; // 取消接收
    public static final short CMD_RECV_FAILED = 6; // 接收失败
    public static final short CMD_RECV_SUCC = 7; // 接收成功
    public static final short CMD_NEW_MEMBER = 8; // 新成员加入
    public static final short CMD_MEMBER_LEAVE = 9; // 群成员离开
    public static final short CMD_GROUP_SHAR = 10; // 群分享
    public static final short CMD_EVALUATE_SUCC = 11; // 评价成功
    public static final short CMD_EVALUATE_FAILED = 12; // 评价失败
    public static final short CMD_RECV_FILE = 13; // 接收文件
    public static final short CMD_CHAT_STATE = 14; // 聊天状态
    /**
     * This and the next constant use the CDM_ prefix rather than CMD_, so a search for CMD_ misses
     * them.
     */
    public static final short CDM_SEND_SHAKE_WINDOW = 15; // 发送窗口抖动
    public static final short CDM_RECV_SHAKE_WINDOW = 16; // 接收窗口抖动
    public static final short CMD_SET_GROUP_ADMIN = 17; // 设置群管理员
    public static final short CMD_GROUP_SET = 18; // 群信息设置
    public static final short CMD_SEND_CHAT_FILE = 19; // 发送聊天文件
    public static final short CMD_RECV_CHAT_FILE = 20; // 接收聊天文件
    /**
     * Declared out of numeric order: this one is 22 and the next is 21, so read the values rather
     * than the position.
     */
    public static final short CMD_CANCEL_RECV_ONLINE_FILE = 22; // 取消接收在线文件
    public static final short CMD_CANCEL_SEND_ONLINE_FILE = 21; // 取消发送在线文件
    public static final short CMD_SEND_FILE_TO_OFFLINE = 23; // 发送文件切换到离线
    public static final short CMD_RECV_ONLINE_FILE = 24; // 接收在线文件
    public static final short CMD_ONLINE_FILE_SEND_SUCC = 25; // 在线文件发送成功
    public static final short CMD_ONLINE_FILE_RECV_FAILED = 26; // 在线文件接收失败
    /**
     * 27 is the highest value in the run; no constant in this class uses 28 through 999.
     */
    public static final short CMD_LOCAL_SYS_MSG = 27; // 本地系统消息
    /**
     * CMD_NORMAL is 0, below CMD_AUTO at 1, so a short field left at its default value of zero
     * equals CMD_NORMAL.
     */
    public static final short CMD_NORMAL = 0;
    /**
     * 1000 lies far outside the 0 to 27 run, so a check for values in that run would not include
     * it.
     */
    public static final short CMD_VOICE_FLIE = 1000;



}
