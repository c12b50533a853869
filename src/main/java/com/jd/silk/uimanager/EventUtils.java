package com.jd.silk.uimanager;

import java.util.HashMap;
import java.util.Map;

/** The event batcher's type ids by event name: a map of its own per batcher, filled as names are first seen. */
public final class EventUtils {
    private EventUtils() {
    }

    public static Map<String, Short> createEventTypeMap() {
        return new HashMap<>();
    }
}
