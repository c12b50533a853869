package app.callback;

/**
 * The further callback type that BaseCallback takes beside RequestCallback.
 */
public interface CallbackExtension {
}
