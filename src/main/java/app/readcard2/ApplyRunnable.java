/*
 * When run, it re-enables reading by setting the container's retryPending back to true once the
 * post-success delay ends.
 */
package app.readcard2;

/**
 * 延时结束后重新允许读卡
 */

public class ApplyRunnable implements Runnable {
    public final SdkContainer reader;

    public ApplyRunnable(SdkContainer reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        SdkContainer.setRetryPending(reader, true);
    }
}
