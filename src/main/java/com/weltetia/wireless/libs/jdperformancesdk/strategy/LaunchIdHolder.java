package com.weltetia.wireless.libs.jdperformancesdk.strategy;

import java.util.UUID;

/**
 * 本次进程启动的唯一标识, 同一进程内不变
 */
public class LaunchIdHolder {

    private static final String LAUNCH_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getLaunchId() {
        return LAUNCH_ID;
    }
}
