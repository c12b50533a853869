package com.talrinor.payment.quanotor.payset.digitalcercheck;

import java.util.List;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the digital certificate page of the pay settings and its presenter call on each other.
 */
public class DigitalCertificationContract {

    public interface Presenter extends BasePresenter {
        void onInstallClick();
    }

    public interface View extends BaseView<Presenter> {
        void showTitle(String title);
        void showLogo(String url);
        void showMainDesc(String desc);
        void showSubDesc(String title, List<String> lines);
        void showButtonText(String text);
    }
}
