/*
 * Receives either a typed result or a JDRiskHandleError from the risk network calls.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.net;

import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleError;

public interface RiskCallback<T> {

    public void onSuccess(T result);

    public void onFail(JDRiskHandleError error);
}
