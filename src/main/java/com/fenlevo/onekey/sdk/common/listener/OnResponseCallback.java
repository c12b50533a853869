package com.fenlevo.onekey.sdk.common.listener;

import org.json.JSONObject;

/** The answer of a one-key (carrier number) sign-in step: the carrier's JSON reply. */
public interface OnResponseCallback {
    void onSuccess(JSONObject jsonObject);

    void onFail(JSONObject jsonObject);
}
