/*
 * BeautyProfile with a model path and two state flags, driven by ArvrFilter's request slots.
 * enabled marks a request that still has to be sent or is in flight; pending marks one sent and
 * awaiting the engine's load or unload callback.
 */
package com.jd.lib.mediamaker.arvr;

import makeup.BeautyProfile;

public class MakeupRequest extends BeautyProfile {
    public String path;
    public boolean enabled = false;
    public boolean pending = false;

    public void setPath(String path) {
        this.path = path;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPath() {
        return path;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
