/*
 * A key and untyped value built through the static create factory; IMTracker reads the
 * package-private fields directly when it puts them into JSON.
 */
package com.jd.sdk.imcore.tracker;

/**
 * 目的：App 埋点的统一调用方法 IMTracker 是面向传递键值对参数的设计，由于键值对的 value 的类型不固定，所以本类存在。
 */
public class RecordPair {

    String key;
    Object value;

    private RecordPair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static RecordPair create(String key, Object value) {
        return new RecordPair(key, value);
    }

}
