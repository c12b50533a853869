/*
 * Collects errors in a thread-safe first-in, first-out queue and hands them one at a time to a
 * registered ErrorListener. addError logs a warning and enqueues the error. hasErrors reports
 * whether any errors remain. postError removes the oldest error and forwards its message and code.
 */
package com.ixnorel.tts;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ErrorCenter {
    private BlockingQueue<ErrorEntry> errors = new LinkedBlockingQueue<ErrorEntry>();

    private PlayListener playListener = null;

    private ErrorListener errorListener = null;

    class ErrorEntry {
        public TTSErrorCode errorCode;
        public String message;
    }

    private String tag = "ErrorCenter";

    public ErrorCenter() {

    }

    public void addError(TTSErrorCode errorCode, String ttsMsg) {
        ErrorEntry error = new ErrorEntry();
        error.errorCode = errorCode;
        error.message = ttsMsg;
        TtsLog.warn(tag, "addError=" + ttsMsg);
        errors.add(error);
    }

    public boolean hasErrors() {
        boolean has = false;
        synchronized (errors) {
            if (errors.size() > 0) {
                has = true;
            }
        }
        return has;
    }

    public void postError() {
        if (errorListener != null) {
            // While no listener is registered, errors stay queued, so they can still be posted
            // after setErrorListener is called.
            ErrorEntry error = errors.poll();
            TtsLog.warn(tag, "postError=" + error.message);
            errorListener.onError(error.message, error.errorCode);
        }
    }

    /* 设置错误监听事件，用于接收语音合错误信息 */
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

}
