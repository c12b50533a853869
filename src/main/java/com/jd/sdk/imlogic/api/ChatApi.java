/*
 * Declares the outbound chat operations for the account named by myPin: session shield and top
 * flags, read acknowledgements, message revocation, sync, sending typed messages and pulling
 * history. Typed sends take a bean and return the matching up-message object, generic sends and
 * pulls return a Packet, and status operations return a String. The two constants are the values
 * for the pull direction argument.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.FileMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.Template2MessageSendBean;
import com.jd.sdk.imlogic.repository.bean.VideoMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.VoiceMessageSendBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.ReadAckBody;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageFile;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageImage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageTemplate2;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageText;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageVideo;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageVoice;
import com.jd.sdk.imlogic.utils.AtHelper;

import java.util.List;

/**
 * 聊天api
 */
public interface ChatApi {

    /**
     * The values sendPullSingleChat accepts as type; sendPullGroupChat also takes an int type,
     * though its declaration names no values.
     */
    int QUERY_TYPE_MORE_THAN = 1;
    int QUERY_TYPE_LESS_THAN = 2;

    String setOfficialAccountShieldShield(String myPin, String officialAccountId, boolean shield);

    String setSessionStatusShield(String myPin, String sessionId, boolean shield);

    /**
     * This overload identifies the session by customer pin plus app id instead of a session id;
     * the same pairing applies to setSessionStatusTop.
     */
    String setSessionStatusShield(String myPin, String customerPin, String appId, boolean shield);

    String setSessionStatusTop(String myPin, String sessionId, boolean top);

    String setSessionStatusTop(String myPin, String customerPin, String appId, boolean top);

    String sendMsgReadAck(String myPin, List<ReadAckBody> bodies);

    String sendRevokeMessage(String myPin, String sessionId, String messageId, long messageIndexId);

    /**
     * Adds the sender's app id to the revocation, alongside the message id and its index id.
     */
    String sendRevokeMessage(String myPin, String sessionId, String fromAppId, String messageId, long messageIndexId);

    /**
     * Carries two unread sequence counters.
     */
    String sendSync(String myPin, int unreadSeq, int unreadSeqOtherCount);

    /**
     * The text send also carries a list of mentioned users.
     */
    @Deprecated
    TcpUpChatMessageText sendTxtMessage(String myPin, String customerPin, String customerAppId, String msgId, String msgContent, List<AtHelper.AtUser> atUserList);

    TcpUpChatMessageImage sendImageMessage(String myPin, String customerPin, String customerAppId, String msgId, ImageMessageSendBean imageMessage);

    TcpUpChatMessageFile sendFileMessage(String myPin, String customerPin, String customerAppId, String msgId, FileMessageSendBean fileMessage);

    TcpUpChatMessageVoice sendVoiceMessage(String myPin, String customerPin, String customerAppId, String msgId, VoiceMessageSendBean voiceMessage);

    TcpUpChatMessageVideo sendVideoMessage(String myPin, String customerPin, String customerAppId, String msgId, VideoMessageSendBean videoMessage);

    TcpUpChatMessageTemplate2 sendTemplate2Message(String myPin, String customerPin, String customerAppId, String msgId, Template2MessageSendBean template2MessageSendBean);

    /**
     * Sends an already built TbChatMessage and returns the Packet rather than a typed up-message.
     */
    Packet sendChatMessage(String myPin, TbChatMessage chatMessage);

    /**
     * @param type {@link ChatApi#QUERY_TYPE_MORE_THAN} or {@link ChatApi#QUERY_TYPE_LESS_THAN}
     */
    Packet sendPullSingleChat(String myPin, String customerPin, String customerAppId, long messageId, int type, int count);

    /**
     * Names the conversation by both from and to pins plus app id, pulling count messages from
     * messageIndexId.
     */
    Packet sendPullCustomer(String myPin, String fromPin, String toPin, String appId, long messageIndexId, int count);


    Packet sendPushUnread(String myPin);

    Packet sendReadAllMsg(String myPin);

    /**
     * greatThan is a String here but a long in sendGetSessionStatus.
     */
    String sendCheckSessionRead(String myPin, String sessionId, String greatThan);

    String sendGetSessionStatus(String myPin, long greatThan, int status);

    /**
     * sessionId is a long here, while the other methods take it as a String.
     */
    Packet sendChatMsgReceivedAck(String myPin, String msgFromPin, String msgFromAppId, String msgId, long sessionId, String msgNetType);

    Packet sendPullGroupChat(String myPin, String appId, long msgIndexId, int type, int count);
}
