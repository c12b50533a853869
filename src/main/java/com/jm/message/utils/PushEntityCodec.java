package com.jm.message.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obdanor.router.service.push.JmPushEntity;

/**
 * A push entity as the text that an intent carries under "PUSU_ENTITY" (JSON), and back.
 */
public final class PushEntityCodec {
    private PushEntityCodec() {
    }

    public static String encode(JmPushEntity entity) {
        return entity == null ? null : JSON.toJSONString(entity);
    }

    /** The entity that encode wrote, or null for an empty or unreadable text. */
    public static JmPushEntity decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text, JmPushEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
