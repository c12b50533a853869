/*
 * Forwards the SDK's read-start event to the container's listener; VeltefenCallback posts it on
 * the UI thread.
 */
package app.readcard2;

/**
 * 读卡开始
 */

public class StartNotifyRunnable implements Runnable {
    public final SdkContainer reader;

    public StartNotifyRunnable(SdkContainer reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.listener.onStart();
    }
}
