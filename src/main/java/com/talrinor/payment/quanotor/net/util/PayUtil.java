package com.talrinor.payment.quanotor.net.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.GsonUtil;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;

/**
 * Makes a pay request ready: the pay param from the pay info, the business data that goes with
 * it, and the device certificate's sign of that data.
 */
public final class PayUtil {

    private PayUtil() {
    }

    /**
     * Fills the pay param from the pay info (its channel, plan and coupon, and what its verification
     * gave) and returns the business data of the pay (pay way, passwords, card, address), signed by the
     * device certificate where the flow has one.
     */
    @NonNull
    public static PayBizData initPayParamAndGetBizData(int recordKey, @NonNull Context context,
                                                       @NonNull CPPayInfo payInfo, @NonNull CPPayParam payParam) {
        payParam.clonePayParamByPayInfo(payInfo);
        PayBizData bizData = new PayBizData();
        bizData.setPayWay(payInfo.getPayWayType());
        bizData.setMobilePayPwd(payInfo.getMobilePayPwd());
        bizData.setPcPwd(payInfo.getPcPwd());
        bizData.setBankCard(payInfo.getBankCardInfo());
        bizData.setAddressInfo(payInfo.getAddressInfo());
        bizData.setCardInfo(payInfo.getCardInfo());
        fillCert(recordKey, context, payParam, bizData);
        return bizData;
    }

    /**
     * Signs the pay's business data with the device certificate when the flow found one installed
     * (the record's cert flag); the sign goes with the data. Without a certificate the data goes
     * unsigned.
     */
    public static void fillCert(int recordKey, @Nullable Context context, @NonNull CPPayParam payParam,
                                @NonNull PayBizData bizData) {
        if (context == null || !RecordStore.getRecord(recordKey).isCertExists()) {
            return;
        }
        bizData.setSignResult(null);
        bizData.setSignResult(CertUtil.encryptCert(recordKey, context, GsonUtil.toJson(bizData)));
    }
}
