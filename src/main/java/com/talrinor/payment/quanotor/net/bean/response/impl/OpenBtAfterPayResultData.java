/*
 * Holds one guide URL returned after payment. Unlike most responses here it has a setter, so
 * callers may overwrite the URL, and initLocalData returns that same mutable object.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class OpenBtAfterPayResultData extends ResultData<OpenBtAfterPayResultData> {
    private String activeGuideUrl;

    @NonNull
    @Override
    protected OpenBtAfterPayResultData initLocalData() {
        return this;
    }

    public String getActiveGuideUrl() {
        return activeGuideUrl;
    }

    public void setActiveGuideUrl(String activeGuideUrl) {
        this.activeGuideUrl = activeGuideUrl;
    }
}
