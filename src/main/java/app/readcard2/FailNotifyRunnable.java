/*
 * Carries an SDK read failure onto the UI thread. It first re-allows reads through retryPending,
 * then hands the code, message and hardware info to the container's listener.
 */
package app.readcard2;

import com.drarato.identity.readcard.bean.HardwareInfo;

/**
 * 读卡失败
 */

public class FailNotifyRunnable implements Runnable {
    public final SdkContainer reader;
    public final int code;
    public final String message;
    public final HardwareInfo info;

    public FailNotifyRunnable(SdkContainer reader, final int code, String message, final HardwareInfo info) {
        this.reader = reader;
        this.code = code;
        this.message = message;
        this.info = info;
    }

    @Override
    public void run() {
        SdkContainer.setRetryPending(reader, true);
        reader.listener.onFailed(code, message, info);
    }
}
