/*
 * Defines the two sides of the payment-channel list screen. The presenter fills the View through
 * its show* calls. The View passes user and lifecycle events back: onCreate, start on resume,
 * selectItem on a row tap, onBackPressed, and setting from showTitleBar.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

/**
 * 支付方式列表页面的 MVP 契约
 */
public interface ChannelContract {
    interface View extends BaseView<Presenter> {
        void showErrorDialog( String msg );
        /**
         * strCurrentId is the id of the channel to mark as selected in the list.
         */
        void showChannelList( List<LocalPayConfig.CPPayChannel> payChannelList, String strCurrentId );
        void showTitleBar( String title );
        void showCustomTitleBar( String title );
        void showDisablePayChannelTip( String msg );
        void showHelpImg( String url );
        void showSetting();
    }

    interface Presenter extends BasePresenter {
        boolean onBackPressed();
        void selectItem( LocalPayConfig.CPPayChannel payChannel );
        void setting();
        void onCreate();
    }
}
