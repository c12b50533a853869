/*
 * Reports through isValid whether cached data is still usable.
 */
package com.meltatix.cache;

/**
 * 该接口可以提供关于缓存是否有效的逻辑判断
 */

public interface Validatable {
    boolean isValid();
}
