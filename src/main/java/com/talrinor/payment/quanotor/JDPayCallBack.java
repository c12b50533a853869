package com.talrinor.payment.quanotor;

import android.content.Intent;

/**
 * A calling app's own receiver of the pay result (instead of its activity's result): the result
 * intent with its jdpay_Result JSON.
 */
public interface JDPayCallBack {
    void onResult(Intent result);
}
