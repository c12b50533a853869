package com.jd.jmworkstation.constants;

/**
 * The broadcasts of the older app's screens (absent from the tree, written with the names they use):
 * a screen tells the app which state it has reached (the login screen: STATE_LOGIN). The partner
 * screens' requests to JMService and their extras: the partners (co-workers) of the signed-in
 * account, a message sent to one of them, and a reload of a partner's messages after some were
 * deleted.
 */
public final class ActionConstants {
    public static final String ACTION_STATE = "com.jd.jmworkstation.action.STATE";
    public static final String EXTRA_STATE = "state";
    public static final int STATE_LOGIN = 1;

    public static final String ACTION_GET_PARTNERS = "com.jd.jmworkstation.ACTION_GET_PARTNERS";
    public static final String ACTION_SEND_MESSAGE = "com.jd.jmworkstation.ACTION_SEND_MESSAGE";
    public static final String ACTION_REFRESH_SESSION = "com.jd.jmworkstation.ACTION_REFRESH_SESSION";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    /** The sent message (a PartnerMsgContent), kept with its sending state. */
    public static final String EXTRA_MESSAGE = "message";
    /** Whether the message goes out from this account (true) or came in. */
    public static final String EXTRA_IS_SENT = "is_sent";

    private ActionConstants() {
    }
}
