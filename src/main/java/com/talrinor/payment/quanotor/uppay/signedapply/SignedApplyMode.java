/*
 * Holds what the UnionPay signing-guide page needs and chooses which UnionPay info the page shows.
 * One constructor stores a LocalPayConfig and the other a LocalPayWayResultData, so exactly one of
 * the two is non-null. The isUPSignPay flag, set after construction, decides whether
 * getUnionPayInfo reads from the config's pay channel or from the result data. The derived getters
 * (sign-open info, masked user info) all go through getUnionPayInfo and return null when the
 * chosen source is missing.
 */
package com.talrinor.payment.quanotor.uppay.signedapply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.UnionPayInfo;

@SuppressWarnings("unused")
public class SignedApplyMode extends BaseDataModel {

    /**
     * Page identifiers the presenter sends with its open check: UNION_PAY_SET when the flow was
     * started from the payment settings, UNION_PAY_GUIDE otherwise.
     */
    public static final String UNION_PAY_SET = "UNION_PAY_SET";
    public static final String UNION_PAY_GUIDE = "UNION_PAY_GUIDE";

    /**
     * Key passed to RecordStore.getRecord to find the current payment record.
     */
    private final int recordKey;
    private final PayData mPayData;
    // 两个构造方法各自只设置其中之一，另一个为null
    private LocalPayConfig mPayConfig;
    private LocalPayWayResultData mPayWayResultData;

    /**
     * false: 引导开通；true：引导开通，同时进行付款
     */
    private boolean isUPSignPay = false;

    public SignedApplyMode(int recordKey, @NonNull PayData payData, @NonNull LocalPayConfig payConfig) {
        this.recordKey = recordKey;
        this.mPayData = payData;
        this.mPayConfig = payConfig;
    }

    public SignedApplyMode(int recordKey, @NonNull PayData payData, @NonNull LocalPayWayResultData payWayResultData) {
        this.recordKey = recordKey;
        this.mPayData = payData;
        this.mPayWayResultData = payWayResultData;
    }

    public PayData getPayData() {
        return mPayData;
    }

    @Nullable
    private UnionPayInfo getUPPayInfoForPay() {
        // Null when this instance was built with LocalPayWayResultData, because mPayConfig is then
        // null.
        if (getUPChannel() != null) {
            return getUPChannel().getUnionPayInfo();
        }
        return null;
    }

    @Nullable
    private UnionPayInfo getUPPayInfoForSet() {
        // Null when this instance was built with LocalPayConfig, because mPayWayResultData is then
        // null.
        if (mPayWayResultData != null) {
            return mPayWayResultData.getUnionPayInfo();
        }
        return null;
    }

    /**
     * 获取银联云闪付支付通道
     */
    @Nullable
    public LocalPayConfig.CPPayChannel getUPAPPChannel() {
        if (mPayConfig != null) {
            return mPayConfig.getPayChannel("");
        }
        return null;
    }

    /**
     * 获取银联支付通道
     */
    @Nullable
    public LocalPayConfig.CPPayChannel getUPChannel() {
        if (mPayConfig != null) {
            return mPayConfig.getPayChannel("");
        }
        return null;
    }

    /**
     * 获取银联签约处理对象
     */
    @Nullable
    public UnionPayInfo.UPSignOpenInfo getUPSignOpenInfo() {
        if (getUnionPayInfo() != null) {
            return getUnionPayInfo().getUnionSignOpenInfo();
        }
        return null;
    }

    @Nullable
    public UnionPayInfo getUnionPayInfo() {
        // The flag must match the constructor used. For example, if the mode is built with a
        // LocalPayConfig and the flag stays false, this reads mPayWayResultData, which is null.
        // The result is then null and the presenter treats the data as invalid.
        if (isUPSignPay()) {
            return getUPPayInfoForPay();
        } else {
            return getUPPayInfoForSet();
        }
    }

    /**
     * 获取用户掩码信息：账号，姓名，证件号，手机号
     */
    @Nullable
    public UnionPayInfo.UserMaskInfo getUserMaskInfo() {
        if (getUnionPayInfo() != null) {
            return getUnionPayInfo().getUserMaskInfo();
        }
        return null;
    }

    /**
     * 是否京东支付设置调起
     */
    public boolean isJDPSetEvoke() {
        // Compares the record's unify value with a fixed string. The result of getRecord is
        // dereferenced without a null check, so a record must exist for recordKey.
        return "JDPAY_PAY_SETTING".equals(RecordStore.getRecord(recordKey).getUnify());
    }

    public boolean isUPSignPay() {
        return isUPSignPay;
    }

    /**
     * Set this before the presenter's start runs, since every getter that resolves UnionPayInfo
     * reads the flag.
     */
    public void setUPSignPay(boolean UPSignPay) {
        isUPSignPay = UPSignPay;
    }
}
