package com.talrinor.payment.quanotor.counter.ui.installment;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

/**
 * The instalment choice of a credit channel: the page lists the plan's instalments under a remark;
 * its presenters apply the choice.
 */
public interface InstallmentContract {

    interface View extends BaseView<Presenter> {

        void initView();

        void notifyDataSetChanged();

        void showInstallment(LocalPayConfig.PlaneInfo planInfo, boolean isFullFenQi);

        void showRefuelRemark(String remark);

        void showRemark(String remark);

        void showTitleBar();
    }

    interface Presenter extends BasePresenter {

        void onCreate();

        void initTitleInfo();

        void initTopRemark();

        void initView();

        void cancelSelect();

        void selectInstallment(LocalPayConfig.ChannelInstallment installment);

        void onDestroy();
    }
}
