package com.talrinor.payment.quanotor.counter.ui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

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
    // Whether the guided page covers the page behind it.
    private boolean affectPre = true;
    // The pay info of the answered attempt.
    private CPPayInfo cpPayInfo;
    // The delivery address of a credit quick pay, and whether the pay came from the external credit
    // quick pay (and went on to a bank card).
    private PayBizData.AddressInfo addressInfo;
    private boolean exterBtQuick;
    private boolean exterBtQuickToBankCard;
    // The add-card page's shading picture.
    private StaticResource.Data shading;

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

    @Nullable
    public LocalPayResponse getData() {
        return data;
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

    public void setAffectPre(boolean affectPre) {
        this.affectPre = affectPre;
    }

    public void setCPPayInfo(CPPayInfo cpPayInfo) {
        this.cpPayInfo = cpPayInfo;
    }

    public void setAddressInfo(PayBizData.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setExterBtQuick(boolean exterBtQuick) {
        this.exterBtQuick = exterBtQuick;
    }

    public void setExterBtQuickToBankCard(boolean exterBtQuickToBankCard) {
        this.exterBtQuickToBankCard = exterBtQuickToBankCard;
    }

    public void setShading(StaticResource.Data shading) {
        this.shading = shading;
    }

    public boolean isStartNewEntrance() {
        return startNewEntrance;
    }

    public void setStartNewEntrance(boolean startNewEntrance) {
        this.startNewEntrance = startNewEntrance;
    }
}
