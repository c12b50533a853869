package com.jd.taronative.litho.beans;

import org.json.JSONObject;

/**
 * A view's appear event for the script: the event id, its parameter (when the template gave one), how long the
 * view has to stay in sight first (0: at once), the share of it that has to show, the pending delayed task, and
 * whether the event fired since the view last went out of sight.
 */
public class TNAppearBean {
    private int eventId;
    private JSONObject obj;
    private long duration;
    private double percent;
    private Runnable task;
    public boolean isPerformed;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public JSONObject getObj() {
        return obj;
    }

    public void setObj(JSONObject obj) {
        this.obj = obj;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public Runnable getTask() {
        return task;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }
}
