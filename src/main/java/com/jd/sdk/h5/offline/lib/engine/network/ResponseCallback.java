package com.jd.sdk.h5.offline.lib.engine.network;

public interface ResponseCallback {

    void onSuccess(String response);

    void onError(String error);
}
