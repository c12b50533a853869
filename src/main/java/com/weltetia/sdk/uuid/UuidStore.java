package com.weltetia.sdk.uuid;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * uuid相关值的缓存: 内存中一份, 写入时同步加密存入 {@link UuidPreferences}
 */
public final class UuidStore {

    private static final String[] KEYS = {"uuid", "imei", "mac", "androidId"};

    private static final UuidStore INSTANCE = new UuidStore();

    private boolean loaded;

    public final HashMap<String, String> values = new HashMap<String, String>() {
        @Override
        public String put(String key, String value) {
            UuidPreferences.saveEncrypted(key, value);
            return super.put(key, value);
        }
    };

    public static UuidStore getInstance() {
        return INSTANCE;
    }

    /**
     * 绑定请求的上下文, 使后续读写落到同一份本地存储
     */
    public static void bind(Request request) {
        Context context = request.getContext();
        if (context != null) {
            UuidPreferences.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /**
     * 读入本地存储中的值, 只读一次
     */
    synchronized void load() {
        if (loaded || UuidPreferences.prefs == null) {
            return;
        }
        loaded = true;
        for (String key : KEYS) {
            String stored = UuidPreferences.prefs.getString(AesCrypto.encrypt(UuidPreferences.context, key), null);
            if (!TextUtils.isEmpty(stored)) {
                String value = AesCrypto.decrypt(UuidPreferences.context, stored);
                if (!TextUtils.isEmpty(value) && !values.containsKey(key)) {
                    values.put(key, value);
                }
            }
        }
    }
}
