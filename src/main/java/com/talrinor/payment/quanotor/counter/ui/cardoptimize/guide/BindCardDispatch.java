/*
 * Picks and starts the bind-card guide flow for one payment record. The constructor looks the
 * record up by key and sets its recommend-pay flag to "1" right away, so the flag is set even if
 * dispatch is never called. dispatch branches on whether the record came from bind card. If so, it
 * refreshes prepare-pay and then binds a card. If not, it stores the marketing banner and queries
 * the quick-bind card list. Both branches pass on the pay channel taken from the error info.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize.guide;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class BindCardDispatch {
    @NonNull
    private final LocalControlInfo.ErrorInfo info;

    @NonNull
    private final BaseActivity activity;

    private final PayData payData;

    private final int recordKey;
    private final Record record;

    public BindCardDispatch(
            int recordKey,
            @NonNull BaseActivity activity, PayData payData,
            @NonNull LocalControlInfo.ErrorInfo info
    ) {
        this.recordKey = recordKey;
        this.activity = activity;
        this.payData = payData;
        this.info = info;
        // The record is fetched once here and used by both the constructor and dispatch.
        this.record = RecordStore.getRecord(recordKey);
        record.setRecommendPay("1");
    }

    public void dispatch() {
        if (record.isFromBindCard()) {
            GuideRefreshPreparePayAndBindCard guideRefreshPreparePayAndBindCard = new GuideRefreshPreparePayAndBindCard(recordKey, activity, payData, info.getPayChannel());
            guideRefreshPreparePayAndBindCard.start();
        } else {
            // The record is fetched again by the same key, so the banner is set on the same stored
            // record before the query starts.
            RecordStore.getRecord(recordKey).setGuideCardMarketBanner(info.getMarketingBanner());
            GuideBindCard guideBindCard = new GuideBindCard(recordKey, activity, payData, info.getPayChannel());
            guideBindCard.queryQuickToCardInfo();
        }
    }

}
