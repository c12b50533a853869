/*
 * Caches MMKV stores by file name and gets and puts values in them. mmkv(name) is the single place
 * where stores are opened, and the other overloads only build names for it, such as a user-scoped
 * name or a versioned one with the _data_ver suffix. getValue and putValue pick a branch by the
 * runtime type of the value or default. Long, String, Integer, Boolean and Float each have their
 * own branch, and any other object is Java-serialized into a URL-encoded string.
 */
package com.jd.sdk.imcore.stroage.mmkv;

import android.app.Application;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.libbase.log.d;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV 管理者，初始化，管理
 */
public class MMKVManager {
    private static final String TAG = "MMKVManager";

    private static final String DEFAULT_NAME = "im_sdk_default";
    private volatile static MMKVManager mInstance;
    /**
     * Keyed by file name, with a null name mapped to the empty key; only clearMMKVCacheMap empties
     * it.
     */
    private final Map<String, MMKV> mMMKVMap = new ConcurrentHashMap<>();
    private MMKVManager() {
    }

    public static MMKVManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if(mInstance == null) {
            synchronized (MMKVManager.class) {
                if (mInstance == null) {
                    mInstance = new MMKVManager();
                }
            }
        }
        return mInstance;
    }

    public static String obtainKey(String pin, String appKey, String name) {
        // The user key from AccountUtils is joined to the name with an underscore.
        return AccountUtils.assembleUserKey(pin, appKey) + "_" + name;
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        String rootDir = MMKV.O(application);
        d.p(TAG, "------> MMKV Root: " + rootDir);
    }

    /**
     * 清空已缓存的 MMKV 实例
     */
    public void clearMMKVCacheMap() {
        // This drops only the cached handles, so the next mmkv call for a name opens its store
        // again.
        mMMKVMap.clear();
    }

    @SuppressWarnings({"unchecked","rawtypes"})
    public <T> T getVerValue(String name, String key, T defValue) {
        // Works like getValue on the versioned name; for example, name config reads from
        // config_data_ver.
        return getValue(getVerName(name), key, defValue);
    }

    /**
     * @param name     存放 文件名
     * @param key      存放 k
     * @param defValue 默认值
     * @return 对应类型数据
     * 支持 基本数据类型、对象
     */
    @SuppressWarnings({"unchecked","rawtypes"})
    public <T> T getValue(String name, String key, T defValue) {
        MMKV spUtil = mmkv(name);
        // The default decides the type, so getValue(name, key, 5) takes the Integer branch and
        // returns an Integer. A null default matches no branch and goes through serialization.
        if (defValue instanceof Long) {
            return (T) Long.valueOf(spUtil.p(key, (long) defValue));
        } else if (defValue instanceof String) {
            return (T) spUtil.t(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return (T) Integer.valueOf(spUtil.n(key, (int) defValue));
        } else if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(spUtil.f(key, (boolean) defValue));
        } else if (defValue instanceof Float) {
            return (T) Float.valueOf(spUtil.l(key, (float) defValue));
        } else {
            // The default is serialized before the lookup and the result is always deserialized,
            // so a found value is never the defValue instance; a failed decode falls back to
            // defValue.
            String hex = spUtil.t(key, serialize(defValue));
            T value = deSerialization(hex);
            return value != null ? value : defValue;
        }
    }

    public MMKV mmkv() {
        return mmkv(DEFAULT_NAME);
    }

    /**
     * 获取带版本后缀文件名对应的 MMKV
     */
    public MMKV verManager(String name) {
        return mmkv(getVerName(name));
    }

    public MMKV mmkv(String name, String suffix) {
        return mmkv(name + "_" + suffix);
    }

    public MMKV mmkv(String pin, String appKey, String suffix) {
        return mmkv(obtainKey(pin, appKey, suffix));
    }

    /**
     * 获取指定文件名
     */
    public MMKV mmkv(String name) {
        // A null name is cached under the empty key, and null or empty names take a different
        // factory call than named stores.
        String cacheKey = name == null ? "" : name;
        MMKV cached = mMMKVMap.get(cacheKey);
        if (cached != null) {
            return cached;
        } else {
            MMKV mmkv;
            if (TextUtils.isEmpty(name)) {
                mmkv = MMKV.x();
            } else {
                mmkv = MMKV.X(name);
            }
            // Once put here, the same handle is returned by later calls with this name until the
            // cache is cleared.
            mMMKVMap.put(cacheKey, mmkv);
            return mmkv;
        }
    }

    public <T> void putVerValue(String name, String key, T value) {
        putValue(getVerName(name), key, value);
    }

    /**
     * @param name  存放 文件名
     * @param key   存放 k
     * @param value 存放 v
     * 支持 基本数据类型、对象
     */
    public <T> void putValue(String name, String key, T value) {
        MMKV spUtil = mmkv(name);
        // The branch order and types mirror getValue, so a value and a default of the same type
        // take matching branches.
        if (value instanceof Long) {
            spUtil.D(key, (long) value);
        } else if (value instanceof String) {
            spUtil.F(key, (String) value);
        } else if (value instanceof Integer) {
            spUtil.C(key, (int) value);
        } else if (value instanceof Boolean) {
            spUtil.H(key, (boolean) value);
        } else if (value instanceof Float) {
            spUtil.B(key, (float) value);
        } else {
            // need serialize
            spUtil.F(key, serialize(value));
        }
    }



    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defValue) {
        return getValue(DEFAULT_NAME, key, defValue);
    }

    public <T> void putValue(String key, T value) {
        putValue(DEFAULT_NAME, key, value);
    }

    private String getVerName(String name) {
        return name + "_data_ver";
    }

    private <T> String serialize(T object) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        String encoded = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // ISO-8859-1 maps each byte to one char, so the string keeps the raw bytes, and URL
            // encoding then makes them plain text. If writing fails, the result can stay null.
            encoded = baos.toString("ISO-8859-1");
            encoded = URLEncoder.encode(encoded, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return encoded;
    }

    @SuppressWarnings("unchecked")
    private <T> T deSerialization(String str) {
        String redStr = null;

        try {
            // Reverses serialize: the string is URL-decoded, then turned back into bytes with
            // ISO-8859-1 so each char yields its original byte.
            redStr = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Object o = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        if(redStr == null) {
            return null;
        }

        try {
            bais = new ByteArrayInputStream(redStr.getBytes(StandardCharsets.ISO_8859_1));
            ois = new ObjectInputStream(bais);
            o = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A read or class-lookup failure leaves o null, which getValue turns into its default.
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (T) o;
    }
}
