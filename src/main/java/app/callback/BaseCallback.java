/*
 * RequestCallback adapter with empty defaults that also implements CallbackExtension; subclasses
 * override only needed events.
 */
package app.callback;

public abstract class BaseCallback<T> implements RequestCallback<T>, CallbackExtension {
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
