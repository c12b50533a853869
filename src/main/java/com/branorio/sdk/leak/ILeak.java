package com.branorio.sdk.leak;

/**
 * An owner (an activity) that keeps the objects behind leak proxies alive for as long as it lives.
 */
public interface ILeak {
    void add(ILeakProxy proxy, Object value);

    Object get(ILeakProxy proxy);

    void remove(ILeakProxy proxy);
}
