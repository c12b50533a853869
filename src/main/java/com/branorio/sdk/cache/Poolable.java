package com.branorio.sdk.cache;

/**
 * An object that an ObjectPool keeps; release clears it when it goes back.
 */
public interface Poolable {

    void release();
}
