package com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords;

import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the SetMobilePayPassword page and its presenter call on each other.
 */
public class SetMobilePayPasswordContract {

    public interface Presenter extends BasePresenter {
        void onCancelSetMobilePassword();
        void onSetMobilePasswordSuccess();
        String regularCheck(CPSecureMobilePwdInput kbMobilePwdInput);
        void setMobilePayPassword(String password);
    }

    public interface View extends BaseView<Presenter> {
        void showTitleBar();
        void showInputTip();
        void showMobilePwdInput();
        void clickBlankSpaceHideKeyboard();
        void clearInputText();
    }
}
