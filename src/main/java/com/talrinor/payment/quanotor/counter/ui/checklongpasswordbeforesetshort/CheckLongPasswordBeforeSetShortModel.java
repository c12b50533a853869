/*
 * Holds the order pay parameter and the biz token key that the presenter's password check needs,
 * both taken from PayData. initData must return true before the getters hold values. On any
 * missing piece it shows a toast, logs, returns false and leaves the fields as they were, which is
 * null on a first call.
 */
package com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class CheckLongPasswordBeforeSetShortModel{
    private CPOrderPayParam orderPayParam;
    private String bizTokenKey;

    public String getBizTokenKey() {
        return bizTokenKey;
    }

    public CPOrderPayParam getOrderPayParam() {
        return orderPayParam;
    }

    public boolean initData(PayData mPayData) {
        // Each level of the chain is checked before the next is read, so a missing level returns
        // false instead of throwing; mPayData itself must not be null.
        if (mPayData.getPayResponse() == null || mPayData.getPayResponse().getPaySetInfo() == null || mPayData.getPayResponse().getPaySetInfo().getBizTokenKey() == null || mPayData.getOrderPayParam() == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("CheckLongPasswordBeforeSetShortModel_initData_ERROR","CheckLongPasswordBeforeSetShortModel initData 30 数据错误");
            QuanoTorLog.error("CheckLongPasswordBeforeSetShortModel initData error");
            return false;
        }
        orderPayParam = mPayData.getOrderPayParam();
        bizTokenKey = mPayData.getPayResponse().getPaySetInfo().getBizTokenKey();
        return true;
    }
}
