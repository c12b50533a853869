// Stand-in for the payment SDK's UnionPay wallet bridge (com.branorio.unionpay, not in the tree and
// served by no registry): the calls the cashier's UnionPay app pay makes.
package com.branorio.unionpay;

import android.app.Activity;

public interface IUPPay {

    boolean checkWalletInstalled(Activity activity, UPPayCallback callback);

    void startPay(Activity activity, String tn, String serverMode, UPPayCallback callback);

    void startSEPay(Activity activity, String tn, String serverMode, String seType, UPPayCallback callback);
}
