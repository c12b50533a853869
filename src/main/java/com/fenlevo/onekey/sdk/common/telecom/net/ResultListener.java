package com.fenlevo.onekey.sdk.common.telecom.net;

import org.json.JSONObject;

public interface ResultListener {
    void onResult(String data);
    void onError(JSONObject exception);
}
