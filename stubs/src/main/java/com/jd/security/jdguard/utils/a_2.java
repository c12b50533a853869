/*
 * Stand-in for the security guard's id check (an obfuscated class of JDGuard's utils; its own
 * rule is native and not served): an id is any non-blank text on one line.
 */
package com.jd.security.jdguard.utils;

public class a_2 {

    public static boolean i(String id) {
        return id != null && !id.trim().isEmpty() && id.indexOf('\n') < 0 && id.indexOf('\r') < 0;
    }
}
