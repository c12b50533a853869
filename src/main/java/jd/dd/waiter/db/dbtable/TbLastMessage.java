/*
 * Stores the latest-message summary of one conversation, keyed by the owning pin, app_pin and
 * lastMsgTarget. newLastMsg fills a whole row from a chat message. upDateLastMsg refreshes only
 * the preview fields of an existing row and leaves the keys alone. updateSelf copies display
 * fields from another summary. Both message-based methods look up the nickname in the session's
 * contacts or customers and reload unreadMsgCount from AccountDb instead of counting.
 * upDateLastMsg leaves a draft row unchanged.
 */
package jd.dd.waiter.db.dbtable;

import android.text.TextUtils;

import jd.dd.waiter.UserSession;
import jd.dd.waiter.db.AccountDb;
import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;
import jd.dd.waiter.tcp.AppConstants;

@DbTable(value = "lastMessages")
public class TbLastMessage extends TbBase {

    public final static int MARK_NONE = 0;
    public final static int MARK_STAR = 1;
    public final static int MARK_COMPLETE = 2;
    /**
     * Transient, so not stored; updateSelf is the only method shown that sets it.
     */
    public transient int uniqueCode = 0;
    @DbColumn(value = "app")
    public String app;
    @DbColumn(value = "isSent")
    public boolean isSent = false;
    @DbColumn(value = "mypin", primaryKey = true)
    public String mypin;
    @DbColumn(value = "app_pin", primaryKey = true)
    public String app_pin;
    /**
     * The other party's pin: the sender for incoming messages, the receiver for outgoing ones.
     */
    @DbColumn(value = "lastMsgTarget", primaryKey = true)
    public String lastMsgTarget;
    @DbColumn(value = "avatar")
    public String avatar;
    @DbColumn(value = "state")
    public int state = 0;
    @DbColumn(value = "filter")
    public int filter;
    @DbColumn(value = "groupId")
    public String groupId;
    @DbColumn(value = "chatType")
    public int chatType = 1;
    @DbColumn(value = "unreadMsgCount")
    public long unreadMsgCount = 0;
    @DbColumn(value = "lastMsgMid")
    public long lastMsgMid;
    @DbColumn(value = "lastMsgKind")
    public String lastMsgKind;
    @DbColumn(value = "lastMsgContent")
    public String lastMsgContent;
    @DbColumn(value = "lastMsgTime")
    public String lastMsgTime;
    @DbColumn(value = "roamMsgDatetime")
    public String roamMsgDatetime;
    @DbColumn(value = "nickname")
    public String nickname;
    @DbColumn(value = "isDraft")
    public boolean isDraft = false;
    /**
     * 1 marks the row as shown; newLastMsg sets it back to 1 for every new message.
     */
    @DbColumn(value = "visible")
    public int visible = 1;
    @DbColumn(value = "isWorkMate")
    public boolean isWorkMate = false;

    /**
     * messages.to2 and messages.from2 must be non-null, since both are compared with the session
     * pin.
     */
    public void newLastMsg(final TbChatMessages messages) {

        this.mypin = UserSession.getInstance().getPin();
        this.app = messages.app;
        this.app_pin = messages.app_pin;
        if (messages.to2.equalsIgnoreCase(UserSession.getInstance().getPin())) {
            this.lastMsgTarget = messages.from2;
        } else {
            this.lastMsgTarget = messages.to2;
        }
        // Workmate conversations take the nickname from the contact list by lastMsgTarget, and
        // others from the customer cache by app_pin. A missing entry or an empty nickname leaves
        // the previous nickname in place.
        this.isWorkMate = AppConstants.WORKMATE_APP.equals(messages.app);
        if (this.isWorkMate) {
            TbContactUser user = UserSession.getInstance().getContactUser(lastMsgTarget);
            if (user != null && !TextUtils.isEmpty(user.nickname)) {
                this.nickname = user.nickname;
            }
        } else {
            final TbCustomer customer = UserSession.getInstance().getCustomer(app_pin);
            if (customer != null && !TextUtils.isEmpty(customer.nickname)) {
                this.nickname = customer.nickname;
            }
        }
        this.state = messages.state;
        this.lastMsgMid = messages.mid;
        this.lastMsgKind = messages.type;
        this.lastMsgContent = messages.content;
        this.lastMsgTime = messages.datetime;
        this.roamMsgDatetime = messages.datetime;
        this.isDraft = false;
        // The count is read from the database for this conversation rather than incremented, so it
        // reflects whatever rows are stored when this runs.
        this.unreadMsgCount = AccountDb.getUnreadCount(UserSession.getInstance().getPin(), messages.app_pin);
        if (UserSession.getInstance().getPin().equalsIgnoreCase(messages.from2)) {
            this.isSent = true;
        } else {
            isSent = false;
        }
        this.visible = 1;
    }

    /**
     * Does nothing while isDraft is set, so incoming messages do not replace a draft preview. The
     * key fields, app and visible keep the values set by newLastMsg.
     */
    public void upDateLastMsg(final TbChatMessages messages) {
        if (!isDraft) {
            this.isWorkMate = AppConstants.WORKMATE_APP.equals(messages.app);
            this.state = messages.state;
            this.lastMsgMid = messages.mid;
            this.lastMsgKind = messages.type;
            this.lastMsgContent = messages.content;
            this.lastMsgTime = messages.datetime;
            this.roamMsgDatetime = messages.datetime;
            this.isDraft = false;
            // Example: a message whose from2 equals the session pin, in any letter case, marks the
            // summary as sent by the user.
            if (UserSession.getInstance().getPin().equalsIgnoreCase(messages.from2)) {
                this.isSent = true;
            } else {
                isSent = false;
            }
            if (this.isWorkMate) {
                TbContactUser user = UserSession.getInstance().getContactUser(lastMsgTarget);
                if (user != null && !TextUtils.isEmpty(user.nickname)) {
                    this.nickname = user.nickname;
                }
            } else {
                final TbCustomer customer = UserSession.getInstance().getCustomer(app_pin);
                if (customer != null && !TextUtils.isEmpty(customer.nickname)) {
                    this.nickname = customer.nickname;
                }
            }
            this.unreadMsgCount = AccountDb.getUnreadCount(UserSession.getInstance().getPin(), messages.app_pin);
        }
    }

    /**
     * Copies display fields only. The keys, unreadMsgCount, filter, groupId, chatType and visible
     * keep their current values.
     */
    public void updateSelf(final TbLastMessage msg) {
        this.lastMsgContent = msg.lastMsgContent;
        this.lastMsgMid = msg.lastMsgMid;
        this.lastMsgTime = msg.lastMsgTime;
        this.lastMsgKind = msg.lastMsgKind;
        this.isWorkMate = msg.isWorkMate;
        this.avatar = msg.avatar;
        this.nickname = msg.nickname;
        this.isSent = msg.isSent;
        this.uniqueCode = msg.uniqueCode;
        this.roamMsgDatetime = msg.roamMsgDatetime;
        this.isDraft = msg.isDraft;
        this.state = msg.state;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("TbLastMessage [");
        builder.append("mypin=");
        builder.append(mypin);
        builder.append(',');
        // The value printed after pin= is the app field, not a pin.
        builder.append("pin=");
        builder.append(app);
        builder.append(", ");
        builder.append("isSent=");
        builder.append(isSent);
        builder.append(", ");
        builder.append("avatar=");
        builder.append(avatar);
        builder.append(", ");
        builder.append("lastMsgTarget=");
        builder.append(lastMsgTarget);
        builder.append(", ");
        builder.append("nickname=");
        builder.append(nickname);
        builder.append(',');
        builder.append("app_pin=");
        builder.append(app_pin);
        builder.append(", ");

        builder.append("state=");
        builder.append(state);
        builder.append(", ");
        builder.append("filter=");
        builder.append(filter);
        builder.append(", ");
        builder.append("groupId=");
        builder.append(groupId);
        builder.append(", ");
        builder.append("chatType=");
        builder.append(chatType);
        builder.append(", ");
        builder.append("unreadMsgCount=");
        builder.append(unreadMsgCount);
        builder.append(", ");
        builder.append("lastMsgMid=");
        builder.append(lastMsgMid);
        builder.append(", ");
        builder.append("lastMsgKind=");
        builder.append(lastMsgKind);
        builder.append(", ");
        builder.append("lastMsgContent=");
        builder.append(lastMsgContent);
        builder.append(", ");
        builder.append("lastMsgTime=");
        builder.append(lastMsgTime);
        builder.append(", ");
        builder.append("roamMsgDatetime=");
        builder.append(roamMsgDatetime);
        builder.append(", ");
        builder.append("isDraft=");
        builder.append(isDraft);
        builder.append(", ");
        builder.append("isWorkMate=");
        builder.append(isWorkMate);
        builder.append(']');

        return builder.toString();
    }
}
