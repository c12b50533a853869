package jd.dd.eventdata;

/**
 * A chat list page's unread total (written from its poster, ConversationListFragment): the account's pin,
 * the page's list type (0 consult, 1 all, 2 left messages) and the unread count of its conversations
 * that are not muted.
 */
public class EventTabUnreadChange {

    private final String pin;
    private final int conversationListType;
    private final int unreadCount;

    public EventTabUnreadChange(String pin, int conversationListType, int unreadCount) {
        this.pin = pin;
        this.conversationListType = conversationListType;
        this.unreadCount = unreadCount;
    }

    public String getPin() {
        return pin;
    }

    public int getConversationListType() {
        return conversationListType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
