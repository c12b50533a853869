package jd.dd.waiter.util;

import androidx.annotation.NonNull;

/**
 * 持久化存储接口，方便扩展
 */
public interface IStorage {
    /**
     * 持久化存储
     */
    void storage(@NonNull Logger msg);
}
