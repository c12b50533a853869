package connection;

import com.weltetia.jdpush_new.entity.MessagePage;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import push.connection.HeartbeatCheckTask;
import push.connection.PushConnection;

/**
 * The long connection's heartbeat: every {@link #interval} seconds it sends a heartbeat page
 * (2003), or, when the last one is still unanswered, runs the heartbeat check instead.
 */
public class Heartbeat {

    public static final short COMMAND = 2003;

    public int interval;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "push-heartbeat");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> task;

    public synchronized void start() {
        stop();
        if (interval > 0) {
            task = timer.scheduleWithFixedDelay(this::beat, interval, interval, TimeUnit.SECONDS);
        }
    }

    public synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    void beat() {
        PushConnection connection = ConnectionManager.Holder.instance.connection;
        if (connection == null || !connection.isConnected()) {
            return;
        }
        if (connection.heartIOCountDiff > 0) {
            new HeartbeatCheckTask(connection).run();
        }
        if (connection.isConnected()) {
            connection.heartIOCountDiff++;
            connection.send(new MessagePage(COMMAND, null));
        }
    }
}
