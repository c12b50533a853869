package com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the CheckLongPasswordBeforeSetShort page and its presenter call on each other.
 */
public class CheckLongPasswordBeforeSetShortContract {

    public interface Presenter extends BasePresenter {
        void controlBtnClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);
        void nextClick();
    }

    public interface View extends BaseView<Presenter> {
        void cleanPayPwdInput();
        String getLongPassword();
        void initView(String forgetUrl);
        void showErrorDialog(String message, LocalControlInfo controlInfo);
    }
}
