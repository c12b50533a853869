package com.talrinor.payment.quanotor.counter.ui.btfreesplit;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the BtFreeSplite page and its presenter call on each other.
 */
public class BtFreeSpliteContract {

    public interface Presenter extends BasePresenter {
        void nextListener();
        void onBack();
        void onCreate();
        void payFailureTabListener(boolean isplaning);
        void paySucessTabListener(boolean isplaning);
    }

    public interface View extends BaseView<Presenter> {
    }
}
