/*
 * Runnable that calls reconnect on the PushConnection it was built with, each time it is run.
 */
package push.connection;

/**
 * @Description: 重连任务<br>
 */

public class ConnectTask implements Runnable {

    public final PushConnection connection;

    public ConnectTask(PushConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {

        connection.reconnect();

    }

}
