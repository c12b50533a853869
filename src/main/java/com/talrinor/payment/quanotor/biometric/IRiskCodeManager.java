/*
 * Contract for producing a risk code for a record, either returned directly or delivered later
 * through a RiskCodeCallback.
 */
package com.talrinor.payment.quanotor.biometric;

/**
 * 设备指纹管理类的接口
 *
 */
public interface IRiskCodeManager {
    /**
     * 此方法可在后台线程中同步调用
     */
    String getRiskCode(final int recordKey);

    void getRiskCode(final int recordKey, String busin, final RiskCodeCallback callback);

    void getRiskCode(final int recordKey, String busin, String busin2, String busin3, final RiskCodeCallback callback);
}
