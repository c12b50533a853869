package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidesetpwd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.RetrievePwdGuidePayResponse;

/**
 * What the set-password guide page works on: the paid order's answer, the guide's answer (the
 * set-password page's texts) and the tokens of the guide and of the passed face check.
 */
public class RetrievePwdGuideSetMode {

    @NonNull
    private final PayData payData;
    @Nullable
    private final LocalPayResponse payResponse;
    @Nullable
    private final LocalRetrievePwdGuidePayResponse guidePayResponse;
    @Nullable
    private String token;
    @Nullable
    private String faceVerifyToken;

    public RetrievePwdGuideSetMode(@NonNull PayData payData, @Nullable LocalPayResponse payResponse,
                                   @Nullable LocalRetrievePwdGuidePayResponse guidePayResponse) {
        this.payData = payData;
        this.payResponse = payResponse;
        this.guidePayResponse = guidePayResponse;
    }

    @NonNull
    public PayData getPayData() {
        return payData;
    }

    @Nullable
    public LocalPayResponse getPayResponse() {
        return payResponse;
    }

    @Nullable
    public LocalRetrievePwdGuidePayResponse getGuidePayResponse() {
        return guidePayResponse;
    }

    @Nullable
    public RetrievePwdGuidePayResponse.RetrievePwdPageData getSetterPage() {
        return guidePayResponse == null ? null : guidePayResponse.getSetterPage();
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getFaceVerifyToken() {
        return faceVerifyToken;
    }

    public void setFaceVerifyToken(@Nullable String faceVerifyToken) {
        this.faceVerifyToken = faceVerifyToken;
    }
}
