/*
 * Defines the view and presenter halves of the small-free amount setting screen. The presenter
 * chooses the layout mode, owns the option data and handles the user's choices. The view renders
 * the list, title bar, tips, retry dialog and the "not set" button on its request.
 */
package com.talrinor.payment.quanotor.payset.smallfreeinfoset;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;

public interface SmallFreeInfoSetContract {

    interface View extends BaseView<Presenter> {

        /**
         * Hands the whole data object to the list so it can read both the options and the current
         * open id.
         */
        void showSmallInfoList(LocalPayWayResultData localPayWayResultData);

        void notifySmallFreeInfoDataSetChanged();

        void hiddenSmallInfoList();

        void initSmallFreeInfoTitleBar();

        void initSmallFreeInfoView();

        void showDialog();

        void updateBottomLogo(String info);

        void hideBottomLogo();

        void showRealNameDes(String realName);

        /**
         * 展示“暂不开通”按钮
         */
        void showNotSetButton(String buttonNameStr);

        void smallFreeBury(LocalPayWayResultData.SmallFreeInfo info);
    }

    interface Presenter extends BasePresenter {

        void updateSmallFreeInfoList();

        void setSmallFreeIsOpen();

        void showSmallFreeList();

        /**
         * location is the tapped row's adapter index.
         */
        void changeSmallFreeAmount(int location);

        /**
         * Decides both the inflated layout and the title bar style.
         */
        boolean isFullView();

        boolean isSmallFreeInfoListEmpty();

        LocalPayWayResultData getPayWayResultData();

        String moneyAmount();

        /**
         * 点击“暂不开通”按钮
         */
        void onNotSetClick();

        /**
         * 是否支付成功过来的
         */
        boolean isPaySuccessGuide();
    }
}
