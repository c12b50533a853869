package connection;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.weltetia.jdpush_new.entity.MessagePage;

import app.push.handler.HeartbeatHandler;
import app.push.handler.LoginResultHandler;
import app.push.handler.MessageDispatcher;
import app.push.handler.PushMessageHandler;
import app.push.handler.StationMsgHandler;
import push.connection.ConnectTask;
import push.connection.PushConnection;
import push.connection.ReceiverHolder;
import push.connection.ReleaseTask;

/**
 * Owns the push long connection: opens it with the handlers of the server's pages (login reply
 * 2002, heartbeat reply 2004, push 2005 and 2009, station message 2007), reconnects after a drop,
 * and registers the message-center receiver that answers the app's state and enable requests.
 */
public class ConnectionManager {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_OPEN = 2;

    /**
     * The connection's states, in order.
     */
    public static final int[] states = {STATE_CLOSED, STATE_CONNECTING, STATE_OPEN};

    public static class Holder {
        public static final ConnectionManager instance = new ConnectionManager();
    }

    public Context context;

    /**
     * Reconnects since the last successful login.
     */
    public int reconnectCount;

    public volatile PushConnection connection;

    private String host;
    private int port;
    private Context receiverContext;

    public synchronized void open(Context context, String host, int port) {
        this.context = context.getApplicationContext();
        this.host = host;
        this.port = port;
        if (connection != null) {
            connection.close();
        }
        MessageDispatcher dispatcher = new MessageDispatcher();
        PushConnection conn = new PushConnection(this.context, host, port, dispatcher, new ReleaseTask());
        dispatcher.handlers.put((short) 2002, new LoginResultHandler(this.context, conn));
        dispatcher.handlers.put((short) 2004, new HeartbeatHandler());
        PushMessageHandler pushHandler = new PushMessageHandler(this.context, conn);
        dispatcher.handlers.put((short) 2005, pushHandler);
        dispatcher.handlers.put((short) 2009, pushHandler);
        dispatcher.handlers.put((short) 2007, new StationMsgHandler(this.context, conn));
        connection = conn;
        registerReceiver();
        new Thread(new ConnectTask(conn), "push-connect").start();
    }

    /**
     * Opens the connection again where it was last opened.
     */
    public synchronized void reopen() {
        if (context != null && host != null && !isConnected()) {
            open(context, host, port);
        }
    }

    public boolean isConnected() {
        PushConnection conn = connection;
        return conn != null && conn.isConnected();
    }

    public synchronized void close() {
        HeartbeatHandler.heartbeat.stop();
        if (connection != null) {
            connection.close();
        }
    }

    private void registerReceiver() {
        if (receiverContext == context) {
            return;
        }
        IntentFilter filter = new IntentFilter(context.getPackageName() + ".JDPushMsgCenterReceiver");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(ReceiverHolder.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(ReceiverHolder.receiver, filter);
        }
        receiverContext = context;
    }
}
