/*
 * Callback interface that receives a JSON object of data.
 */
package com.jd.stat.security.jma.send;

import org.json.JSONObject;

/**
 * data回调接口
 */
public interface JsonCallback {

    void onData(JSONObject data);
}
