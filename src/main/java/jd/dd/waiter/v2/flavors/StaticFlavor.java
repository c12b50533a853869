package jd.dd.waiter.v2.flavors;

/**
 * The chat screens' event and page names for the host's tracker (StaticUtil).
 */
public class StaticFlavor {
    /** The chatting page. */
    public static final String CHAT_MESSAGE_PID = "Dongdong_ChatMessage";
    /** 发消息 on a customer's information page. */
    public static final String ACTIVITY_USERINFO_SENDMESSAGE = "Dongdong_PersonalInformation_SendMessage";
    /** The quick replies opened from the chatting page. */
    public static final String OPEN_QUICK_REPLY_ACTIVITY = "Dongdong_ChatMessage_QuickReply";
}
