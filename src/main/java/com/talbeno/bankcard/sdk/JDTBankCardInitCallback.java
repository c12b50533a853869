/*
 * Init result: 0 on success, -1 with an error_msg entry.
 */
package com.talbeno.bankcard.sdk;

import android.os.Bundle;

public interface JDTBankCardInitCallback {
    /**
     * desc: SDK初始化回调
     */
    void callback(int errCode, Bundle bundle);

}
