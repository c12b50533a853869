/*
 * Checked exception carrying a download failure's message or cause; DownloadHttpClient throws it
 * and DownloadListener2.onError receives it.
 */
package com.jd.lib.armakeup.utils.downloader;

public class VAErrorException extends Exception {
    public VAErrorException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public VAErrorException(Throwable cause) {
        super(cause);
    }

    public VAErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
