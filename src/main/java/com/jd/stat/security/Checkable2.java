package com.jd.stat.security;

/**
 * TrackConfig's securityInfo: whether the host lets security info be gathered now.
 */
public interface Checkable2 {
    boolean check();
}
