/*
 * Answers the mini-program SDK's requests for device and client values. The IP comes from saved
 * preferences and the UUID from the shared device id. The encrypted UUID and both cart values are
 * empty.
 */
package com.jd.jmminiprogram.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.weltetia.manto.sdk.api.IGlobalParam;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;

import java.util.Collections;
import java.util.Map;

/**
 * 小程序SDK 依赖提供的一些变量
 */
public class MiniGlobalParam implements IGlobalParam {
    /**
     * 获取EncryptUUID
     */
    @NonNull
    @Override
    public Map getEncryptUUID(Context context) {
        // An immutable empty map, so callers cannot add entries to it.
        return Collections.EMPTY_MAP;
    }

    /**
     * 获取IP
     */
    @NonNull
    @Override
    public String getIp(Context context) {
        // Falls back to an empty string when no CLIENT_IP_KEY value was saved, which keeps the
        // @NonNull promise.
        return PreferenceUtils.getDataString(context, "CLIENT_IP_KEY", "");
    }

    /**
     * 获取UUID
     */
    @NonNull
    @Override
    public String getUUID(Context context) {
        return CommonUtils.getOrCreateDeviceId();
    }

    /**
     * 获取cartUUID
     */
    @Override
    public String getCartUUID(Context context) {
        return "";
    }

    /**
     * 获取cartRandom
     */
    @NonNull
    @Override
    public String getRandomCartUUID(Context context) {
        return "";
    }
}
