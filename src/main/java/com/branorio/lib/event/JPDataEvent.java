package com.branorio.lib.event;

/**
 * An event that carries the data its observer needs.
 */
public class JPDataEvent<T> extends JPEvent {
    public final T data;

    public JPDataEvent(int id, String source, T data) {
        super(id, source);
        this.data = data;
    }
}
