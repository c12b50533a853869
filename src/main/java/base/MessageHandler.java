package base;

/**
 * Handles one message of the push long connection (app.push.handler: a page per command).
 */
public interface MessageHandler<T> {
    void handle(T message);
}
