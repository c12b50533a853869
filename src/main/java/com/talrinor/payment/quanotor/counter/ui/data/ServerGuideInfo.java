package com.talrinor.payment.quanotor.counter.ui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * Where the server guides a pay answer next: the answer's next step with its message, data and
 * control, the flow's pay data, and the activity and page the guide goes on from.
 */
public class ServerGuideInfo {

    @NonNull
    private final BaseActivity baseActivity;
    private PayData payData;
    private String errorMessage;
    private String nextStep;
    @Nullable
    private LocalPayResponse data;
    @Nullable
    private LocalControlInfo controlInfo;
    private BaseFragment fragment;
    // Whether the answered pay was a fingerprint pay.
    private boolean finger;
    // Whether the guided page opens as a new entrance of the activity instead of on the current stack.
    private boolean startNewEntrance;

    public ServerGuideInfo(@NonNull BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @NonNull
    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public PayData getPayData() {
        return payData;
    }

    public void setPayData(PayData payData) {
        this.payData = payData;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public void setData(@Nullable LocalPayResponse data) {
        this.data = data;
    }

    public void setControlInfo(@Nullable LocalControlInfo controlInfo) {
        this.controlInfo = controlInfo;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setFinger(boolean finger) {
        this.finger = finger;
    }

    public boolean isStartNewEntrance() {
        return startNewEntrance;
    }

    public void setStartNewEntrance(boolean startNewEntrance) {
        this.startNewEntrance = startNewEntrance;
    }
}
