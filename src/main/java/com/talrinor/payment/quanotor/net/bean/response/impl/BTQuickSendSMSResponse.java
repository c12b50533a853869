package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * The BT quick-pay SMS answer: the confirm token and auth order, the page's title, plan and tip,
 * and whether a face check must come first.
 */
public class BTQuickSendSMSResponse extends ResultData<BTQuickSendSMSResponse> {

    private String token;
    private String authOrderInfo;
    private String title;
    private String planDesc;
    private String commonTip;
    private boolean needFaceCheck;

    public String getToken() {
        return token;
    }

    public String getAuthOrderInfo() {
        return authOrderInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public String getCommonTip() {
        return commonTip;
    }

    public boolean isNeedFaceCheck() {
        return needFaceCheck;
    }

    @Override
    @NonNull
    @WorkerThread
    protected BTQuickSendSMSResponse initLocalData() {
        return this;
    }
}
