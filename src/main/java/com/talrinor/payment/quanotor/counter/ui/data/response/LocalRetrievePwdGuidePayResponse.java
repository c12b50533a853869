package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.RetrievePwdGuidePayResponse;

/**
 * The password-recovery guide's answer as the screens read it: the pages it links to.
 */
public class LocalRetrievePwdGuidePayResponse {

    @Nullable
    private final LocalPayConfig.H5Url url;

    private LocalRetrievePwdGuidePayResponse(@NonNull RetrievePwdGuidePayResponse response) {
        this.url = LocalPayConfig.H5Url.from(response.getUrl());
    }

    @NonNull
    public static LocalRetrievePwdGuidePayResponse create(@NonNull RetrievePwdGuidePayResponse response) {
        return new LocalRetrievePwdGuidePayResponse(response);
    }

    @Nullable
    public LocalPayConfig.H5Url getUrl() {
        return url;
    }
}
