package jd.dd.eventdata

/**
 * A chat list page's unread total (written from its poster, ConversationListFragment): the account's pin,
 * the page's list type (0 consult, 1 all, 2 left messages) and the unread count of its conversations
 * that are not muted.
 */
class EventTabUnreadChange(val pin: String, val conversationListType: Int, val unreadCount: Int)
