/*
 * A callback that receives one list element together with its position.
 */
package com.jd.sdk.libbase.utils;

/**
 * 带下标的消费者
 */
public interface IndexedConsumer<T> {

    void apply(T value, int index);
}
