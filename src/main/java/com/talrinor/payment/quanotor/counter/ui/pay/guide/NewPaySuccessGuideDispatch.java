package com.talrinor.payment.quanotor.counter.ui.pay.guide;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalSuccGuideQueryResult;

/**
 * The after-pay guide of the new guide service: the same guides, read from the guide service's
 * display data that came with the pay answer.
 */
public class NewPaySuccessGuideDispatch extends PaySuccessGuideDispatch {

    public NewPaySuccessGuideDispatch(int recordKey, @Nullable LocalSuccGuideQueryResult.NewDisplayData displayData) {
        super(recordKey,
                displayData != null && displayData.isNeedSet(),
                displayData == null ? null : displayData.getPaySetInfo(),
                displayData == null ? null : displayData.getBtGuideInfo(),
                displayData == null ? null : displayData.getBtUpgradeAllowInfo(),
                displayData == null ? null : displayData.getGuideOkpInfo(),
                displayData == null ? null : displayData.getSucReturnStr());
    }
}
