package connection;

import com.weltetia.jdpush_new.entity.MessagePage;

/**
 * Sends a page back over the push long connection, as the message handlers answer the server.
 */
public interface MessageSender {
    void send(MessagePage page);
}
