package callback;

/**
 * Takes each item as it comes in (push.connection.MessageReader: each page read off the socket).
 */
public interface Listener<T> {
    void onReceive(T item);
}
