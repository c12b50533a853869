/*
 * Process-wide entry point for risk codes that forwards every request to one NewRiskCodeManager
 * built with the application context.
 */
package com.talrinor.payment.quanotor.biometric;

import android.content.Context;

/**
 * 设备指纹管理类
 *
 */
public class RiskCodeManager implements IRiskCodeManager {
    /**
     * Created lazily with double-checked locking on the class; volatile so threads that skip the
     * lock see a fully constructed instance.
     */
    private static volatile RiskCodeManager INSTANCE;

    public static final String TDSDK_TYPE_NOTHING_PAYWAY = "TDSDK_TYPE_NOTHING_PAYWAY";

    public static final String TDSDK_TYPE_PAYVERIFY_QUERY = "TDSDK_TYPE_PAYVERIFY_QUERY";
    private final IRiskCodeManagerWrapper mNewRiskCodeManager;

    /**
     * 构造函数。指定上下文
     *
     * @param context 上下文
     */
    private RiskCodeManager(Context context) {
        mNewRiskCodeManager = new NewRiskCodeManager(context);
    }

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return 此类对象
     */
    public static RiskCodeManager getInstance(Context context) {
        // A null context never creates the instance, so this returns null until some call has
        // passed a non-null context.
        if (context == null) {
            return INSTANCE;
        }

        // Keeping the application context stops the singleton from holding an Activity.
        context = context.getApplicationContext();

        if (INSTANCE == null) {
            synchronized (RiskCodeManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RiskCodeManager(context);
                }
            }
        } else {
            // Later calls replace the context held by the existing manager instead of building a
            // new one.
            INSTANCE.getRiskCodeManager().update(context);
        }

        return INSTANCE;
    }

    private IRiskCodeManagerWrapper getRiskCodeManager() {
        return mNewRiskCodeManager;
    }


    /**
     * 此方法可在后台线程中同步调用
     */
    @Override
    public String getRiskCode(final int recordKey) {
        return getRiskCodeManager().getRiskCode(recordKey);
    }


    @Override
    public void getRiskCode(final int recordKey, final String busin, final RiskCodeCallback callback) {
        getRiskCodeManager().getRiskCode(recordKey, busin, callback);
    }


    @Override
    public void getRiskCode(final int recordKey, final String busin,
                            final String tdSdkType, String orderId, final RiskCodeCallback callback) {
        getRiskCodeManager().getRiskCode(recordKey, busin, tdSdkType, orderId, callback);

    }
}
