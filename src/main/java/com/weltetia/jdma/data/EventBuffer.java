/*
 * Holds a category string and a list of JSON event objects. getEvents returns the field's own
 * copy-on-write list, so callers add to and read from this buffer directly.
 */
package com.weltetia.jdma.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class EventBuffer {
    private String category = "";
    private CopyOnWriteArrayList<JSONObject> events = new CopyOnWriteArrayList<>();

    public void setCategory(String category) {
        this.category=category;
    }
    public String getCategory() {
        return category;
    }

    public List<JSONObject> getEvents() {
        return events;
    }

    public void setEvents(CopyOnWriteArrayList<JSONObject> events) {
        this.events=events;
    }

}
