/*
 * Keeps process-wide request, retry and session counters plus one boolean flag in static fields,
 * which start over whenever the process restarts. Every accessor is synchronized on the class, so
 * increments from different threads are not lost.
 */
package com.weltetia.sdk.jdhttpdns.utils;

public class RequestState {
    private static boolean flagSet = false;
    private static int requestCounter = 0;
    private static int retryCounter = 0;
    private static int sessionCounter = 0;

    public static synchronized int getSessionCounter() {
        return sessionCounter;
    }

    public static synchronized int getRetryCounter() {
        return retryCounter;
    }

    public static synchronized int getRequestCounter() {
        return requestCounter;
    }

    /**
     * Pre-increments, so the first call returns 1. Past Integer.MAX_VALUE the counter wraps to a
     * negative value.
     */
    public static synchronized int nextSessionCounter() {
        return ++sessionCounter;
    }

    public static synchronized int nextRetryCounter() {
        return ++retryCounter;
    }

    public static synchronized int nextRequestCounter() {
        return ++requestCounter;
    }

    public static synchronized boolean isFlagSet() {
        return flagSet;
    }

    public static synchronized void setFlagSet(boolean Set) {
        flagSet = Set;
    }
}
