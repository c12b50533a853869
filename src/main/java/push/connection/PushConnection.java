package push.connection;

import android.content.Context;

import com.jd.push.common.util.PushLog;
import com.weltetia.jdpush_new.entity.MessagePage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import base.MessageHandler;
import connection.MessageSender;

/**
 * The push long connection: one socket to the push server, read on a thread of its own that hands
 * each page to the dispatcher, and written page by page. Each (re)connect logs in first (2001).
 */
public class PushConnection implements MessageSender {

    public final Context context;

    public final Client client;

    /**
     * Heartbeats sent and not yet answered; the heartbeat reply sets it back to 0.
     */
    public volatile int heartIOCountDiff;

    public PushConnection(Context context, String host, int port, MessageHandler<MessagePage> dispatcher,
                          Runnable onDrop) {
        this.context = context;
        this.client = new Client(host, port, dispatcher, onDrop);
    }

    public void connect() {
        heartIOCountDiff = 0;
        if (client.connect()) {
            send(MessagePages.createLoginPage(context));
        }
    }

    public void reconnect() {
        client.disconnect();
        connect();
    }

    public boolean isConnected() {
        return client.writer != null;
    }

    @Override
    public void send(MessagePage page) {
        MessageWriter writer = client.writer;
        Socket socket = client.socket;
        if (writer == null) {
            PushLog.e("long conn not open, page dropped: " + page);
            return;
        }
        try {
            PushLog.d("---> " + page);
            writer.send(page);
        } catch (IOException e) {
            PushLog.e("long conn write error " + e);
            // Close only the socket so the reader thread sees a drop and reconnects.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void close() {
        client.closed = true;
        client.disconnect();
    }

    /**
     * The socket with its reader thread and writer.
     */
    public static class Client {

        final String host;
        final int port;
        final MessageHandler<MessagePage> dispatcher;
        final Runnable onDrop;
        volatile boolean closed;
        volatile Socket socket;
        volatile MessageReader reader;
        volatile MessageWriter writer;

        Client(String host, int port, MessageHandler<MessagePage> dispatcher, Runnable onDrop) {
            this.host = host;
            this.port = port;
            this.dispatcher = dispatcher;
            this.onDrop = onDrop;
        }

        synchronized boolean connect() {
            if (closed || writer != null) {
                return false;
            }
            try {
                final Socket s = new Socket();
                s.connect(new InetSocketAddress(host, port), 10000);
                final MessageReader r = new MessageReader(s, dispatcher::handle);
                socket = s;
                reader = r;
                writer = new MessageWriter(s);
                new Thread(() -> {
                    r.readLoop();
                    // The loop ends when the socket drops or is closed; a drop leads to a reconnect.
                    boolean dropped = r.running;
                    disconnect(s);
                    if (dropped && !closed && onDrop != null) {
                        onDrop.run();
                    }
                }, "push-long-conn").start();
                return true;
            } catch (IOException e) {
                PushLog.e("long conn connect error " + e);
                if (!closed && onDrop != null) {
                    onDrop.run();
                }
                return false;
            }
        }

        public void disconnect() {
            disconnect(socket);
        }

        synchronized void disconnect(Socket s) {
            if (s == null || s != socket) {
                return;
            }
            try {
                reader.close();
            } catch (IOException ignored) {
            }
            try {
                writer.close();
                s.close();
            } catch (IOException ignored) {
            }
            socket = null;
            reader = null;
            writer = null;
        }
    }
}
