package com.branorio.lib.event;

/**
 * An event that asks for a page; requestId picks which one.
 */
public class JPRequestEvent extends JPEvent {
    public final int requestId;

    public JPRequestEvent(int id, String source, int requestId) {
        super(id, source);
        this.requestId = requestId;
    }
}
