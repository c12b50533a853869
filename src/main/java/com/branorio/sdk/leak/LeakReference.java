package com.branorio.sdk.leak;

import java.util.HashMap;
import java.util.Map;

/**
 * The strong references an ILeak owner keeps, one value per proxy.
 */
public class LeakReference {
    private final Map<ILeakProxy, Object> values = new HashMap<>();

    public synchronized void add(ILeakProxy proxy, Object value) {
        values.put(proxy, value);
    }

    public synchronized Object get(ILeakProxy proxy) {
        return values.get(proxy);
    }

    public synchronized void remove(ILeakProxy proxy) {
        values.remove(proxy);
    }
}
