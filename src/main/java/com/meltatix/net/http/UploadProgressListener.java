package com.meltatix.net.http;

/**
 * Hears how much of an upload's body has been written.
 */
public interface UploadProgressListener {
    void onProgress(long currLen, long totalLen, boolean done);
}
