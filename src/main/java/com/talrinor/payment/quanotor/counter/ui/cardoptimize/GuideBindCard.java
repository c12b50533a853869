/*
 * Starts the bind-card guide: it queries the quick bind card list and then opens the card
 * optimization screen. queryQuickToCardInfo must be called to start it. Every outcome (success,
 * failure or exception) leads to toNewBindCard, with null data when the query did not succeed.
 * toNewBindCard builds a CardOptimizeModel, validates it, and only when valid creates the fragment
 * and its presenter and shows the fragment.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickToCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class GuideBindCard {

    private static final String TAG = "GuideBindCard";

    /**
     * Attached to the model as its guide bind card channel.
     */
    private final LocalPayConfig.CPPayChannel addPayChannel;
    private final int recordKey;
    @NonNull
    private final BaseActivity mActivity;
    private final PayData mPayData;
    public GuideBindCard(int recordKey, @NonNull BaseActivity activity, PayData payData,LocalPayConfig.CPPayChannel addPayChannel) {
        this.recordKey = recordKey;
        this.mActivity = activity;
        this.mPayData = payData;
        this.addPayChannel = addPayChannel;
    }

    private void toNewBindCard(@Nullable LocalQuickToCardResultData data) {
        // Without pay data no model can be built, so an error event is logged and no screen is
        // opened.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("GUIDE_BIND_CARD_ERROR", "GuideBindCard toNewBindCard() mPayData == null");
            return;
        }
        CardOptimizeModel model = new CardOptimizeModel(recordKey,mPayData, mActivity.getString(2131822459), data);
        model.setGuideBindCardChannel(addPayChannel);
        // If the model fails validation nothing else happens and no screen is shown.
        boolean isOk = CardOptimizeModel.checkModelData(model);
        if (isOk) {
            final CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey,mActivity, mPayData);
            // The presenter is only constructed here with the fragment, pay data and model; no
            // reference to it is kept in this class.
            new CardOptimizePresenter(recordKey,fragment, mPayData, model);
            mActivity.backToAndStartNew(fragment);
        }
    }

    public void queryQuickToCardInfo() {
        QueryQuickToCardInfoParam param = new QueryQuickToCardInfoParam(recordKey);
        // The number of banks requested is adapted to the activity.
        param.setBankCount(QueryQuickToCardInfoParam.getAdaptiveBankCount(mActivity));
        NetHelper.queryQuickBindCardList(recordKey, param, new BusinessCallback<LocalQuickToCardResultData, ControlInfo>() {
            @Override
            @MainThread
            public void dismissLoading() {
                mActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String displayMessage, @NonNull Throwable t) {
                // Errors fall back to null data, so the user still reaches the card optimization
                // screen, just without the queried list.
                toNewBindCard(null);
            }

            @Override
            @MainThread
            public void showLoading() {
                mActivity.showProcess();
            }

            @Override
            @MainThread
            public void onFailure(int returnCode, @Nullable String displayMessage, @Nullable String message, @Nullable ControlInfo controlInfo) {
                toNewBindCard(null);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalQuickToCardResultData data, @Nullable String displayMessage, @Nullable ControlInfo controlInfo) {
                toNewBindCard(data);
            }
        });
    }

}
