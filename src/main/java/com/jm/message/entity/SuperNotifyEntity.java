package com.jm.message.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A strong reminder (super notify) as the push channel's station message carries it: the
 * message's JSON fields, kept as they came.
 */
public class SuperNotifyEntity {
    public final JSONObject data;

    private SuperNotifyEntity(JSONObject data) {
        this.data = data;
    }

    /** The reminder in json, or null when json is no JSON object. */
    public static SuperNotifyEntity getObjectFromJson(String json) {
        try {
            JSONObject data = JSON.parseObject(json);
            return data == null ? null : new SuperNotifyEntity(data);
        } catch (Exception e) {
            return null;
        }
    }
}
