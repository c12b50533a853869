/*
 * Wraps the guide data shown after a successful payment in a single NewDisplayData object.
 * initLocalData gives this instance to LocalSuccGuideQueryResult.create, marked for worker-thread
 * calls, to build the local form. NewDisplayData gathers guide info, URLs, a page floor model, pay
 * setting info and a needSet flag, and exposes them through getters plus one null check.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalSuccGuideQueryResult;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;

public class SuccGuideQueryResult extends ResultData<LocalSuccGuideQueryResult> {

    /**
     * This is the only field. getDisplayData returns null when it was never set, so callers check
     * it before reaching any nested value.
     */
    private NewDisplayData displayData;

    public NewDisplayData getDisplayData() {
        return displayData;
    }

    @Override
    @NonNull
    @WorkerThread
    protected LocalSuccGuideQueryResult initLocalData() {
        return LocalSuccGuideQueryResult.create(this);
    }

    /**
     * Serialising this class succeeds only if every non-null field's type is itself Serializable,
     * because Java serialization requires this of every object it reaches.
     */
    public static class NewDisplayData implements Serializable {
        private static final long serialVersionUID = 1L;
        private CPPayConfig.BtCollectInfo btCollectInfo;
        private String btFastGuideUrl;
        private CPPayResponse.GuideBt btGuideInfo;
        private CPPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo;
        private CPPayResponse.GuideOkpInfo guideOkpInfo;
        private boolean needSet;
        private String nineElementsUrl;
        private CPPayResponse.PayPageFloorModel payPageFloorModel;
        private CPPayResponse.PaySetInfo paySetInfo;

        private String sucReturnStr;

        public CPPayConfig.BtCollectInfo getBtCollectInfo() {
            return btCollectInfo;
        }

        public String getBtFastGuideUrl() {
            return btFastGuideUrl;
        }

        public CPPayResponse.GuideBt getBtGuideInfo() {
            return btGuideInfo;
        }

        public CPPayResponse.BtUpgradeAllowInfo getBtUpgradeAllowInfo() {
            return btUpgradeAllowInfo;
        }

        public CPPayResponse.GuideOkpInfo getGuideOkpInfo() {
            return guideOkpInfo;
        }

        public String getNineElementsUrl() {
            return nineElementsUrl;
        }

        @Nullable
        public CPPayResponse.PayPageFloorModel getPayPageFloorModel() {
            return payPageFloorModel;
        }

        public CPPayResponse.PaySetInfo getPaySetInfo() {
            return paySetInfo;
        }

        public String getSucReturnStr() {
            return sucReturnStr;
        }

        public boolean isNeedSet() {
            return needSet;
        }

        /**
         * Tests paySetInfo only against null. Any non-null PaySetInfo returns true, even one whose
         * own fields are all empty.
         */
        public boolean isPaySetInfoNonEmpty() {
            return paySetInfo != null;
        }
    }
}
