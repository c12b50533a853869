/*
 * Runnable that restarts the shared CookieReporter instance each time it runs.
 */
package push.connection;

public class ReleaseTask implements Runnable {

    @Override
    public void run() {

        CookieReporter.Holder.INSTANCE.restart();

    }

}
