/*
 * Supplies the uid, eid and pin strings that a TrackConfig carries.
 */
package com.jd.stat.security;

public interface UserIdentity {
    String getUid();
    String getEid();
    String getPin();
}
