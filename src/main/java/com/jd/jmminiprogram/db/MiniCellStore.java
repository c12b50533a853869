/*
 * Keeps small mini-program settings and one JmpCellData record in the store from getOwnMmkv(), all
 * through one shared instance. Typed accessors build each key as keyPrefix plus a type tag plus
 * the caller's key. A caller key used both as a flag and as a string therefore maps to two
 * separate entries.
 */
package com.jd.jmminiprogram.db;

import com.jd.jmminiprogram.db.entity.JmpCellData;
import com.meltatix.db.MmkvStore;

public class MiniCellStore extends MmkvStore {

    private MiniCellStore() {
    }

    interface InstanceHolder {
        /**
         * Interface fields are implicitly static final. This one is built on first access, and
         * both getInstance and getInstance3 return it.
         */
        MiniCellStore INSTANCE = new MiniCellStore();
    }

    public static MiniCellStore getInstance3() {
        return InstanceHolder.INSTANCE;
    }

    public static MiniCellStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String keyPrefix = "MINI_CELL_PRE";
    private String boolTag = "BOL";
    private String stringTag = "STR";

    private String intTag = "INT";

    private String cellDataKey = "MINI_CELL_ONLY";

    /**
     * 获取bool类型值
     */
    public boolean getFlag(String k) {
        // Example: getFlag("FROM_SCAN") reads the key "MINI_CELL_PREBOLFROM_SCAN" and yields false
        // if that key was never written.
        return getOwnMmkv().getBoolean(keyPrefix + boolTag + k, false);
    }

    /**
     * 获取int类型值
     */
    public int getIntValue(String k) {
        // Yields -1 when the key was never written.
        return getOwnMmkv().getInt(keyPrefix + intTag + k, -1);
    }

    /**
     * 获取JmpCellData实体类
     */
    public JmpCellData getCellData(){
        return getOwnMmkv().decodeParcelable(cellDataKey, JmpCellData.class);
    }

    /**
     * 获取String 类型值
     */
    public String getStringValue(String k) {
        return getOwnMmkv().decodeString(keyPrefix + stringTag + k);
    }

    /**
     * 缓存bool类型值
     */
    public void setFlag(String k, boolean v) {
        getOwnMmkv().putBoolean(keyPrefix + boolTag + k, v);
    }

    /**
     * 缓存int类型值
     */
    public void setIntValue(String k, int v) {
        getOwnMmkv().putInt(keyPrefix + intTag + k, v);

    }

    /**
     * 缓存JMPCellData 实体类
     */
    public void setCellData(JmpCellData cellData) {
        // A null argument is ignored, so this method cannot clear the stored record. Because
        // cellDataKey is fixed, each non-null call overwrites the previous record.
        if (cellData == null) {
            return;
        }
        getOwnMmkv().encode(cellDataKey, cellData);

    }

    /**
     * 缓存String 值
     */
    public void setStringValue(String k, String v) {
        getOwnMmkv().putString(keyPrefix + stringTag + k, v);
    }

    @Override
    public String getStoreName() {
        return "com.jd.jmworkstation_mini";
    }

    @Override
    public boolean isDefaultStore() {
        return true;
    }


}
