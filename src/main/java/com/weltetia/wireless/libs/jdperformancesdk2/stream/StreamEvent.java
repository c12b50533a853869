/*
 * An event object that carries the source stream, its byte count when the event was raised, and
 * the exception that caused a failure. The exception is null for success events.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.stream;

import java.util.EventObject;

public class StreamEvent extends EventObject {
    private final long bytes;
    private final Exception exception;

    public StreamEvent(Object source, long bytes) {
        this(source, bytes, null);
    }

    public StreamEvent(Object source, long bytes, Exception exception) {
        super(source);
        this.bytes = bytes;
        this.exception = exception;
    }

    public long getBytes() {
        return bytes;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        // The text label differs from the class name. Anything that parses this output depends on
        // the label.
        return "StreamCompleteEvent{" +
                "bytes=" + bytes +
                ", exception=" + exception +
                '}';
    }
}
