package com.branorio.sdk.leak;

/**
 * Holds an object for a wrapper without keeping it alive; getReal answers null once it is gone.
 */
public interface ILeakProxy<T> {

    T getReal();
}
