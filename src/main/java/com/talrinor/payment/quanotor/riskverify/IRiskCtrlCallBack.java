package com.talrinor.payment.quanotor.riskverify;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;

/**
 * What a risk verification page does when the main button of the server's error dialog is tapped.
 */
public interface IRiskCtrlCallBack {
    void onErrorDialogMainClick(@NonNull LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);
}
