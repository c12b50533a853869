/*
 * Callback receiving a changed unread chat message count per app ID.
 */
package jd.dd.waiter.ui.main;

public interface IChatUnReadMsgCountListener {
    public void onConsultChatUnreadMsgCountChanged(String appID,int count);
}
