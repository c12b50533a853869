package com.jd.sdk.language.protocal;

/** Posted on the event bus when a page starts translating (1) or goes back to its original text (2). */
public class AutoTransEvent {

    public final String activityKey;
    public final int type;

    public AutoTransEvent(String activityKey, int type) {
        this.activityKey = activityKey;
        this.type = type;
    }
}
