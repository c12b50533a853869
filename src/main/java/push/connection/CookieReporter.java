package push.connection;

import connection.ConnectionManager;

/**
 * The reconnect waiter of the push long connection: after a drop it waits on {@link #lock} for the
 * back-off (3 s) and then reconnects; a notify on the lock (NotifyTask) ends the wait at once,
 * {@link #restart()} starts the wait over.
 */
public class CookieReporter {

    public static class Holder {
        public static final CookieReporter INSTANCE = new CookieReporter();
    }

    public static final long DELAY_MS = 3000;

    public final Object lock = new Object();

    private Thread waiter;

    public synchronized void restart() {
        if (waiter != null) {
            waiter.interrupt();
        }
        waiter = new Thread(this::waitAndReconnect, "push-reconnect");
        waiter.start();
    }

    private void waitAndReconnect() {
        synchronized (lock) {
            try {
                lock.wait(DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        ConnectionManager manager = ConnectionManager.Holder.instance;
        PushConnection connection = manager.connection;
        if (connection != null && !connection.client.closed) {
            manager.reconnectCount++;
            new ConnectTask(connection).run();
        }
    }
}
