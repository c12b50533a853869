/*
 * Public catalogue of commands, made of constants only. Each nested interface pairs a command name
 * in NAME, and for ApplyRoster also NOTIFY_NAME, with the keys used for that command's parameters.
 * The top-level int constants give values for pull entry, load strategy and chat history strategy.
 * Many key strings, such as "userApp", "userPin", "gid" and "sessionKey", repeat across commands
 * with identical text.
 */
package com.jd.sdk.imlogic.interf.loader;

import com.jd.sdk.imlogic.interf.RootDocument;

/**
 * 对外接口描述
 */
public interface Document extends RootDocument {

    /**
     * Pull entry values: 1 for chatting, 2 for sync.
     */
    int PULL_ENTRY_CHATTING = 1;
    int PULL_ENTRY_SYNC = 2;

    /**
     * The same string "loadStrategy" appears as LOAD_STRATEGY in GetGroupChatMember,
     * GetGroupChatSessions and GetGroupChatInfo, so any of these constants reads the same entry.
     */
    String PARAM_LOAD_STRATEGY = "loadStrategy";

    /**
     * Values for the load strategy key: 1 loads locally, 2 loads from the network.
     */
    int LOAD_LOCAL = 1;
    int LOAD_NETWORK = 2;

    /**
     * Declares only a name and defines no parameter keys.
     */
    interface DoReadMessageChange {
        String NAME = "do-read-message-change";
    }

    /**
     * The list of applies travels under the APPLIES key.
     */
    interface ReadRosterApplyList {
        String NAME = "read-roster-apply-list";
        String APPLIES = "applies";
    }

    interface GetRosterApplyCount {
        String NAME = "get-roster-apply-count";
    }

    /**
     * A confirmation carries a status plus the app and pin of the user it concerns.
     */
    interface ConfirmRosterApply {
        String NAME = "confirm-roster-apply";
        String STATUS = "status";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";

    }

    interface GetRosterRelationship {
        String NAME = "get-roster-relationship";

        String USER_APP = "userApp";
        String USER_PIN = "userPin";
    }

    /**
     * Has two distinct names: NAME for the request and NOTIFY_NAME for the notification.
     */
    interface ApplyRoster {
        String NAME = "apply-roster";
        String NOTIFY_NAME = "notify-apply-roster";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String REALNAME = "realname";
        String INFO = "info";
    }

    interface GetNewApplyList {
        String NAME = "get-new-apply-list";
    }

    /**
     * USER_LIST holds several users, while USER_APP and USER_PIN name one user. USER_ART maps to
     * the key "art".
     */
    interface GetUserStatus {
        String NAME = "get-user-status";

        String USER_LIST = "userList";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String USER_ART = "art";
    }

    /**
     * Uses the same user keys as GetUserStatus but has no "art" key.
     */
    interface SubsStatus {
        String NAME = "subs-status";
        String USER_LIST = "userList";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
    }

    /**
     * Takes a message id and a content URL.
     */
    interface GetMergeChatRecord {
        String NAME = "get-merge-chat-record";
        String MSG_ID = "msgId";
        String CONTENT_URL = "contentUrl";
    }

    interface NotifyNewChatMessageCome {
        String NAME = "notify-new-chat-message-come";
    }

    /**
     * DRAFT_CONTENT maps to "draft_content", with an underscore unlike the camelCase keys
     * elsewhere, so callers should use the constant rather than retyping the text.
     */
    interface UpdateDraft {
        String NAME = "update-draft";
        String SESSION_KEY = "sessionKey";
        String DRAFT_CONTENT = "draft_content";
    }

    interface GetDraft {
        String NAME = "get-draft";
        String SESSION_KEY = "sessionKey";
    }

    /**
     * Takes a start message, an anchor message id, a strategy and a limit, and GID for group
     * sessions.
     */
    interface QueryLocalChatHistory {
        String NAME = "query-local-chat-history";
        String SESSION_KEY = "sessionKey";
        String START_CHAT_MESSAGE = "startChatMessage";
        String ANCHOR_MSG_ID = "anchorMsgId";
        String STRATEGY = "strategy";
        String LIMIT = "limit";
        String GID = "gid";
    }

    /**
     * Four history strategies, numbered 0 to 3; 0 is the default.
     */
    int HISTORY_STRATEGY_DEFAULT = 0;
    int HISTORY_STRATEGY_UNREAD = 1;    // 获取未读消息开始的数据
    int HISTORY_STRATEGY_ANCHOR = 2;    // 围绕锚点消息获取数据
    int HISTORY_STRATEGY_LOAD_MORE = 3; // 加载更多数据

    /**
     * Has separate keys START_CHAT_MESSAGE and START_CHAT_MESSAGE_FOR_NET, so two start points can
     * travel in one command.
     */
    interface Pull {
        String NAME = "pull";

        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String QUERY_TYPE = "queryType";
        String ENTRY = "entry";
        String START_CHAT_MESSAGE = "startChatMessage";
        String START_CHAT_MESSAGE_FOR_NET = "startChatMessageForNet";
        String COUNT = "count";
        String GID = "gid";
    }

    /**
     * Besides the group and nickname, a quit can name a new owner under NEW_OWNER.
     */
    interface GroupMemberQuit {
        String NAME = "group-member-quit";
        String GID = "gid";
        String NICKNAME = "nickname";
        String NEW_OWNER = "newOwner";
    }

    interface DelGroupMember {
        String NAME = "delete-group-member";
        String GID = "gid";
        String MEMBERS = "members";
    }

    interface SetGroupChatNickname {
        String NAME = "set-group-chat-nickname";
        String GID = "gid";
        String NICKNAME = "nickname";
    }

    interface GroupChatInvite {
        String NAME = "group-chat-invite";
        String GID = "gid";
        String INVITEES = "invitees";
    }

    interface GetGroupChatMember {
        String NAME = "get-group-chat-member";
        String GID = "gid";
        String VER = "ver";
        String NEED_MEMBER_CARD = "needMemberCard";
        String LOAD_STRATEGY = "loadStrategy";
    }

    /**
     * All of the message's parameters travel under the single PARAMS key.
     */
    interface SendChatMessage {
        String NAME = "send-chat-message";
        String PARAMS = "params";
    }

    interface NotifyFileMessageProgress {
        String NAME = "notify-file-message-progress";
    }

    interface NotifyChatMessageSendState {
        String NAME = "notify-chat-message-send-state";
    }

    interface DelGroupChat {
        String NAME = "del-group-chat";
        String GID = "gid";
        String NICKNAME = "nickname";
    }

    interface NotifyMyselfDeletedFromGroup {
        String NAME = "notify-myself-deleted-from-group";
    }

    /**
     * Its NAME string is identical to the one in ModifyGroupCanSearched.
     */
    interface ModifyOnlyAdminInvite {
        String NAME = "modify-group-can-searched";
        String GID = "gid";
        String IS_ADMIN_ONLY = "isAdminOnly";
    }

    interface ModifyGroupCanSearched {
        String NAME = "modify-group-can-searched";
        String GID = "gid";
        String IS_CAN_SEARCHED = "isCanSearched";
    }

    interface ModifyForbidAll {
        String NAME = "modify-forbid-all";
        String GID = "gid";
        String IS_FORBID_ALL = "isForbidAll";
    }

    interface ModifyGroupChatName {
        String NAME = "modify-group-chat-name";
        String GID = "gid";
        String GROUP_NAME = "groupName";
    }

    interface ModifyGroupChatNotice {
        String NAME = "modify-group-chat-notice";
        String GID = "gid";
        String NOTICE = "notice";
    }

    interface UpdateGroupSCode {
        String NAME = "update-group-s-code";
        String GID = "gid";
        String S_CODE = "sCode";
    }

    interface TransferGroupOwner {
        String NAME = "transfer-group-owner";
        String GID = "gid";
        /**
         * GROUP_MEMBER maps to "group-member", with a hyphen, unlike the other keys in this
         * catalogue.
         */
        String GROUP_MEMBER = "group-member";
    }

    interface CreateGroupChat {
        String NAME = "create-group-chat";
        String GROUP_MEMBER_LIST = "groupMemberList";
    }

    /**
     * Carries the most keys of any group command; SOURCE records where the application came from.
     */
    interface GroupChatIn {
        String NAME = "group-chat-in";
        String ENCRYPT = "encrypt";
        String QR_V = "qrV";
        String CODE_APP = "codeApp";
        String GID = "gid";
        String S_CODE = "sCode";
        String NOTICE = "notice";
        String NICK_NAME = "nickName";
        String REASON = "reason";

        /**
         * 申请来源
         */
        String SOURCE = "source";
    }

    interface GetGroupWhiteTypes {
        String NAME = "get-group-white-types";
        String GID = "gid";
        String USER_PIN = "userPin";
    }

    interface GetGroupChatQRCode {
        String NAME = "get-group-chat-qrcode";
        String APP_CODE = "appCode";
        String GID = "gid";
    }

    interface GetGroupChatSessions {
        String NAME = "get-group-chat-sessions";
        String LOAD_STRATEGY = "loadStrategy";
        String IS_NEED_REQUEST_GROUP_INFO = "isNeedRequestGroupInfo";

    }

    /**
     * GID names one group and GID_LIST names several, within the same command.
     */
    interface GetGroupChatInfo {
        String NAME = "get-group-chat-info";
        String GID = "gid";
        String GID_LIST = "gidList";
        String LOAD_STRATEGY = "loadStrategy";
        String TYPE = "type";
    }

    interface RevokeChatMessage {
        String NAME = "revoke-chat-message";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String MSG_ID = "msgId";
        String MID = "mid";
        String GID = "gid";
    }

    /**
     * Read messages travel under READ_MESSAGES for the session named by SESSION_KEY.
     */
    interface SendMessageReadAck {
        String NAME = "send-message-read-ack";
        String SESSION_KEY = "sessionKey";
        String READ_MESSAGES = "readMessages";
    }

    interface GetMaxReadMid {
        String NAME = "get-max-read-mid";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
    }

    interface NotifyReadMe {
        String NAME = "notify-read-me";
    }

    interface NotifySessionRead {
        String NAME = "notify-session-read";
    }

    interface GetSessionUnreadCount {
        String NAME = "get-session-unread-count";
        String SESSION_KEY = "sessionKey";
    }

    /**
     * Takes a SESSION_PICKER key instead of a session key.
     */
    interface GetUnreadCount {
        String NAME = "get-unread-count";
        String SESSION_PICKER = "sessionPicker";
    }

    interface SetShowMemberName {
        String NAME = "set-show-member-name";
        String SESSION_KEY = "sessionKey";
        String SHOW_MEMBER_NAME = "showMemberName";
    }

    interface GetShowMemberNameEnable {
        String NAME = "get-show-member-name-enable";
        String SESSION_KEY = "sessionKey";
    }

    /**
     * CHAT_MESSAGE maps to "chat_message", with an underscore, unlike most keys here.
     */
    interface UpdateSession {
        String NAME = "update-session";
        String SESSION_KEY = "sessionKey";
        String CHAT_MESSAGE = "chat_message";
    }

    interface DelSession {
        String NAME = "del-session";
        String SESSION_KEY = "sessionKey";
    }

    interface NotifySessionsUpdated {
        String NAME = "notify-sessions-updated";
    }

    interface GetNetSessions {
        String NAME = "get-net-sessions";
        String PULL_UNREAD_MESSAGES = "pullUnreadMessages";
    }

    interface GetLocalSessions {
        String NAME = "get-local-sessions";
        String TIMESTAMP_SORT = "timestampSort";
    }


    /**
     * START and SIZE page through the results, and SEARCH_MODE selects the mode.
     */
    interface SearchUniverse {
        String NAME = "search-universe";
        String KEYWORDS = "keywords";
        String START = "start";
        String SIZE = "size";
        String SEARCH_MODE = "searchMode";
    }

    interface SearchGroupChat {
        String NAME = "search-group-chat";
        String KEYWORDS = "keywords";
        String IS_NEED_GROUP_MEMBER = "isNeedGroupMember";
    }

    interface SearchChats {
        String NAME = "search-chat";
        String KEYWORDS = "keywords";
    }

    interface SearchChatFiles {
        String NAME = "search-chat-files";
        String KEYWORDS = "keywords";
        String SESSION_KEY = "sessionKey";
    }

    /**
     * The constant FILER_APP maps to the key string "filterApp".
     */
    interface SearchPerson {
        String NAME = "search-person";
        String KEYWORDS = "keywords";
        String FILER_APP = "filterApp";
        String IS_EXCLUDE_SELF = "isExcludeSelf";
    }

    interface GetSessionStatus {
        String NAME = "get-session-status";
        String VER = "ver";
        String FLAG = "flag";
    }

    /**
     * One command sets both the shield and topped flags. IS_GROUP_CHAT and IS_OFFICIAL_ACCOUNT
     * describe the session.
     */
    interface SetSessionStatus {
        String NAME = "set-session-status";
        String SESSION_KEY = "sessionKey";
        String SHIELD = "shield";
        String TOPPED = "topped";
        String IS_GROUP_CHAT = "isGroupChat";
        String IS_OFFICIAL_ACCOUNT = "isOfficialAccount";
    }

    interface NotifySessionStatusChanged {
        String NAME = "notify-session-status-changed";
    }

    interface GetSessionInfo {
        String NAME = "get-session-info";
        String SESSION_KEY = "sessionKey";
    }

    interface ClearSessionList {
        String NAME = "clear-session-list";
    }

    interface ReadAllChatMessages {
        String NAME = "read-all-chat-messages";
    }

    // 清除某个会话的消息记录
    interface ClearChatHistory {
        String NAME = "clear-chat-history";
        String SESSION_KEY = "sessionKey";
    }

    /**
     * 黑名单事件通知
     */
    interface NotifyEventBlack {
        /**
         * The name mixes a hyphen and an underscore, as "notify-event_black", so it must be
         * matched exactly.
         */
        String NAME = "notify-event_black";
    }

    /**
     * The NAME is "block-black". The target is given by BLACK_PIN, APPID and VENDERID, and
     * IS_BLACK chooses whether to add or remove.
     */
    interface SubmitBlack {
        String NAME = "block-black";
        String BLACK_PIN = "blackPin";
        String APPID = "appId";
        String VENDERID = "venderId";
        String MY_KEY = "myKey";
        String IS_BLACK = "isBlack";
    }

    /**
     * 获取黑名单数据
     */
    interface NotifyGetBlackList {
        /**
         * Uses a mixed separator in "notify-get_black_list", like NotifyEventBlack.
         */
        String NAME = "notify-get_black_list";
    }

    interface QueryBlacks {
        String NAME = "query-black-list";
    }

    interface QueryGoodFriends {
        String NAME = "query-good-friend-list";
    }

    interface ModifyFriendRemark {
        String NAME = "modify-friend-remark";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String REMARK = "remark";
    }

    interface DelFriend {
        String NAME = "del-friend";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
    }

    interface AddFriend {
        String NAME = "add-friend";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String LABEL_ID = "labelId";
    }

    /**
     * Takes USER_LIST alongside the single-user keys, so one or many cards can be requested.
     */
    interface GetPersonalCard {
        String NAME = "get-personal-card";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String USER_LIST = "userList";
    }
}
