/*
 * Callback notified with an HttpResponse2 as its progress changes.
 */
package com.meltatix.protocol.http;

public interface ProgressListener {
    void onProgress(HttpResponse2 response);
}
