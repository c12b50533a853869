package com.selroza.risk.device.collect;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The motion-sensor sampling's state: true while a sampling runs, until its report is sent.
 */
public class SensorCollector {
    public static final AtomicBoolean running = new AtomicBoolean(false);
}
