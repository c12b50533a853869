package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.util.ArrayList;

/**
 * The BT upgrade query answer: the upgrade page's texts, its protocol, the face check to pass
 * first, and the vocation and income options to choose from.
 */
public class BTUpgradeQueryResult extends ResultData<BTUpgradeQueryResult> {

    private String title;
    private String info;
    private String nineElementDesc;
    private String acceptButtonDesc;
    private String protocolUrl;
    private FaceTokenInfo faceTokenInfo;
    private ArrayList<CPPayConfig.JDPTypeOptionItem> vocationOptions;
    private ArrayList<CPPayConfig.JDPTypeOptionItem> incomeOptions;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getNineElementDesc() {
        return nineElementDesc;
    }

    public String getAcceptButtonDesc() {
        return acceptButtonDesc;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public FaceTokenInfo getFaceTokenInfo() {
        return faceTokenInfo;
    }

    public ArrayList<CPPayConfig.JDPTypeOptionItem> getVocationOptions() {
        return vocationOptions;
    }

    public ArrayList<CPPayConfig.JDPTypeOptionItem> getIncomeOptions() {
        return incomeOptions;
    }

    @Override
    @NonNull
    @WorkerThread
    protected BTUpgradeQueryResult initLocalData() {
        return this;
    }
}
