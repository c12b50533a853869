/*
 * Callback receiving a framerate and a bitrate, tagged with a type string.
 */
package com.jd.jdrtc;

public interface VideoObserver {
    public void onFramerate(String type, int framerate, int bitrate);
}
