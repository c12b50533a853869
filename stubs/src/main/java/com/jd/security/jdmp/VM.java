package com.jd.security.jdmp;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native VMP virtual machine (jdmp), which no registry serves: Init records which
 * program (or none, when it is disabled) each named VM was started with.
 */
public class VM {
    private static final ConcurrentHashMap<String, String> started = new ConcurrentHashMap<>();

    public static void Init(Context context, String name, String program) {
        if (name == null) return;
        started.put(name, program == null ? "" : program);
    }
}
