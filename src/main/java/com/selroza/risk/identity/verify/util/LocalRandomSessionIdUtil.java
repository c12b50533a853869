package com.selroza.risk.identity.verify.util;

import java.util.UUID;

/**
 * A random id for a verification session, made on the device.
 */
public class LocalRandomSessionIdUtil {

    public static String buildUUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
