/*
 * Defines the two halves of the pay-method setting guide screen. The view fills in the title,
 * logo, descriptions, buttons and protocol link and sets up its widgets. The presenter reacts to
 * the two buttons and to the page being created and destroyed.
 */
package com.talrinor.payment.quanotor.counter.ui.guidepayset;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

public interface GuidePaySetContract {

    interface View extends BaseView<Presenter> {

        void setTitleTxt(String txt);

        void showLogo(String logoUrl);

        void showMainDesc(String leftDesc, String centerDesc, String rightDesc);

        void showSubDesc(String desc);

        void showProtocolDescription(String code, String desc);

        void showSureButton(String button);

        void showNotSetButton(String button);

        void initTitleBar();

        void initView();

        void initListener();



    }

    interface Presenter extends BasePresenter {

        void onSetButtonClick();

        void onNotSetClick();

        String getProtocolUrlDesc();

        void onCreate();

        void onDestroy();
    }
}
