/*
 * Callback contract for events carrying a numeric code plus table, id and content strings.
 */
package com.jd.stat;

public interface EventCallback {
    void onEvent(int eventCode, String table, String eid, String content);
}
