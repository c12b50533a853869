/*
 * Fragment for the card and phone entry screen of the payment counter. onCreateView inflates the
 * layout, then initView looks up the widgets, and initViewData shows or hides the card and phone
 * sections based on the active info. The presenter drives these calls and starts again on every
 * resume. The confirm button checks only the visible inputs before calling the presenter's pay().
 * Errors show either as a toast or as a control dialog handed to the hosting CounterActivity. A
 * single custom keyboard serves both inputs, and the back key closes it before leaving the screen.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.input.CPNumberInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class PayCheckCardAndPhoneFragment extends CPFragment implements PayCheckCardAndPhoneContract.View {

    /**
     * Stored as a BaseActivity, but showErrorDialog casts it to CounterActivity, so when control
     * lists arrive the fragment must be hosted by one.
     */
    @NonNull
    private final BaseActivity mActivity;
    private PayCheckCardAndPhoneContract.Presenter mPresenter;
    /**
     * Root view from onCreateView. Every widget lookup in initView goes through it, so initView
     * must run after onCreateView.
     */
    private View mView;

    private LinearLayout mCardLayout;

    private CPNumberInput mCardEditView;

    private TextView mCardTextView;

    private TextView mBottomBrand;

    private JPButton mSureBtn;

    /**
     * One keyboard shared by both inputs through bindKeyboard. Showing or hiding it affects
     * whichever input is focused.
     */
    private KeyboardContainer mKeyBoard;

    private LinearLayout mPhoneLayout;

    private CPNumberInput mPhoneEditView;

    private TextView mPhoneTextView;

    private CPTitleBar mTitleBar;

    public PayCheckCardAndPhoneFragment(int index, @NonNull BaseActivity activity) {
        super(index, activity, true);
        this.mActivity = activity;
    }

    /**
     * 验证用户输入是否完整
     */
    private boolean checkUserInput() {
        // Only visible sections are checked, so a hidden card section may be empty without
        // blocking payment.
        if (mCardLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(mCardEditView.getText())) {
                ToastUtil.showText("请检查卡号");
                BuryManager.getEllaRia().e("PAYCHECKCARDANDPHONEFRAGMENT_ERROR", "PayCheckCardAndPhoneFragment checkUserInput() 请检查卡号");
                return false;
            }
        }

        // The card is checked first. When both inputs are empty, only the card toast appears and
        // the method returns false.
        if (mPhoneLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(mPhoneEditView.getText())) {
                ToastUtil.showText("请检查手机号");
                BuryManager.getEllaRia().e("PAYCHECKCARDANDPHONEFRAGMENT_ERROR", "PayCheckCardAndPhoneFragment checkUserInput() 请检查手机号");
                return false;
            }
        }

        return true;
    }

    @Override
    public String getCardNumber() {
        return mCardEditView.getText();
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneEditView.getText();
    }

    @Override
    public void hideCustomKeyboard() {
        mKeyBoard.hide();
    }

    @Override
    public void initTitleBar(int index, String bizShowName) {
        if (!StringUtils.isEmpty(bizShowName)) {
            mTitleBar.setSimpleTitle(bizShowName);
        }
        mTitleBar.setSimpleTitle(mActivity.getString(R.string.jp_pay_pay_detail_title_check_card_and_phone));
        mTitleBar.getTitleRightImg().setVisibility(View.GONE);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jp_ic_back);
        mTitleBar.setTitleTxtSize(20);

        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before pressBack runs.
                BuryManager.getEllaRia().onClick("PAY_CHECK_CARD_AND_PHONE_FRAGMENT_BACK_CLICK_C", PayCheckCardAndPhoneFragment.class);
                pressBack();
            }
        });
    }

    @Override
    public void initView() {

        mBottomBrand = ((TextView) mView.findViewById(R.id.jp_brand));
        mSureBtn = ((JPButton) mView.findViewById(R.id.jdpay_cp_btn_sure));
        mCardLayout = ((LinearLayout) mView.findViewById(R.id.jp_pay_check_card_layout));
        mKeyBoard = ((KeyboardContainer) mView.findViewById(R.id.jp_pay_new_card_keyBoard));

        mCardTextView = ((TextView) mView.findViewById(R.id.jp_pay_info_card_title));
        mCardEditView = ((CPNumberInput) mView.findViewById(R.id.jp_pay_info_card_input));
        // The phone input binds to the same keyboard below, so both inputs type into one shared
        // keyboard.
        mCardEditView.bindKeyboard(mKeyBoard);

        mPhoneLayout = ((LinearLayout) mView.findViewById(R.id.jp_pay_check_phone_layout));
        mPhoneTextView = ((TextView) mView.findViewById(R.id.jp_pay_info_phone_title));
        mPhoneEditView = ((CPNumberInput) mView.findViewById(R.id.jp_pay_info_phone_input));
        mPhoneEditView.bindKeyboard(mKeyBoard);

        mTitleBar = ((CPTitleBar) mView.findViewById(R.id.jp_pay_title_bar));

    }

    @Override
    public void initViewData(int index, LocalPayConfig.CPActiveInfo activeInfo) {

        // activeInfo must be non-null. The model supplies a freshly created default when the pay
        // info has no pay channel.
        initTitleBar(index, activeInfo.getTitle());
        // The keyboard area is made visible whichever sections end up shown.
        mKeyBoard.setVisibility(View.VISIBLE);

        // Example: with isNeedCheckCardNo true and isNeedCheckPhoneNo false, only the card section
        // shows. requestFocus then opens the keyboard on the card input, and checkUserInput
        // validates only the card.
        if (activeInfo.isNeedCheckCardNo()) {
            mCardLayout.setVisibility(View.VISIBLE);
            mCardTextView.setText(activeInfo.getCardNumDesc());
            mCardEditView.setHint(activeInfo.getCardNumText());
        } else {
            mCardLayout.setVisibility(View.GONE);
        }

        if (activeInfo.isNeedCheckPhoneNo()) {
            mPhoneLayout.setVisibility(View.VISIBLE);
            mPhoneTextView.setText(activeInfo.getPhoneNoDesc());
            mPhoneEditView.setHint(activeInfo.getPhoneNoText());
        } else {
            mPhoneLayout.setVisibility(View.GONE);
        }

        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is validated first. pay() and its click log run only when validation
                // passes and a presenter is set.
                if (checkUserInput() && mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_CHECK_CARD_AND_PHONE_FRAGMENT_SURE_CLICK_C", PayCheckCardAndPhoneFragment.class);
                    mPresenter.pay();
                }
            }
        });

        // requestFocus reads the visibility set above, so it has to stay after those branches.
        requestFocus();

    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back press. The first press closes an open keyboard, and the
        // next goes to CPFragment's handling.
        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_CHECK_CARD_AND_PHONE_OPEN", PayCheckCardAndPhoneFragment.class);
    }

    @Nullable
    @Override
    protected android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        mView = inflater.inflate(R.layout.jp_pay_check_card_and_phone_layout, container, false);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // start() runs on every resume, not just the first, and is skipped while no presenter has
        // been set.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void requestFocus() {
        // The card input takes priority. The phone input gets the keyboard only when the card
        // section is hidden, and nothing opens when both are hidden.
        if (mCardLayout.getVisibility() == View.VISIBLE) {
            mCardEditView.showKeyboard();
        } else if (mPhoneLayout.getVisibility() == View.VISIBLE) {
            mPhoneEditView.showKeyboard();
        }
    }

    @Override
    public void setBottomLogo(String brandName) {
        // The null check covers calls made before initView. An empty name leaves the current text
        // as it is.
        if (mBottomBrand != null && !StringUtils.isEmpty(brandName)) {
            mBottomBrand.setText(brandName);
        }
    }

    @Override
    public void setSureButtonEnable(boolean enable) {
        mSureBtn.setEnabled(enable);
    }

    @Override
    public void showErrorDialog(int index, String message, final LocalControlInfo control) {
        BuryManager.getEllaRia().e("PAYCHECKCARDANDPHONEFRAGMENT_ERROR", "PayCheckCardAndPhoneFragment showErrorDialog() " + "message=" + message + " control=" + control + " ");
        // There are three outcomes. A message with no control list shows a toast, a non-empty
        // control list opens a dialog, and anything else is only logged. For example, a message
        // with control null shows just a toast.
        if (!TextUtils.isEmpty(message) && (control == null || ListUtil.isEmpty(control.getControlList()))) {
            ToastUtil.showText(message);
            return;
        }

        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
            ((CounterActivity) mActivity).initDialogBury(control);
            // The dialog is built here but shown by CounterActivity through processErrorControl
            // below.
            PayNewErrorDialog dialog = new PayNewErrorDialog(index, mActivity);
            dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onShow() {
                    // The custom keyboard is hidden as the dialog appears.
                    hideCustomKeyboard();
                }

                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                    if (mPresenter != null) {
                        // Passes along the control captured from this call (hence final) with the
                        // tapped entry.
                        mPresenter.onControlButtonClick(control, errorInfo);
                    }
                }

                @Override
                public void onDismiss() {
                    //nothing to do
                }
            });
            ((CounterActivity) mActivity).processErrorControl(message, control, dialog);
        } else {
            BuryManager.getEllaRia().e("PAYCHECKCARDANDPHONEFRAGMENT_ERROR", "PayCheckCardAndPhoneFragment showErrorDialog() " + "control == null || ListUtil.isEmpty(control.controlList)");
        }
    }

    @Override
    public void setPresenter(PayCheckCardAndPhoneContract.Presenter presenter) {
        // Until this runs mPresenter is null, which is why the click and resume paths check it.
        mPresenter = presenter;
    }

    @Override
    public PayCheckCardAndPhoneFragment getFragment() {
        return this;
    }
}
