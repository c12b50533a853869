/*
 * Defines how a list screen of combined payment channels and its presenter talk: the presenter
 * asks the view for a title bar, the channel list and a refresh, and the view reports the picked
 * channel through selectPaymentMethod.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepaymentmethods;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;

public interface CombinePaymentMethodsContract {
    interface View extends BaseView<Presenter> {
        void showTitleBar();

        void showCombinePaymentMethods(LocalPayCombinationResponse localPayCombinationResponse);

        void notifyDataSetChanged();
    }

    interface Presenter extends BasePresenter{
        void cancelSelect();

        void initTitleInfo();

        void loadCombineMethods();

        void selectPaymentMethod(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo);
    }
}
