/*
 * Key-value cache on an MmkvStore named MMKV_WORK. Most getters and setters append the current
 * role key from PinUserCache to the caller's key, so each role reads and writes its own entries;
 * the LY info object uses the current pin key instead. One instance is created lazily through the
 * holder interface.
 */
package com.jd.jm.workbench.utils;

import com.jd.jm.workbench.entity.LYInfoEntity;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.db.MmkvStore;

import java.util.Set;

public class WorkbenchMmkvCache extends MmkvStore {


    final String mmkvName= "MMKV_WORK";
    /**
     * Base key for the stored LYInfoEntity; the pin key is appended on every read and write.
     */
    private final String lyInfoKey = "LY_INFO_OBJECT_V1";

    private WorkbenchMmkvCache() {
    }

    public static WorkbenchMmkvCache getInstance2() {
        return WorkbenchMmkvCache.InstanceHolder.instance;
    }

    ;

    /**
     * Interface fields are implicitly static and final, so instance is built once, when
     * getInstance2 first touches the holder.
     */
    interface InstanceHolder {
        WorkbenchMmkvCache instance = new WorkbenchMmkvCache();
    }



    public boolean getBoolean(String key) {
        return  getBooleanWithDefault(key,false);
    }

    public boolean getBooleanWithDefault(String key, Boolean defaultValue) {
        // With key "a" and role key "R1" the stored entry is "aR1", so another role reaches a
        // different entry.
        return getOwnMmkv().getBoolean(key + PinUserCache.getInstance5().getCurrentRoleKey(), defaultValue);
    }


    /**
     * A missing key gives 0 here, -1 from getLong, and null from getString and getStringSet.
     */
    public int getInt(String key) {
        return getOwnMmkv().getInt(key + PinUserCache.getInstance5().getCurrentRoleKey(),0);
    }



    public LYInfoEntity getLyInfo() {
        return getOwnMmkv().decodeParcelable(lyInfoKey + PinUserCache.getInstance5().getCurrentPinKey(), LYInfoEntity.class);
    }


    public long getLong(String key) {
        return getOwnMmkv().getLong(key + PinUserCache.getInstance5().getCurrentRoleKey(),-1);
    }

    public Set<String> getStringSet(String key) {
        return getOwnMmkv().getStringSet(key + PinUserCache.getInstance5().getCurrentRoleKey(),null);
    }



    public String getString(String key) {
        return getOwnMmkv().getString(key + PinUserCache.getInstance5().getCurrentRoleKey(),null);
    }

    public void putBoolean(String key, boolean value) {
        getOwnMmkv().putBoolean(key + PinUserCache.getInstance5().getCurrentRoleKey(), value);
    }


    public void putInt(String key, int value) {
        getOwnMmkv().putInt(key + PinUserCache.getInstance5().getCurrentRoleKey(), value);
    }




    /**
     * Null removes the current pin's stored entry instead of encoding anything.
     */
    public void putLyInfo(LYInfoEntity ryInfoEntity) {
        if (ryInfoEntity == null) {
            getOwnMmkv().remove(lyInfoKey + PinUserCache.getInstance5().getCurrentPinKey()).apply();
        } else {
            getOwnMmkv().encode(lyInfoKey + PinUserCache.getInstance5().getCurrentPinKey(), ryInfoEntity);
        }
    }


    public void putLong(String key, long value) {
        getOwnMmkv().putLong(key + PinUserCache.getInstance5().getCurrentRoleKey(),value);
    }


    public void putStringSet(String key, Set<String> value) {
        getOwnMmkv().putStringSet(key + PinUserCache.getInstance5().getCurrentRoleKey(), value);
    }



    public void putString(String key, String value) {
        getOwnMmkv().putString(key + PinUserCache.getInstance5().getCurrentRoleKey(), value);
    }

    @Override
    public String getStoreName() {
        return mmkvName;
    }

    @Override
    public boolean isDefaultStore() {
        return false;
    }
}
