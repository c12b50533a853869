package com.weltetia.sdk.baseinfo.record;

/**
 * Mutable fields are updated under the PrivacyRecorder.records lock; key and name stay fixed after
 * creation.
 */
public final class PrivacyRecord {

    public final String key;
    public final String name;
    public       String value;
    /**
     * Number of recorded accesses for this key, incremented once per addPrivacyInfo call.
     */
    public       int    count;
    public       String pin;
    public       long   timestamp;

    /**
     * 获取隐私 api 的记录
     *
     * @param key 隐私 api 的键
     * @param name 隐私 api 的名字
     */
    public PrivacyRecord(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
