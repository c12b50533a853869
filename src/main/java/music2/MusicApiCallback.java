/*
 * Receives a request's outcome as a string: an error message or a result.
 */
package music2;

/**
 * 请求回调接口
 */
public interface MusicApiCallback {

    void onError(String error);

    void onSuccess(String result);
}
