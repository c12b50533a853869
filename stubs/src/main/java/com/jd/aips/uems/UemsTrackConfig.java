package com.jd.aips.uems;

/**
 * Stand-in for the user-behaviour analytics SDK's (UEMS) switch: on, as the SDK starts.
 */
public class UemsTrackConfig {
    public static final class Holder {
        public static final UemsTrackConfig INSTANCE = new UemsTrackConfig();
    }

    public boolean isEnabled() {
        return true;
    }
}
