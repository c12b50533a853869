package com.jd.stat.security;

/**
 * TrackConfig's scene switch: whether scene recognition is on.
 */
public interface SwitchState {
    boolean isOn();
}
