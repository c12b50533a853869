package jd.dd.network.http.okhttp;

/**
 * Hears an upload of a local file: its start, progress, end with the file's URL (and a video's
 * cover URL), failure, or stop.
 */
public interface UploadProgressListener {

    void onStart(String localPath, long size);

    void onProgress(String url, long current, long total);

    void onCompleted(String localPath, String url, String videoCoverUrl);

    void onError(String url, String msg);

    void onStop(String localPath);
}
