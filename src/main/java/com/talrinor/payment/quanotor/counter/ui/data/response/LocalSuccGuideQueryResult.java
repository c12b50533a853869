/*
 * Wraps a network success-guide query bean and converts its nested display data into local model
 * objects once, when the wrapper is built. The nested NewDisplayData turns each sub-part of the
 * bean's display data into its local type through that type's from factory and stores the results,
 * while the string fields and isPaySetInfoNonEmpty are read from the wrapped bean on every call.
 * needSet starts as the bean's value but is held locally and can be changed afterwards.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.SuccGuideQueryResult;
import com.talrinor.payment.quanotor.util.ListUtil;

public class LocalSuccGuideQueryResult {
    @NonNull
    private final SuccGuideQueryResult succGuideQueryResult;

    /**
     * Null when the bean has no display data, because NewDisplayData.from returns null for null
     * input instead of throwing.
     */
    private final NewDisplayData displayData;

    private LocalSuccGuideQueryResult(@NonNull SuccGuideQueryResult succGuideQueryResult) {
        this.succGuideQueryResult = succGuideQueryResult;
        this.displayData = NewDisplayData.from(succGuideQueryResult.getDisplayData());
    }

    public static LocalSuccGuideQueryResult create(@NonNull SuccGuideQueryResult succGuideQueryResult) {
        return new LocalSuccGuideQueryResult(succGuideQueryResult);
    }

    public NewDisplayData getDisplayData() {
        return displayData;
    }

    public static class NewDisplayData {
        @NonNull
        private final SuccGuideQueryResult.NewDisplayData displayData;
        @Nullable
        private final LocalPayResponse.PaySetInfo paySetInfo;
        @Nullable
        private final LocalPayConfig.BtCollectInfo btCollectInfo;
        @Nullable
        private final LocalPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo;
        @Nullable
        private final LocalPayResponse.PayPageFloorModel payPageFloorModel;
        @Nullable
        private final LocalPayResponse.GuideOkpInfo guideOkpInfo;
        @Nullable
        private final LocalPayResponse.GuideBt btGuideInfo;
        /**
         * Copied from the bean at construction and kept apart from it, so setNeedSet changes only
         * this wrapper's value and not the wrapped bean.
         */
        private boolean needSet;

        private NewDisplayData(@NonNull SuccGuideQueryResult.NewDisplayData displayData) {
            this.displayData = displayData;
            this.needSet = displayData.isNeedSet();
            // Each sub-part is converted exactly once here, and the getters return these stored
            // results rather than converting again.
            this.btGuideInfo = LocalPayResponse.GuideBt.from(displayData.getBtGuideInfo());
            this.paySetInfo = LocalPayResponse.PaySetInfo.from(displayData.getPaySetInfo());
            this.btCollectInfo = LocalPayConfig.BtCollectInfo.from(displayData.getBtCollectInfo());
            this.btUpgradeAllowInfo = LocalPayResponse.BtUpgradeAllowInfo.from(displayData.getBtUpgradeAllowInfo());
            this.payPageFloorModel = LocalPayResponse.PayPageFloorModel.from(true, displayData.getPayPageFloorModel());
            this.guideOkpInfo = LocalPayResponse.GuideOkpInfo.from(displayData.getGuideOkpInfo());
        }

        /**
         * Use create when the bean's display data is known to be non-null; from handles the null
         * case.
         */
        @NonNull
        public static NewDisplayData create(@NonNull SuccGuideQueryResult.NewDisplayData displayData) {
            return new NewDisplayData(displayData);
        }

        @Nullable
        public static NewDisplayData from(@Nullable SuccGuideQueryResult.NewDisplayData displayData) {
            if (displayData == null) {
                return null;
            }
            return new NewDisplayData(displayData);
        }

        @Nullable
        public LocalPayConfig.BtCollectInfo getBtCollectInfo() {
            return btCollectInfo;
        }

        /**
         * Unlike the converted fields, this reads through to the wrapped bean on each call.
         */
        public String getBtFastGuideUrl() {
            return displayData.getBtFastGuideUrl();
        }

        @Nullable
        public LocalPayResponse.GuideBt getBtGuideInfo() {
            return btGuideInfo;
        }

        @Nullable
        public LocalPayResponse.BtUpgradeAllowInfo getBtUpgradeAllowInfo() {
            return btUpgradeAllowInfo;
        }

        @Nullable
        public LocalPayResponse.GuideOkpInfo getGuideOkpInfo() {
            return guideOkpInfo;
        }

        public String getNineElementsUrl() {
            return displayData.getNineElementsUrl();
        }

        @Nullable
        public LocalPayResponse.PayPageFloorModel getPayPageFloorModel() {
            return payPageFloorModel;
        }

        @Nullable
        public LocalPayResponse.PaySetInfo getPaySetInfo() {
            return paySetInfo;
        }

        public String getSucReturnStr() {
            return displayData.getSucReturnStr();
        }

        public boolean isNeedSet() {
            return needSet;
        }

        /**
         * True only when a floor model exists and ListUtil does not report its content list as
         * empty; for example, a null floor model gives false without ever reaching the list check.
         */
        public boolean isNeedTemplateGuide() {
            return this.payPageFloorModel != null && !ListUtil.isEmpty(this.payPageFloorModel.getContentModelList());
        }

        /**
         * Taken from the wrapped bean, not from the converted paySetInfo field.
         */
        public boolean isPaySetInfoNonEmpty() {
            return displayData.isPaySetInfoNonEmpty();
        }

        /**
         * The only mutable state in this class; every other field is final and set in the
         * constructor.
         */
        public void setNeedSet(boolean needSet) {
            this.needSet = needSet;
        }
    }
}
