package com.jd.lib.avsdk.event;

/** The hands-free button's state for the call screen. */
public class HandsFreeEvent {

    private boolean handsFree;
    private boolean clickable = true;

    public boolean isHandsFree() {
        return handsFree;
    }

    public boolean isClickable() {
        return clickable;
    }
}
