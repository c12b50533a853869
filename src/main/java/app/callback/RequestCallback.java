/*
 * Callback for a keyed request: start, typed success, or error.
 */
package app.callback;

public interface RequestCallback<T> {
    void onStart(String key);

    void onSuccess(String key, T data);

    void onError(String key, Throwable e);
}
