package com.jd.lib.avsdk.event;

/** A camera's state for the call screen: shared (sending) or not, local or remote. */
public class CameraShareEvent {

    private boolean shared;
    private boolean remote;
    private boolean init;
    private boolean swap;
    private boolean onConnected;

    public boolean isShared() {
        return shared;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isInit() {
        return init;
    }

    public boolean isSwap() {
        return swap;
    }

    public boolean isOnConnected() {
        return onConnected;
    }

    public static class Builder {
        private final CameraShareEvent event = new CameraShareEvent();

        public Builder setShared(boolean shared) {
            event.shared = shared;
            return this;
        }

        public CameraShareEvent create() {
            return event;
        }
    }
}
