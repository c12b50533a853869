/*
 * Declares intents shared by conversation views; only OpenRobot carries options, a remind flag and
 * hint, while RefreshConversationList takes a pin.
 */
package jd.dd.waiter.intent

sealed class ConversationSharedIntent {
    object ClearAllConversation : ConversationSharedIntent()
    data class OpenRobot(val openRemind: Boolean, val hint: String) : ConversationSharedIntent()
    object CloseRobot : ConversationSharedIntent()
    object ScrollToUnread : ConversationSharedIntent()
    /** 刷新会话列表 */
    data class RefreshConversationList(val pin: String) : ConversationSharedIntent()
}
