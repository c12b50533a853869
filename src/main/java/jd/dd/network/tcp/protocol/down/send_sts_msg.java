package jd.dd.network.tcp.protocol.down;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * A message the server sent on the account's behalf (send_sts_msg); its body is a chat message.
 */
@Deprecated
public class send_sts_msg extends down_chat_message {

    public TbChatMessages fillTbChatMessages(String loginPin) {
        return fillTbChatMessage(loginPin, this);
    }
}
