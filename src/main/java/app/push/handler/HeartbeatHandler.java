package app.push.handler;

import com.weltetia.jdpush_new.entity.MessagePage;

import base.MessageHandler;
import connection.ConnectionManager;
import connection.Heartbeat;
import push.connection.PushConnection;

/**
 * Handles the server's heartbeat reply (2004): the heartbeat is answered, so none is outstanding.
 */
public class HeartbeatHandler implements MessageHandler<MessagePage> {

    public static final Heartbeat heartbeat = new Heartbeat();

    @Override
    public void handle(MessagePage page) {
        PushConnection connection = ConnectionManager.Holder.instance.connection;
        if (connection != null) {
            connection.heartIOCountDiff = 0;
        }
    }
}
