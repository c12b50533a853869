/*
 * Base upload listener whose callbacks do nothing except onError, which logs the message.
 * Subclasses override only the events they need.
 */
package jd.dd.network.http;

import jd.dd.network.http.okhttp.UploadProgressListener;
import jd.dd.waiter.util.LogUtils;

public class BaseUploadProgress implements UploadProgressListener {

    @Override
    public void onStart(String localPath, long size) {
    }

    @Override
    public void onProgress(String url, long current, long total) {
    }

    @Override
    public void onCompleted(String localPath, String url, String videoCoverUrl) {
    }

    @Override
    public void onError(String url, String msg) {
        // The URL argument is dropped here, so only the failure text reaches the log.
        LogUtils.e("BaseUploadProgress", msg);
    }

    @Override
    public void onStop(String localPath) {
    }
}
