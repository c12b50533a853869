/*
 * Stand-in for the security guard's context holder (an obfuscated class of JDGuard's core; not
 * served): the application context of the config that Crypto.start was given.
 */
package com.jd.security.jdguard.core;

import android.content.Context;

import com.jd.security.jdguard.Crypto;
import com.jd.security.jdguard.GuardConfig;

public class a_2 {

    public static Context y() {
        GuardConfig config = Crypto.getConfig();
        return config == null ? null : config.getContext();
    }
}
