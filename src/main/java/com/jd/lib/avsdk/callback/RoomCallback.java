package com.jd.lib.avsdk.callback;

import com.jd.jdrtc.PeerVideoState;

/** A call screen's listener of its one-to-one room: start, running time, leave, the other's video. */
public interface RoomCallback {
    void onMeetingStart();

    void onMeetingTime();

    void onMeetingLeave();

    void onThatVideoStateChange(PeerVideoState state);
}
