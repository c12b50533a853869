/*
 * Declares the consult conversation intents; each case carries only the pin it applies to, so
 * handlers branch on the subtype.
 */
package jd.dd.waiter.intent

/**
 * 咨询会话 Intent。
 */
sealed class ConsultConversationIntent {
    data class LoadAccounts(val pin: String) : ConsultConversationIntent()
    data class GetTodoPendingCount(val pin: String) : ConsultConversationIntent()
    data class GetDataAfterAuth(val pin: String) : ConsultConversationIntent()
    data class GetPcOnlineStatus(val pin: String) : ConsultConversationIntent()
    data class UpdateUnreadCount(val pin: String) : ConsultConversationIntent()
}
