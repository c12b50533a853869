/*
 * Carries the data for a password-retrieval guide: three face-verification identifiers, two page
 * text blocks and an H5 URL wrapper. initLocalData passes this object to
 * LocalRetrievePwdGuidePayResponse.create, marked for worker-thread calls, to build the local
 * form. The same RetrievePwdPageData shape is used for both queryPayPage and setterPage, so code
 * can read either page through the same six text fields.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;

public class RetrievePwdGuidePayResponse extends ResultData<LocalRetrievePwdGuidePayResponse> {

    private String faceBusinessId;
    private String faceRequestId;
    private String faceToken;
    /**
     * queryPayPage and setterPage share a type but are independent objects. Either may be null,
     * since nothing in this class assigns them.
     */
    private RetrievePwdPageData queryPayPage;
    private RetrievePwdPageData setterPage;
    private CPPayConfig.H5Url url;

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public String getFaceRequestId() {
        return faceRequestId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public RetrievePwdPageData getQueryPayPage() {
        return queryPayPage;
    }

    public RetrievePwdPageData getSetterPage() {
        return setterPage;
    }

    public CPPayConfig.H5Url getUrl() {
        return url;
    }

    @Override
    @NonNull
    @WorkerThread
    protected LocalRetrievePwdGuidePayResponse initLocalData() {
        return LocalRetrievePwdGuidePayResponse.create(this);
    }

    /**
     * Serializable text holder with a fixed serialVersionUID. All six fields are strings, so
     * serialising it needs no other Serializable type.
     */
    public static class RetrievePwdPageData implements Serializable {

        private static final long serialVersionUID = 3219119665300356929L;
        private String belowDesc;
        private String bottomDesc;
        private String descPage;
        private String descVicePage;
        private String iconPage;
        private String titlePage;

        public String getBelowDesc() {
            return belowDesc;
        }

        public String getBottomDesc() {
            return bottomDesc;
        }

        public String getDescPage() {
            return descPage;
        }

        public String getDescVicePage() {
            return descVicePage;
        }

        public String getIconPage() {
            return iconPage;
        }

        public String getTitlePage() {
            return titlePage;
        }
    }
}
