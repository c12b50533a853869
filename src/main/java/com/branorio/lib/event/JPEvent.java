package com.branorio.lib.event;

import androidx.annotation.NonNull;

/**
 * An event of the payment SDK's pages: its id says what happened, source which class posted it.
 */
public class JPEvent {
    public final int id;
    public final String source;

    public JPEvent(int id, String source) {
        this.id = id;
        this.source = source;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", source=" + source + "}";
    }
}
