package com.jd.push;

import java.util.UUID;

/** The device's id for the feedback SDK: one random id per process run unless the host sets its own. */
public final class UuidUtils {
    private static final String UUID_VALUE = UUID.randomUUID().toString().replace("-", "");

    private UuidUtils() {
    }

    public static String getUuid() {
        return UUID_VALUE;
    }
}
