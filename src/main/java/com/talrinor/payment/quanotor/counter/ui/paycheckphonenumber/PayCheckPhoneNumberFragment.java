/*
 * Shows the screen where the user types a phone number on a custom keyboard before a card payment
 * is sent. The presenter drives setup: onResume calls presenter.start, which makes this view run
 * initView and then initTitleBar, so the widget fields stay null until that first resume. The
 * confirm button forwards to presenter.pay, and it is registered as an observer of the phone
 * input. Errors arrive through showErrorDialog, which either shows a toast or builds a control
 * dialog and hands it to the hosting CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseNoHistoryFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class PayCheckPhoneNumberFragment extends BaseNoHistoryFragment implements PayCheckPhoneNumberContract.View {

    /**
     * Host activity, used for strings and cast to CounterActivity when an error dialog is shown,
     * so the cast fails unless the host is a CounterActivity.
     */
    @NonNull
    private final BaseActivity baseActivity;
    private TextView mBottomBrand;
    private CPPhoneInput mCPPhoneInput;
    private KeyboardContainer mKeyBoard;
    private PayCheckPhoneNumberContract.Presenter mPresenter;
    private JPButton mSureBtn;
    private CPTitleBar mTitleBar;
    /**
     * Root view inflated in onCreateView; initView looks up every widget from it, so initView only
     * works after inflation.
     */
    private View mView;

    /**
     * recordKey identifies the payment record that the presenter and the error dialog share with
     * this screen.
     */
    public PayCheckPhoneNumberFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, true);
        this.baseActivity = baseActivity;
    }

    /**
     * The presenter reads this while building the request; mCPPhoneInput is only assigned in
     * initView.
     */
    public String getPhoneNumber() {
        return this.mCPPhoneInput.getPhoneNumber();
    }

    /**
     * Visibility 8 is View.GONE, so the brand line takes no layout space.
     */
    public void hideBottomLogo() {
        if (this.mBottomBrand != null) {
            this.mBottomBrand.setVisibility(8);
        }
    }

    /**
     * Also called from the error dialog's onShow, so the keyboard is hidden whenever that dialog
     * appears.
     */
    public void hideCustomKeyboard() {
        this.mKeyBoard.hide();
    }

    /**
     * Makes the left title icon visible and turns it into a back button that logs a click event
     * and then calls pressBack.
     */
    public void initTitleBar() {
        this.mTitleBar.setSimpleTitle(this.baseActivity.getString(R.string.jp_pay_input_phone));
        this.mTitleBar.getTitleLeftImg().setVisibility(0);
        this.mTitleBar.getTitleLeftImg().setImageUrl("", 2131233833);
        this.mTitleBar.setTitleTxtSize(20.0F);
        this.mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_CHECK_PHONE_NUMBER_FRAGMENT_BACK_CLICK_C", PayCheckPhoneNumberFragment.class);
                PayCheckPhoneNumberFragment.this.pressBack();
            }
        });
    }

    /**
     * Order matters: widgets are looked up from mView first, the keyboard is bound to the input
     * before showKeyboard, and the button observes the input only once both exist. Because
     * presenter.start runs on every resume, this binding and the listeners are set up again each
     * time.
     */
    public void initView() {
        this.mBottomBrand = (TextView) this.mView.findViewById(R.id.tv_brandLogo);
        this.mSureBtn = (JPButton) this.mView.findViewById(R.id.btn_ok);
        this.mKeyBoard = (KeyboardContainer) this.mView.findViewById(R.id.keyboard_container);
        this.mCPPhoneInput = (CPPhoneInput) this.mView.findViewById(R.id.cp_input_phone);
        this.mCPPhoneInput.bindKeyboard(this.mKeyBoard);
        this.mTitleBar = (CPTitleBar) this.mView.findViewById(R.id.title_view);
        this.mCPPhoneInput.setHint(this.baseActivity.getString(R.string.jp_pay_input_phone));
        this.mKeyBoard.setVisibility(0);
        this.mSureBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps made before a presenter is attached are ignored, and no click event is
                // logged for them.
                if (PayCheckPhoneNumberFragment.this.mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_CHECK_PHONE_NUMBER_FRAGMENT_SURE_CLICK_C", PayCheckPhoneNumberFragment.class);
                    PayCheckPhoneNumberFragment.this.mPresenter.pay();
                }
            }
        });
        this.mSureBtn.observer(this.mCPPhoneInput);
        this.mCPPhoneInput.showKeyboard();
    }

    /**
     * Back first closes an open keyboard and consumes the event; only when there is no keyboard,
     * or it is hidden, does the base behaviour run.
     */
    protected boolean onBackPressed() {
        if (this.mKeyBoard == null || !this.mKeyBoard.isShow()) {
            return super.onBackPressed();
        }
        this.mKeyBoard.hide();
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_CHECK_PHONE_NUMBER_OPEN", PayCheckPhoneNumberFragment.class);
    }

    /**
     * Only inflates; widget lookups wait for initView, which the presenter triggers on resume.
     */
    @Nullable
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void parameter) {
        this.mView = inflater.inflate(R.layout.activity_pay_check_phone_number, container, false);
        return this.mView;
    }

    /**
     * Without a presenter nothing is initialised, so setPresenter has to be called before the
     * first resume.
     */
    public void onResume() {
        super.onResume();
        if (this.mPresenter != null) {
            this.mPresenter.start();
        }
    }

    /**
     * A null or empty description keeps whatever text the layout already shows.
     */
    public void setBottomLogo(String bottomDesc) {
        if (this.mBottomBrand == null || TextUtils.isEmpty(bottomDesc)) {
            return;
        }
        this.mBottomBrand.setText(bottomDesc);
    }

    public void setSureButtonEnable(boolean isEnable) {
        this.mSureBtn.setEnabled(isEnable);
    }

    /**
     * Every call is logged first. After that there are three outcomes: a non-empty message with no
     * control or an empty control list becomes a toast; a control with a non-empty list becomes a
     * PayNewErrorDialog that CounterActivity.processErrorControl handles, even if the message is
     * empty; an empty message with no control list shows nothing.
     */
    public void showErrorDialog(String message, final LocalControlInfo control) {
        BuryManager.getEllaRia().e("PayCheckPhoneNumberFragment_showErrorDialog_ERROR", "PayCheckPhoneNumberFragment showErrorDialog 131  message=" + message + " control=" + control + " ");
        if (!TextUtils.isEmpty(message) && (control == null || ListUtil.isEmpty(control.getControlList()))) {
            ToastUtil.showText(message);
        } else if (control != null && !ListUtil.isEmpty(control.getControlList())) {
            ((CounterActivity) this.baseActivity).initDialogBury(control);
            PayNewErrorDialog dialog = new PayNewErrorDialog(this.recordKey, this.baseActivity);
            // The dialog's main button goes back to the presenter with the original control and
            // the ErrorInfo the button supplies.
            dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                    if (PayCheckPhoneNumberFragment.this.mPresenter != null) {
                        PayCheckPhoneNumberFragment.this.mPresenter.onControlButtonClick(control, errorInfo);
                    }
                }

                public void onShow() {
                    PayCheckPhoneNumberFragment.this.hideCustomKeyboard();
                }

                public void onDismiss() {
                }
            });
            ((CounterActivity) this.baseActivity).processErrorControl(message, control, dialog);
        }
    }

    /**
     * The presenter calls this from its own constructor.
     */
    public void setPresenter(PayCheckPhoneNumberContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
