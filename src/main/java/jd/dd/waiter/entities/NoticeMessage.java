package jd.dd.waiter.entities;

import java.io.Serializable;

/**
 * One SDK notification as Notifier broadcasts it under notice_data: the account, the notice's
 * state id, its title and text, the unread count and the push's business data.
 */
public class NoticeMessage implements Serializable {
    public String uid;
    public int id;
    public String title;
    public String message;
    public long unreadMsgCount;
    public String bizdata;
}
