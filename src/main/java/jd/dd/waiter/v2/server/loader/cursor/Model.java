package jd.dd.waiter.v2.server.loader.cursor;

/**
 * What a {@link ModelStore} keeps (written from the store): told once when the store drops it.
 */
public abstract class Model {

    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
