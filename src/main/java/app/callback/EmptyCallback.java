/*
 * RequestCallback adapter with empty defaults; subclasses override only the events they care
 * about.
 */
package app.callback;

public abstract class EmptyCallback<T> implements RequestCallback<T> {
    @Override
    public void onStart(String key) {

    }

    @Override
    public void onSuccess(String key, T data) {

    }

    @Override
    public void onError(String key, Throwable e) {

    }
}
