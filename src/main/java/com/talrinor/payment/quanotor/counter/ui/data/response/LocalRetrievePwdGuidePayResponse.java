package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.RetrievePwdGuidePayResponse;

/**
 * The password-recovery guide's answer as the screens read it: the pages it links to, the face
 * check it asks for and the texts of its pay and set-password pages.
 */
public class LocalRetrievePwdGuidePayResponse {

    @Nullable
    private final LocalPayConfig.H5Url url;
    @Nullable
    private final String faceBusinessId;
    @Nullable
    private final String faceRequestId;
    @Nullable
    private final String faceToken;
    @Nullable
    private final RetrievePwdGuidePayResponse.RetrievePwdPageData queryPayPage;
    @Nullable
    private final RetrievePwdGuidePayResponse.RetrievePwdPageData setterPage;

    private LocalRetrievePwdGuidePayResponse(@NonNull RetrievePwdGuidePayResponse response) {
        this.url = LocalPayConfig.H5Url.from(response.getUrl());
        this.faceBusinessId = response.getFaceBusinessId();
        this.faceRequestId = response.getFaceRequestId();
        this.faceToken = response.getFaceToken();
        this.queryPayPage = response.getQueryPayPage();
        this.setterPage = response.getSetterPage();
    }

    @NonNull
    public static LocalRetrievePwdGuidePayResponse create(@NonNull RetrievePwdGuidePayResponse response) {
        return new LocalRetrievePwdGuidePayResponse(response);
    }

    @Nullable
    public LocalPayConfig.H5Url getUrl() {
        return url;
    }

    @Nullable
    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    @Nullable
    public String getFaceRequestId() {
        return faceRequestId;
    }

    @Nullable
    public String getFaceToken() {
        return faceToken;
    }

    @Nullable
    public RetrievePwdGuidePayResponse.RetrievePwdPageData getQueryPayPage() {
        return queryPayPage;
    }

    @Nullable
    public RetrievePwdGuidePayResponse.RetrievePwdPageData getSetterPage() {
        return setterPage;
    }
}
