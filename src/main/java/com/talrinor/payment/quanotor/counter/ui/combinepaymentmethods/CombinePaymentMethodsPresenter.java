/*
 * Drives the channel list screen from the model shared with the combined payment flow. The
 * constructor registers the presenter with the view, and start sets the title and loads the list.
 * Choosing a usable channel writes its pid into the response as the commend channel, refreshes the
 * list and navigates back.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepaymentmethods;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;

public class CombinePaymentMethodsPresenter implements CombinePaymentMethodsContract.Presenter {
    private CombinePaymentModel mCombinePaymentModel;
    private CombinePaymentMethodsContract.View mView;

    public CombinePaymentMethodsPresenter(@NonNull CombinePaymentMethodsContract.View baseView, @NonNull CombinePaymentModel combinePaymentModel) {
        mView = baseView;
        mCombinePaymentModel = combinePaymentModel;
        baseView.setPresenter(this);
    }

    @Override
    public void cancelSelect() {
    }

    @Override
    public void initTitleInfo() {
        mView.showTitleBar();
    }

    @Override
    public void loadCombineMethods() {
        // Only the list is checked for null, so the response itself must already be set. An empty
        // list is still shown, and the adapter then reports no rows.
        if (mCombinePaymentModel.getCombinationResponse().getCombinList() != null) {
            mView.showCombinePaymentMethods(mCombinePaymentModel.getCombinationResponse());
        }
    }

    @Override
    public void selectPaymentMethod(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        // Example: a channel with isCanUse false is logged and ignored, so the list stays open and
        // the commend channel stays unchanged.
        if(!combineChannelInfo.isCanUse()){
            BuryManager.getEllaRia().e("COMBINEPAYMENTMETHODSPRESENTER_ERROR"
                    , "CombinePaymentMethodsPresenter selectPaymentMethod() !combineChannelInfo.canUse");
            return;
        }
        // The adapter holds this same response object, so after the refresh the chosen row carries
        // the recommended icon.
        mCombinePaymentModel.getCombinationResponse().setCommendChannel(combineChannelInfo.getPid());
        mView.notifyDataSetChanged();
        mView.back();
    }

    @Override
    public void start() {
        initTitleInfo();
        loadCombineMethods();
    }
}
