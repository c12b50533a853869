package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.impl.JDPayAccessReturnModel;

/**
 * The cashier's entry (access) answer: the next step, the app and pay parameters, the device pin
 * and whether the secure certificate may be used. A next step of "success" goes on to the pay
 * flow; any other step is one the server guides the user to first (a login among them).
 */
public class LocalAccessReturnModel {

    public static final String NEXT_STEP_SUCCESS = "success";
    public static final String NEXT_STEP_SELECT_PAY_CHANNEL = "selectPayChannel";

    private final String appId;
    private final String payParam;
    private final String nextStep;
    private final String serverPin;
    private final boolean supportCert;

    private LocalAccessReturnModel(@NonNull JDPayAccessReturnModel data) {
        this.appId = data.getAppId();
        this.payParam = data.getPayParam();
        this.nextStep = data.getNextStep();
        this.serverPin = data.getServerPin();
        this.supportCert = data.isSupportCert();
    }

    @NonNull
    public static LocalAccessReturnModel create(@NonNull JDPayAccessReturnModel data) {
        return new LocalAccessReturnModel(data);
    }

    public String getAppId() {
        return appId;
    }

    public String getPayParam() {
        return payParam;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getServerPin() {
        return serverPin;
    }

    public boolean isSupportCert() {
        return supportCert;
    }

    /**
     * True while the server guides the user to another step before the pay flow.
     */
    public boolean needLogin() {
        return !NEXT_STEP_SUCCESS.equals(nextStep) && !needSelectPayChannel();
    }

    public boolean needSelectPayChannel() {
        return NEXT_STEP_SELECT_PAY_CHANNEL.equals(nextStep);
    }
}
