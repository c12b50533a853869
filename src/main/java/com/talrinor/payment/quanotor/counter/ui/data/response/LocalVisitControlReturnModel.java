/*
 * Wraps a visit-control response bean and reads most values through to it on each call. The
 * exception is repeatParam, which is copied at construction so that it can be replaced locally.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.impl.JDPVisitControlReturnModel;

public class LocalVisitControlReturnModel {
    @NonNull
    private final JDPVisitControlReturnModel returnModel;
    /**
     * Starts as the bean's repeat parameter; setRepeatParam overwrites only this copy, so
     * getRepeatParam returns the new value while the wrapped bean keeps its own.
     */
    private String repeatParam;

    private LocalVisitControlReturnModel(@NonNull JDPVisitControlReturnModel returnModel) {
        this.returnModel = returnModel;
        this.repeatParam = returnModel.getRepeatParam();
    }

    public static LocalVisitControlReturnModel create(@NonNull JDPVisitControlReturnModel returnModel) {
        return new LocalVisitControlReturnModel(returnModel);
    }

    public String getAppId() {
        return this.returnModel.getAppId();
    }

    public String getNextStep() {
        return this.returnModel.getNextStep();
    }

    public String getPayParam() {
        return this.returnModel.getPayParam();
    }

    public String getPinPhone() {
        return this.returnModel.getPinPhone();
    }

    public String getRepeatParam() {
        return repeatParam;
    }

    public String getServerPin() {
        return this.returnModel.getServerPin();
    }

    public boolean isEditPhone() {
        return this.returnModel.isEditPhone();
    }

    public boolean isSupportCert() {
        return this.returnModel.isSupportCert();
    }

    public void setRepeatParam(String repeatParam) {
        this.repeatParam = repeatParam;
    }
}
