package jd.dd.network.tcp.protocol.down;

/**
 * An offline message in the old leave_msg form: the same body as a chat message, images kept as
 * HTML in content.
 */
public class down_leave_msg_old extends down_chat_message {
}
