package com.talrinor.payment.quanotor.counter.ui.crossborder;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the cross-border real-name page and its presenter call on each other.
 */
public interface CrossBorderContract {

    interface Presenter extends BasePresenter {
        void onConfirm(String fullName, String certNum);

        void onCancel();
    }

    interface View extends BaseView<Presenter> {
        void showRealNameInfo(String desc, String fullName, String certNum, boolean editName, boolean editCertNum);

        void showError(String message);
    }
}
