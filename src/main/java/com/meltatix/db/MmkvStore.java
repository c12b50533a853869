/*
 * Holds one MMKV instance, created lazily by the nested holder on the first getMmkv call. The
 * constructor initializes MMKV with the current application before opening the store named by
 * getStoreName in multi-process mode.
 */
package com.meltatix.db;

import com.meltatix.application.ApplicationHolder;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * 存储空间名字：简单类名
     */
    public String getStoreName() {
        // Uses MmkvStore.class rather than getClass(), so a subclass gets the same store id unless
        // it overrides this method.
        return MmkvStore.class.getSimpleName();
    }

    public boolean isDefaultStore() {
        return false;
    }

    //主mmkv 持有者
    private static MmkvStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    interface InstanceHolder {
        MmkvStore INSTANCE = new MmkvStore();
    }

    private MMKV mmkv;

    protected MmkvStore() {
        //初始化-不要少
        MMKV.initialize(ApplicationHolder.currentApplication());
        mmkv = MMKV.mmkvWithID(getStoreName(), MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getMmkv() {
        return getInstance().mmkv;
    }

    protected MMKV getOwnMmkv(){
        return mmkv;
    }
}
