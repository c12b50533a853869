package com.jd.silk.uimanager;

/** The renderer's frame callback, run by {@link TNChoreographer} once per display frame it is posted for. */
public class ChoreographerCompat {

    public abstract static class FrameCallback {
        public abstract void doFrame(long frameTimeNanos);
    }
}
