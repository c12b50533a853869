/*
 * Handle to an object that may be released, offering clear, a liveness check and access to the
 * object.
 */
package jdpay.sdk.support;

public interface LeakRef<T> {

    void clear();

    boolean isAlive();

    T getReal();
}
