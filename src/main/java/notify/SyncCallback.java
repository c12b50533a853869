package notify;

/**
 * Called once when an asynchronous sync (such as the push time window) has finished.
 */
public interface SyncCallback<T> {

    void onOperationComplete(T result);
}
