/*
 * Turns the token from BiometricHelper into a risk code by prefixing it. The code comes either
 * synchronously from the cache or through a callback that may start a timed fetch.
 */
package com.talrinor.payment.quanotor.biometric;

import android.content.Context;
import android.text.TextUtils;

/**
 * 新设备指纹管理类
 *
 */
public class NewRiskCodeManager implements IRiskCodeManagerWrapper {

    /**
     * Replaced by update; volatile so a context set on one thread is seen by later requests.
     * Passed only to the cached-token read.
     */
    private volatile Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    NewRiskCodeManager(Context context) {
        this.context = context;
    }

    private static String getWrapRiskCode(String tokenCache) {
        // An empty or null token yields an empty risk code rather than a bare prefix; token "abc"
        // becomes "P-TOKEN*_*abc".
        if (TextUtils.isEmpty(tokenCache)) {
            return "";
        }

        return "P-TOKEN*_*" + tokenCache;
    }

    /**
     * 同步读取缓存的token
     */
    @Override
    public String getRiskCode(final int recordKey) {
        return getWrapRiskCode(BiometricHelper.getToken(recordKey));
    }

    /**
     * 更新上下文
     *
     * @param context 上下文
     */
    @Override
    public void update(Context context) {
        this.context = context;
    }

    /**
     * 获取设备指纹
     *
     * @param recordKey
     * @param busin
     * @param codeCallback
     */
    @Override
    public void getRiskCode(final int recordKey, final String busin, final RiskCodeCallback codeCallback) {

        // TokenCallback already delivers on the main thread, so the risk-code callback then runs
        // inline; busin does not affect the result.
        BiometricHelper.getToken(recordKey, context, new TokenCallback() {
            @Override
            protected void onSuccess(final String token) {
                    codeCallback.onUiSuccess(getWrapRiskCode(token));
                }

            @Override
            protected void onFailure(final int code, final String errorMsg) {
                    codeCallback.onUiFailure(code, errorMsg);
                }
            });
    }

    /**
     * 获取设备指纹
     *
     * @param recordKey
     * @param busin
     * @param tdSdkType
     * @param orderId
     * @param callback
     */
    @Override
    public void getRiskCode(final int recordKey, final String busin,
                            final String tdSdkType, String orderId, final RiskCodeCallback callback) {
        // orderId goes into the busin slot, and busin and tdSdkType are not forwarded.
        getRiskCode(recordKey, orderId, callback);
    }
}
