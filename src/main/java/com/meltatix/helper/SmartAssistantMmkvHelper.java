/*
 * Lazily created singleton MMKV store with a fixed store name that reports itself as the default
 * store. It adds no accessors of its own.
 */
package com.meltatix.helper;

import com.meltatix.db.MmkvStore;

public class SmartAssistantMmkvHelper extends MmkvStore {
    private SmartAssistantMmkvHelper() {
        super();
    }

    private static volatile SmartAssistantMmkvHelper instance;

    public static SmartAssistantMmkvHelper getInstance() {
        if (instance == null) {
            // Locks on CommonMmkvHelper.class, the same lock that class uses for its own creation,
            // so the two singletons are never created at the same moment.
            synchronized (CommonMmkvHelper.class) {
                if (instance == null) {
                    instance = new SmartAssistantMmkvHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @return 返回唯一的名称
     */
    @Override
    public String getStoreName() {
        return "JMSmartAssistantMMKVHelper";
    }

    @Override
    public boolean isDefaultStore() {
        return true;
    }
}
