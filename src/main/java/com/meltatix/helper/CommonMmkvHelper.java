/*
 * Process-wide MMKV store, created lazily with double-checked locking on a volatile field. It
 * keeps a comma-terminated list of tab keys in one entry, plain strings, and Parcelables stored
 * under keys prefixed with the logged-in user's pin and belong type. addTab and containsTab share
 * the list entry. getParcelable and putParcelable build the same prefixed key, so a value is found
 * again only while the same pin and belong type are current.
 */
package com.meltatix.helper;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meltatix.account.AccountHelper;
import com.meltatix.db.MmkvStore;

import org.jetbrains.annotations.NotNull;

public class CommonMmkvHelper extends MmkvStore {
    private CommonMmkvHelper() {
        super();
    }
    private static volatile CommonMmkvHelper instance;
    public static CommonMmkvHelper getInstance() {
        if (instance == null) {
            synchronized (CommonMmkvHelper.class) {
                if (instance == null) {
                    instance = new CommonMmkvHelper();
                }
            }
        }
        return instance;
    }

    // Comma separated list of tabs that have already been shown once
    private String tabFirstShowKey = "KEY_MTT_TAB_FIRST_SHOW";

    public boolean containsTab(@NotNull String key) {
        String value = getOwnMmkv().decodeString(tabFirstShowKey);
        // A leading comma makes every entry comma-bounded, so matching ",key," finds whole entries
        // only. For example, with the stored value "a,ab,", key "b" looks for ",b," in ",a,ab,"
        // and misses.
        return !TextUtils.isEmpty(value) && ("," + value).contains("," + key + ",");
    }

    public void addTab(String key) {
        String value = getOwnMmkv().decodeString(tabFirstShowKey);
        if (TextUtils.isEmpty(value)) {
            // Each key is stored followed by a comma, so adding "home" then "mine" yields
            // "home,mine,".
            value = key + ",";
            getOwnMmkv().encode(tabFirstShowKey, value);
        } else if (!("," + value).contains("," + key + ",")) {
            // Reached only for keys not already present, so the list never repeats a key.
            value = value + key + ",";
            getOwnMmkv().encode(tabFirstShowKey, value);
        }
    }

    /**
     * @return 返回唯一的名称
     */
    @Override
    public String getStoreName() {
        return "JMCommonMMKVHelper";
    }

    @Override
    public boolean isDefaultStore() {
        return false;
    }

    public<T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        StringBuilder builder = new StringBuilder();
        // Key becomes pin_belongType_key from the current login, for example pin "u1" and key
        // "card" give "u1_<belongType>_card". putParcelable builds the same form.
        builder.append(AccountHelper.getLoginHelper().getPin()).append("_")
                .append(AccountHelper.getLoginHelper().getBelongType()).append("_").append(key);
        T value = getOwnMmkv().decodeParcelable(builder.toString(), clazz);
        return value;
    }

    public void putString(@NonNull String key, String value) {
        getOwnMmkv().encode(key, value);
    }

    public String getString(@NonNull String key) {
        return getOwnMmkv().decodeString(key);
    }

    public void putParcelable(String key, Parcelable parcelable){
        StringBuilder builder = new StringBuilder();
        builder.append(AccountHelper.getLoginHelper().getPin()).append("_")
                .append(AccountHelper.getLoginHelper().getBelongType()).append("_").append(key);
        // Stored under the account-prefixed key, so a plain getString with the bare key will not
        // find it.
        getOwnMmkv().encode(builder.toString(),parcelable);
    }
}
