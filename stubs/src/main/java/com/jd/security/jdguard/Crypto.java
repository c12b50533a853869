package com.jd.security.jdguard;

/**
 * Stand-in for the security guard's native engine (JDGuard), which no registry serves: it keeps
 * the config that start() is given and leaves payloads as they are (no native encryption here).
 */
public class Crypto {
    private static volatile GuardConfig config;

    public static void start(GuardConfig guardConfig) {
        config = guardConfig;
    }

    public static GuardConfig getConfig() {
        return config;
    }

    public static byte[] encrypt(byte[] data) {
        return data;
    }
}
