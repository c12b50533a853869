/*
 * When blocking, wakes one thread waiting on the lock of the shared CookieReporter instance.
 * Otherwise it asks that instance to restart.
 */
package push.connection;

public class NotifyTask implements Runnable {

    public final boolean blocking;

    public NotifyTask(boolean blocking) {
        this.blocking = blocking;
    }

    @Override
    public void run() {

        if (blocking) {

            CookieReporter reporter = CookieReporter.Holder.INSTANCE;
            // notify must be called while holding the same monitor, or it throws
            // IllegalMonitorStateException.
            synchronized (reporter.lock) {
                reporter.lock.notify();
            }

        } else {

            CookieReporter.Holder.INSTANCE.restart();

        }

    }

}
