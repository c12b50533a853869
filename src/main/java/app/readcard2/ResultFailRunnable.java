/*
 * Reports a failure code on the UI thread, taking its message from ErrorMessages instead of from
 * the caller as FailNotifyRunnable does. retryPending is left unchanged.
 */
package app.readcard2;

import app.error.ErrorMessages;

import com.drarato.identity.readcard.bean.HardwareInfo;

/**
 * 读卡失败
 */

public class ResultFailRunnable implements Runnable {
    public final SdkContainer reader;
    public final int code;
    public final HardwareInfo info;

    public ResultFailRunnable(SdkContainer reader, final int code, final HardwareInfo info) {
        this.reader = reader;
        this.code = code;
        this.info = info;
    }

    @Override
    public void run() {
        reader.listener.onFailed(code, ErrorMessages.getErrorMessage(code), info);
    }
}
