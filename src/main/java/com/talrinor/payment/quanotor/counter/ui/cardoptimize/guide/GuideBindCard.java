/*
 * Queries the quick-bind card list for a record and then opens the card-optimize bind-card page,
 * whatever the query returns. queryQuickToCardInfo is the entry point. The request runs
 * asynchronously, and the activity's loading indicator is shown and dismissed around it. Every
 * result callback ends in toNewBindCard: success passes the returned data, while failure and
 * exception pass null, so the user reaches the bind page either way. That page is built as a
 * model, fragment and presenter that share the record key and pay data.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize.guide;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickToCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class GuideBindCard {
    private static final String TAG = "GuideBindCard";

    @NonNull
    private final BaseActivity mActivity;
    private final PayData mPayData;
    private final LocalPayConfig.CPPayChannel addPayChannel;
    private final int recordKey;

    public GuideBindCard(int recordKey,@NonNull BaseActivity activity, PayData PayData, LocalPayConfig.CPPayChannel addPayChannel) {
        this.recordKey = recordKey;
        this.mActivity = activity;
        this.mPayData = PayData;
        this.addPayChannel = addPayChannel;
    }

    /**
     * Without pay data nothing is built: the method only logs the error and returns, so no page
     * opens and the payment is not ended.
     */
    private void toNewBindCard(@Nullable LocalQuickToCardResultData data) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("GUIDE_BIND_CARD_ERROR", "GuideBindCard toNewBindCard() mPayData == null");
            return;
        }

        // The model combines the string resource, the query result (null after a failed query) and
        // the channel to add; the page opens only if checkModelData accepts the model, otherwise
        // nothing happens.
        CardOptimizeModel mModel = new CardOptimizeModel(recordKey, mPayData, mActivity.getString(2131822728), data, addPayChannel);
        if (CardOptimizeModel.checkModelData(mModel)) {
            CardOptimizeFragment mFragment = CardOptimizeFragment.create(recordKey, mActivity, mPayData);
            new CardOptimizePresenter(recordKey, mFragment, mPayData, mModel);
            // Shown with backNewEntrance, whereas the refresh flow shows the same kind of page
            // with startNewEntrance.
            mActivity.backNewEntrance(mFragment);
        }
    }

    /**
     * Returns at once; the outcome arrives later through the callbacks, which are annotated to run
     * on the main thread.
     */
    public void queryQuickToCardInfo() {
        QueryQuickToCardInfoParam cpQueryQuickToCardInfoParam = new QueryQuickToCardInfoParam(recordKey);
        NetHelper.queryQuickBindCardList(recordKey, cpQueryQuickToCardInfoParam, new BusinessCallback<LocalQuickToCardResultData, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                mActivity.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalQuickToCardResultData data, @Nullable String message, @Nullable ControlInfo control) {
                toNewBindCard(data);
            }

            @Override
            @MainThread
            public void onFailure(int returnCode, @Nullable String message, @Nullable String errorCode, @Nullable ControlInfo control) {
                // A failed query still opens the bind page, just without quick-bind data.
                toNewBindCard(null);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                toNewBindCard(null);
            }
        });
    }
}
