/*
 * Wraps a BiometricManager behind one shared adapter for screen-mirroring checks and payment risk
 * tokens. getAdapter hands out a BiometricAdapter built from BiometricManager.getInstance()
 * through the holder class. fetchScreenState and fetchToken forward to the manager and turn its
 * LorasHttpCallback into the narrower IScreenStateCallback or ITokenCallback. Both of its failure
 * variants go to the same onFailure. Token calls always pass PAY_BIZ_ID together with the caller's
 * bizId, so getCacheTokenByBizId looks up the same pair that fetchToken requested.
 */
package com.quanotor.biometric;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.util.constant.RiskType;
import com.selroza.risk.util.httputil.LorasHttpCallback;

/**
 * 对各个生物识别 SDK 的适配器抽象类
 */
public abstract class AbsBiometricAdapter {

    // 收银台的业务码
    public final static String PAY_BIZ_ID = "pay";

    // 屏幕镜像检测的业务码
    public final static String SCREEN_BIZ_ID = "QD-PMGX-JK";

    // 屏幕镜像检测请求结果代码 1-镜像
    public final static String SCREEN_STATE_RECORD = "1";

    /**
     * Set once in the constructor; every request from this adapter goes through this one manager.
     */
    @NonNull
    private final BiometricManager biometricManager;

    protected AbsBiometricAdapter(@NonNull BiometricManager biometricManager) {
        this.biometricManager = biometricManager;
    }

    /**
     * Returns the same instance on every call; the holder class defers construction until first
     * use and relies on JVM class initialisation to build it exactly once across threads.
     */
    public static BiometricAdapter getAdapter() {
        return Holder.INSTANCE;
    }

    /**
     * 获取屏幕镜像状态
     *
     * @param bizId    业务码
     * @param callback 屏幕镜像状态的回调
     */
    public final void fetchScreenState(Context context, String bizId, @NonNull final IScreenStateCallback callback) {
        // The fixed SCREEN_BIZ_ID and the mirroring risk type select the check, while the caller's
        // bizId is passed alongside it.
        biometricManager.getRiskData(context, SCREEN_BIZ_ID, RiskType.SCREEN_MIRRORING, bizId, new LorasHttpCallback() {
            @Override
            public void onFailInCurentThread(int code, String msg) {
                // Failures on the calling thread and on the network thread both reach onFailure
                // unchanged, so callers need not tell them apart.
                callback.onFailure(code, msg);
            }

            @Override
            public void onFailInNetThread(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                // Only a body exactly equal to "1" reports mirroring; any other value, including
                // null, yields false.
                callback.onSuccess(SCREEN_STATE_RECORD.equals(result));
            }
        });
    }

    /**
     * 获取支付风险 token 。调用时会同时启动加速计与陀螺仪采样。
     *
     * @param context  context
     * @param bizId    业务码
     * @param callback 请求token的回调
     */
    public final void fetchToken(Context context, String bizId, @NonNull final ITokenCallback callback) {
        // 获取支付 token 前启动加速计与陀螺仪采样
        biometricManager.startBiometricAndSensor(context, PAY_BIZ_ID, bizId);
        biometricManager.getToken(context, PAY_BIZ_ID, bizId, new LorasHttpCallback() {
            @Override
            public void onFailInCurentThread(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onFailInNetThread(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取缓存的支付风险 token
     *
     * @param bizId 业务码
     * @return token
     */
    public final String getCacheTokenByBizId(Context context, String bizId) {
        // Uses the same PAY_BIZ_ID and bizId pair as fetchToken, so a lookup with a different
        // bizId will not see a token fetched for another one.
        return biometricManager.getCacheTokenByBizId(context, PAY_BIZ_ID, bizId);
    }

    private static final class Holder {
        private static final BiometricAdapter INSTANCE
                = new BiometricAdapter(BiometricManager.getInstance());
    }
}
