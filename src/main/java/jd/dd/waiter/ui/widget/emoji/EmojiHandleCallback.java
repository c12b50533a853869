package jd.dd.waiter.ui.widget.emoji;

/**
 * The answer of an emoji request (adding, deleting or moving one of the account's emoji), written
 * from its callers: the result on success, else an error code (-1 to -4 for the known failures)
 * with the server's message.
 */
public interface EmojiHandleCallback<T> {

    void onSuccess(T result);

    void onError(int errCode, String message);
}
