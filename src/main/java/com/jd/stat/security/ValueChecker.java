package com.jd.stat.security;

/**
 * TrackConfig's listener: accepts or refuses a gathered value.
 */
public interface ValueChecker {
    boolean check(String value);
}
