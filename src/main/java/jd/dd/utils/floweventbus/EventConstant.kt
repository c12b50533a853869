/*
 * Holds the string keys that name event channels; FlowEventBus keeps one flow per distinct key
 * string, so the value, not the constant name, decides which posters and subscribers meet.
 */
package jd.dd.utils.floweventbus

/**
 * Every value here is distinct; a new constant that repeats an existing string would merge its
 * events, and their payload type, into that existing channel.
 */
object EventConstant {

    /**
     * 登录成功
     */
    const val EVENT_KEY_LOGIN_SUCCESS = "authSuccess"
    /**
     * Login and logout outcomes each have separate success and failure keys, so a listener that
     * cares about both outcomes must subscribe to each key.
     */
    const val EVENT_KEY_LOGIN_FAILED = "loginFailed"
    const val EVENT_KEY_LOGOUT_FAILED = "logoutFailed"
    const val EVENT_KEY_LOGOUT_SUCCESS = "logoutSuccess"
    const val EVENT_KEY_TOKEN_INVALID = "tokenInvalid"
    const val EVENT_KEY_MANUAL_LOGOUT = "manualLogout"

    /**
     * 用户的状态改变事件
     */
    const val EVENT_KEY_USER_STATUS_CHANGED = "userStatusChanged"

    /**
     * 监控帐号的上下线状态
     */
    const val EVENT_KEY_PC_ONLINE_STATUS_NOTIFY = "pcOnlineStatusNotify"

    /**
     * 接收消息事件通知
     */
    const val EVENT_KEY_RECEIVE_NEW_MESSAGE = "receiveNewMessage"

    /**
     * 拦截消息成功事件通知
     */
    const val EVENT_KEY_MESSAGE_INTERCEPT = "messageIntercept"

    /**
     * 消息撤回后事件通知
     */
    const val EVENT_KEY_AFTER_REVOKE_MESSAGE = "afterRevokeMessage"

    /**
     * 重新获取待办数量
     */
    const val EVENT_KEY_REFRESH_TODO_COUNT = "refreshTodoCount"

    /**
     * 重新拉取待办列表
     */
    const val EVENT_KEY_REFRESH_TODO = "refreshTodo"

    /**
     * Its value differs from "refreshTodo" above, so the two channels never receive each other's
     * events.
     */
    const val EVENT_KEY_FETCH_TODO = "fetchTodo"

    /**
     * 会话转入
     */
    const val EVENT_KEY_CHAT_TRANSFER_IN = "chatTransferIn"

    /**
     * 移交的结果
     */
    const val EVENT_KEY_CHAT_TRANSFER_RESULT = "chatTransferResult"

    /**
     * 用于更新会话列表
     */
    const val EVENT_KEY_UPDATE_CHAT_LIST = "updateConversationList"

    /**
     * 用于通知更新会话标签
     */
    const val EVENT_KEY_UPDATE_CONVERSATION_TAG = "updateConversationTag"

    /**
     * 清空所有的会话列表
     */
    const val EVENT_KEY_CLEAR_ALL_CONVERSATIONS = "clearAllConversations"

    /**
     * 账号状态更新
     */
    const val EVENT_KEY_ACCOUNT_STATUS_UPDATE = "accountStatusUpdate"

    /**
     * 更新账号状态
     */
    const val EVENT_KEY_UPDATE_ACCOUNT_STATUS = "updateAccountStatus"

    /**
     * 滚动到未读会话
     */
    const val EVENT_KEY_SCROLL_TO_UNREAD_CONVERSATION = "conversationScroll"

    /**
     * 会话关闭
     */
    const val EVENT_KEY_CHAT_SESSION_CLOSE = "chatSessionClose"

    /**
     * 聊天结束
     */
    const val EVENT_KEY_CHATTING_FINISHED = "chattingFinished"

    /**
     * 刷新tab未读数
     */
    const val EVENT_KEY_REFRESH_TAB_UNREAD_COUNT = "refreshTabUnreadCount"

    /**
     * 开始会话计时
     */
    const val EVENT_KEY_START_CONVERSATION_TIMING = "startConversationTiming"

    /**
     * 刷新回复计时
     */
    const val EVENT_KEY_REFRESH_REPLY_TIMING = "refreshReplyTiming"

    /**
     * 用于刷新顾客的等级
     */
    const val EVENT_KEY_REFRESH_CUSTOMER_LEVEL = "refreshCustomerLevel"

    /**
     * 打开机器人提醒框
     */
    const val EVENT_KEY_OPEN_ROBOT_REMIND = "openRobotRemind"

    /**
     * 关闭机器人提醒框
     */
    const val EVENT_KEY_CLOSE_ROBOT_REMIND = "closeRobotRemind"

    /**
     * Chat 中滑动 chat 到最底部
     */
    const val EVENT_KEY_SCROLL_CHAT_TO_BOTTOM = "scrollChatToBottom"

    /**
     * Like every key here, this is only a name; the payload type posted under it is set by its
     * posters and subscribers, not declared in this object.
     */
    const val EVENT_KEY_BEFORE_AUTH_BY_PIN = "beforeAuthByPin"

    const val EVENT_KEY_OPEN_EXAM_PROMPT = "openExamPrompt"

    /**
     * 会话列表过滤条件修改
     */
    const val EVENT_KEY_FILTER_CONVERSATION_CHANGE = "filterConversationChange"

    /**
     * The value "outResult" has no failure wording; subscribers match on this string, so renaming
     * the constant is harmless but changing the value splits posters from subscribers.
     */
    const val EVENT_KEY_OUT_RESULT_FAILED = "outResult"

    const val EVENT_KEY_ATTACH_ACCOUNT_STYLE_CHANGED = "attachAccountStyleChanged"

    const val EVENT_KEY_UPDATE_PRESENCE_STATE = "updatePresenceState"

    const val EVENT_KEY_REFRESH_USER_INFO = "refreshUserInfo"
}
