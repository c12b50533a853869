package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidepay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.RetrievePwdGuidePayResponse;

/**
 * What the pay-by-face page of the forgotten password's guide works on: the pay it finishes, the
 * guide's answer (its page texts and face check ids) and the token of the passed face check.
 */
public class RetrievePwdGuidePayMode {

    @NonNull
    private final CPPayInfo payInfo;
    @Nullable
    private final LocalRetrievePwdGuidePayResponse guidePayResponse;
    @Nullable
    private String faceVerifyToken;

    public RetrievePwdGuidePayMode(@NonNull CPPayInfo payInfo, @Nullable LocalRetrievePwdGuidePayResponse guidePayResponse) {
        this.payInfo = payInfo;
        this.guidePayResponse = guidePayResponse;
    }

    @NonNull
    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    @Nullable
    public LocalRetrievePwdGuidePayResponse getGuidePayResponse() {
        return guidePayResponse;
    }

    @Nullable
    public RetrievePwdGuidePayResponse.RetrievePwdPageData getQueryPayPage() {
        return guidePayResponse == null ? null : guidePayResponse.getQueryPayPage();
    }

    /**
     * The guide's token: the face check's token that the server gave with the guide.
     */
    @Nullable
    public String getToken() {
        return guidePayResponse == null ? null : guidePayResponse.getFaceToken();
    }

    @Nullable
    public String getFaceBusinessId() {
        return guidePayResponse == null ? null : guidePayResponse.getFaceBusinessId();
    }

    @Nullable
    public String getFaceRequestId() {
        return guidePayResponse == null ? null : guidePayResponse.getFaceRequestId();
    }

    @Nullable
    public String getFaceVerifyToken() {
        return faceVerifyToken;
    }

    public void setFaceVerifyToken(@Nullable String faceVerifyToken) {
        this.faceVerifyToken = faceVerifyToken;
    }
}
