/*
 * Runnable that calls connect() on the ShortConnection it holds, so the connection can be handed
 * to a thread or executor.
 */
package app.push.connect;

public class SendTaskRunnable implements Runnable {
    public final ShortConnection sender;

    public SendTaskRunnable(ShortConnection sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        sender.connect();
    }
}
