// Stand-in for the payment SDK's UnionPay wallet bridge (com.branorio.unionpay.impl): there is no
// UnionPay wallet here, so it reports none installed and a pay it is asked to start fails at once;
// no payment is made.
package com.branorio.unionpay.impl;

import android.app.Activity;

import com.branorio.unionpay.IUPPay;
import com.branorio.unionpay.UPPayCallback;

public class UPPayImpl implements IUPPay {

    @Override
    public boolean checkWalletInstalled(Activity activity, UPPayCallback callback) {
        return false;
    }

    @Override
    public void startPay(Activity activity, String tn, String serverMode, UPPayCallback callback) {
        callback.onException(new IllegalStateException("no UnionPay wallet"));
    }

    @Override
    public void startSEPay(Activity activity, String tn, String serverMode, String seType, UPPayCallback callback) {
        callback.onException(new IllegalStateException("no UnionPay wallet"));
    }
}
