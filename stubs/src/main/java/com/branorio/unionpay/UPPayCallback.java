// Stand-in for the payment SDK's UnionPay wallet bridge (com.branorio.unionpay): told when a call
// to the wallet fails.
package com.branorio.unionpay;

public interface UPPayCallback {

    void onException(Throwable tr);
}
