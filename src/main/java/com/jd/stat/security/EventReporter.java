package com.jd.stat.security;

import java.util.HashMap;

/** Sends one of the SDK's own events (id, event name, page, parameters). */
public interface EventReporter {
    void report(String reportId, String eventId, String pageId, HashMap<String, String> params);
}
