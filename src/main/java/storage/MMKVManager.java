/*
 * Typed key-value storage on MMKV, split into named groups whose MMKV instances are opened once
 * and cached by name. Long, String, Integer, Boolean and Float values use MMKV's typed calls, and
 * any other object is Java-serialized into a URL-encoded string. Group names are plain ids,
 * "account_name" pairs, lowercased "pin#account_name" keys, or ids with a "_data_ver" suffix.
 * initRoot must run before any group is opened.
 */
package storage;

import android.app.Application;
import android.text.TextUtils;

import com.jd.sdk.libbase.log.LogUtils2;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV管理器类，提供基于MMKV的数据存取功能。
 */
public class MMKVManager {
    private static final String TAG = "a";

    // 默认MMKV的文件名
    private static final String DEFAULT_MMKV_NAME = "im_sdk_default";

    // 按名称缓存MMKV实例
    private final Map<String, MMKV> cacheMap = new ConcurrentHashMap<>();

    private MMKVManager() {

    }

    // 单例实例
    private volatile static MMKVManager instance;

    /**
     * The unsynchronized check skips locking once the instance exists, and the volatile field
     * ensures other threads see a fully constructed manager.
     */
    public static MMKVManager getInstance() {
        if (instance == null) {
            synchronized (MMKVManager.class) {
                if (instance == null) {
                    instance = new MMKVManager();
                }
            }
        }
        return instance;
    }

    /**
     * MMKV.initialize must come before any instance is opened, so call this before any get, put or
     * getMMKV; the root directory it returns is only logged.
     */
    public void initRoot(Application application) {
        String rootDir = MMKV.initialize(application);
        LogUtils2.info(TAG, "------> MMKV Root: " + rootDir);
    }

    //将URL编码的序列化字符串反序列化为对象
    private <T> T decodeValue(String valueStr) {
        ByteArrayInputStream byteIn = null;
        ObjectInputStream objIn = null;
        T object = null;
        try {
            // Reverses encodeValue: URL decoding restores one char per original byte, and
            // ISO-8859-1 turns each char back into that byte, e.g. "%C3%A9" gives U+00E9, then
            // 0xE9.
            String decoded = URLDecoder.decode(valueStr, "UTF-8");

            byteIn = new ByteArrayInputStream(decoded.getBytes(StandardCharsets.ISO_8859_1));
            objIn = new ObjectInputStream(byteIn);
            // 读取并反序列化对象
            object = (T) objIn.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // On a read or class failure the error is only printed and null is returned, so
            // getValueInGroup falls back to the caller's default.
            e.printStackTrace();
        } finally {
            try {
                if (objIn != null) {
                    objIn.close();
                }
                if (byteIn != null) {
                    byteIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    //必须是可序列化的对象
    private <T> String encodeValue(T value) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream objOut = null;
        String valueStr = null;
        try {
            objOut = new ObjectOutputStream(byteOut);
            // 将对象写入流中
            objOut.writeObject(value);
            // 获取字节流的字符串表示
            valueStr = byteOut.toString("ISO-8859-1"); // 使用ISO-8859-1编码以保留原始字节值
            // ISO-8859-1 made each byte one char from U+0000 to U+00FF, and URL encoding makes
            // that printable, e.g. 0xE9 becomes "%C3%A9". A non-Serializable value throws
            // NotSerializableException, an IOException, so null comes back.
            valueStr = URLEncoder.encode(valueStr, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (objOut != null) {
                    objOut.close();
                }
                byteOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return valueStr;
    }

    //获取默认MMKV的数据
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        return getValueInGroup(DEFAULT_MMKV_NAME, key, defaultValue);
    }

    //获取指定分组MMKV中的数据
    public <T> T getValueInGroup(String groupId, String key, T defaultValue) {
        T value;
        MMKV memory = getMMKV(groupId);
        // The branch follows the default's runtime type, matching putValueInGroup, so read with
        // the boxed type used when writing: a value stored as Integer 5 needs an Integer default,
        // not 5L.
        if (defaultValue instanceof Long) {
            value = (T) Long.valueOf(memory.decodeLong(key, (Long) defaultValue));                       // long
        } else if (defaultValue instanceof String) {
            String encodedValue = (String) defaultValue;
            value = (T) memory.decodeString(key, encodedValue);//编码字符串
        } else if (defaultValue instanceof Integer) {
            value = (T) Integer.valueOf(memory.decodeInt(key, (Integer) defaultValue));                 // int
        } else if (defaultValue instanceof Boolean) {
            value = (T) Boolean.valueOf((memory.decodeBool(key, (Boolean) defaultValue)));         // bool
        } else if (defaultValue instanceof Float) {
            value = (T) Float.valueOf((memory.decodeFloat(key, (Float) defaultValue)));            // float
        } else {
            //默认序列化存储
            String str = encodeValue(defaultValue);//编码字符串
            // The default is serialized so MMKV can return it when the key is missing; either way,
            // the stored or default string is then deserialized.
            String dv = memory.decodeString(key, str);//编码字符串
            value = (T) decodeValue(dv);
            if (value == null) {
                value = defaultValue;
            }
        }
        return value;
    }

    /**
     * Example: group "chat" becomes "chat_data_ver". getDataVersionMMKV builds the same name, so
     * it opens the instance that the versioned get and put use.
     */
    private String getDataVersionKey(String groupId) {
        return groupId + "_data_ver";
    }

    //获取数据版本分组中的数据
    public <T> T getValueInGroupVersioned(String groupId, String key, T value) {
        groupId = getDataVersionKey(groupId);
        return getValueInGroup(groupId, key, value);
    }

    public MMKV getDefaultMMKV() {
        return getMMKV(DEFAULT_MMKV_NAME);
    }

    public MMKV getMMKV(String name) {
        // A null name shares cache key "" with an empty name, and both open MMKV.defaultMMKV();
        // any other name opens the instance with that exact id.
        String cacheKey = name == null ? "" : name;
        MMKV cached = cacheMap.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        MMKV mmkv;
        if (TextUtils.isEmpty(name)) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(name);
        }

        // Entries live until clearCache; after that, the next request for a name opens its
        // instance again.
        cacheMap.put(cacheKey, mmkv);
        return mmkv;
    }

    //获取区分账号的MMKV
    public MMKV getMMKVByName(String account, String name) {
        // Example: account "a1" and name "draft" open group "a1_draft".
        String key = account + "_" + name;
        return getMMKV(key);
    }

    public MMKV getMMKVForWaiter(String waiterPin, String account, String name) {
        String key = buildWaiterKeyFull(waiterPin, account, name);
        return getMMKV(key);
    }

    /**
     * Example: pin "Pin9", account "AppX" and name "msgs" give "pin9#appx_msgs"; an empty pin or
     * account leaves an empty prefix, giving "_msgs".
     */
    public String buildWaiterKeyFull(String waiterPin, String account, String name) {
        String cacheKey = buildWaiterKey(waiterPin, account);
        String key = cacheKey + "_" + name;
        return key;
    }

    //MMKV中存储数据
    public <T> void putValue(String key, T value) {
        putValueInGroup(DEFAULT_MMKV_NAME, key, value);
    }

    //MMKV中存储数据
    public <T> void putValueInGroup(String groupId, String key, T value) {
        MMKV memory = getMMKV(groupId);
        // Strings are stored as-is and the four boxed types use MMKV's typed encode; anything
        // else, e.g. a Double or an ArrayList, is serialized by encodeValue.
        if (value instanceof Long) {
            memory.encode(key, (Long) value);                     // long
        } else if (value instanceof String) {
            String encodedValue = (String) value;
            memory.encode(key, encodedValue);                         // String_str
        } else if (value instanceof Integer) {
            memory.encode(key, (Integer) value);                      // int
        } else if (value instanceof Boolean) {
            memory.encode(key, (Boolean) value);               // Boolean
        } else if (value instanceof Float) {
            memory.encode(key, (Float) value);                     // float
        } else {
            //默认序列化存储
            String str = encodeValue(value);
            memory.encode(key, str);
        }
    }

    public <T> void putValueInGroupVersioned(String groupId, String key, T value) {
        groupId = getDataVersionKey(groupId);
        putValueInGroup(groupId, key, value);
    }
    private String buildWaiterKey(String waiterPin, String account) {
        // An empty pin or account is logged with a new Exception so the caller's stack trace is
        // recorded.
        if (!TextUtils.isEmpty(waiterPin) && !TextUtils.isEmpty(account)) {
            return normalizeKey(waiterPin) + "#" + normalizeKey(account);
        }
        LogUtils2.warn(TAG, "ERROR: MMKVManager formatWaiterKey failed! pin:" + waiterPin + ",appId:" + account + " ", new Exception());
        return "";
    }

    public MMKV getDataVersionMMKV(String groupId) {
        groupId = groupId + "_data_ver";
        return getMMKV(groupId);
    }

    /**
     * 清除MMKV缓存（仅清除内存中的缓存键，不删除数据文件）
     * 注意：此方法仅清除内存中的缓存，不删除磁盘上的数据文件，
     * 可释放该缓存键对应的内存资源
     */
    public void clearCache() {
        cacheMap.clear();
    }

    private String normalizeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return key.toLowerCase();
    }
}
