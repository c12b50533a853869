/*
 * Runs the pre-authorization screen, where the user may enter a CVV, a card validity date, both or
 * neither, and then continues to payment. It is the View half of a contract with a presenter that
 * is handed in through setPresenter. On each onResume, presenter.start calls initView,
 * initTitleBar and initListener in that order, and initListener needs the title bar and next
 * button that the first two assign. Edits in the inputs recompute whether the next button is
 * enabled. A next click hands off to the presenter, which reads the entered values back through
 * getBankCardInfo. onStop closes the date picker and the tip dialog.
 */
package com.talrinor.payment.quanotor.counter.ui.preauthorization;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;
import com.talrinor.payment.quanotor.widget.dialog.TipDialog;
import com.talrinor.payment.quanotor.widget.input.CPCVVInput;
import com.talrinor.payment.quanotor.widget.input.CPValidDateInput;
import com.talrinor.payment.quanotor.widget.input.abs.AbsInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class PreAuthorizationFragment extends CPFragment implements PreAuthorizationContract.View {
    private final String TAG = "PreAuthorizationFragment";
    /**
     * Back-arrow handler. It has its own DuplicateUtil, and only when isDuplicate returns false
     * does it log the click and call pressBack.
     */
    private final View.OnClickListener mBackListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        public void onClick(View view) {
            if (!this.duplicateUtil.isDuplicate()) {
                BuryManager.getEllaRia().onClick("PRE_AUTHORIZATION_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C", PreAuthorizationFragment.class);
                PreAuthorizationFragment.this.pressBack();
            }
        }
    };
    /**
     * Attached to the CVV input by showCvv. Only afterTextChanged acts: it re-evaluates the next
     * button after every finished edit. The other callbacks do nothing.
     */
    private final AbsInput.TextChangeListener mCvvTextChangeListener = new AbsInput.TextChangeListener() {

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3, String str) {
        }

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3, String str) {
        }

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void afterTextChanged(Editable editable, String str) {
            PreAuthorizationFragment.this.updateNextButtonState();
        }

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void onFocusChange(View view, boolean z, String str) {
        }
    };
    private CPButton mNextBtn;
    /**
     * Attached to the validity-date input by showValidData. Focus changes, text changes and
     * finished edits all make the tip image visible again. Only a finished edit also re-evaluates
     * the next button.
     */
    private final AbsInput.TextChangeListener mValidDateTextChangeListener = new AbsInput.TextChangeListener() {

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void onFocusChange(View view, boolean z, String str) {
            PreAuthorizationFragment.this.showValidDataTipImg();
        }

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3, String str) {
            PreAuthorizationFragment.this.showValidDataTipImg();
        }

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3, String str) {
        }

        @Override // com.talrinor.payment.quanotor.widget.input.abs.AbsInput.TextChangeListener
        public void afterTextChanged(Editable editable, String str) {
            PreAuthorizationFragment.this.showValidDataTipImg();
            PreAuthorizationFragment.this.updateNextButtonState();
        }
    };
    /**
     * Next-button handler, guarded by a DuplicateUtil that is separate from the back handler's. It
     * needs mPresenter to have been set through setPresenter before the first click.
     */
    private final View.OnClickListener mNextClickListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        public void onClick(View view) {
            if (!this.duplicateUtil.isDuplicate()) {
                BuryManager.getEllaRia().onEvent("PRE_AUTHORIZATION_BTN_NEXT");
                PreAuthorizationFragment.this.mPresenter.onNext();
            }
        }
    };
    private TextView mBottomBrand;
    private CPCVVInput mCvvInput;
    private ViewGroup mCvvLayout;
    /**
     * Both start at -1 and are passed to bindAction in initView. onDateChange overwrites them with
     * the picked year and month, so a later initView (run again on each resume through
     * presenter.start) binds with the last picked date instead of -1.
     */
    private int curMonth = -1;
    private int curYear = -1;
    private TextView mFreezeInfo;
    private KeyboardContainer mKeyBoard;
    private PreAuthorizationContract.Presenter mPresenter;
    private CPTitleBar mTitleBar;
    private View mValidDateTipImg;
    private CPValidDateInput mValidDateInput;
    private ViewGroup mValidLayout;
    private View mView;
    private TipDialog validDateDialog;

    /**
     * The int and the activity are passed straight to CPFragment along with true.
     */
    public PreAuthorizationFragment(int i, @NonNull BaseActivity baseActivity) {
        super(i, baseActivity, true);
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void setPresenter(PreAuthorizationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The CVV input takes priority: if it is shown and enabled, its keyboard opens. Otherwise the
     * custom keyboard is hidden and the date picker opens, but only when the date input is shown,
     * enabled and not yet verified. If neither case holds, nothing happens. isShown is true only
     * when the view and all of its ancestors are visible.
     */
    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void setFocus() {
        if (this.mCvvInput.isShown() && this.mCvvInput.isEnabled()) {
            this.mCvvInput.showKeyboard();
        } else if (this.mValidDateInput.isShown() && this.mValidDateInput.isEnabled() && !this.mValidDateInput.verify()) {
            this.mKeyBoard.hide();
            this.mValidDateInput.showAction();
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void initListener() {
        this.mTitleBar.getTitleLeftImg().setOnClickListener(this.mBackListener);
        this.mNextBtn.setOnClickListener(this.mNextClickListener);
        // This runs last because it uses mTitleBar from initTitleBar and mNextBtn from initView.
        clickBlankHideKeyBoard();
    }

    /**
     * Tapping the title area hides the keyboard. The null check makes this a no-op if initTitleBar
     * has not yet assigned mTitleBar.
     */
    private void clickBlankHideKeyBoard() {
        CPTitleBar titleBar = this.mTitleBar;
        if (titleBar != null) {
            titleBar.getTitleLayout().setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PreAuthorizationFragment.this.hideKeyBoard();
                }
            });
        }
    }

    /**
     * Builds a new BankCardInfo from the visible sections only. A layout counts only when its
     * visibility is 0 (View.VISIBLE). For example, under the "cvv" instruction the validity layout
     * is GONE, so only cvv2 is set and the year and month are never filled.
     */
    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public PayBizData.BankCardInfo getBankCardInfo() {
        PayBizData.BankCardInfo bankCardInfo = new PayBizData.BankCardInfo();
        if (this.mCvvLayout.getVisibility() == 0) {
            bankCardInfo.setCvv2(this.mCvvInput.getText());
        }
        if (this.mValidLayout.getVisibility() == 0) {
            bankCardInfo.setValidYear(this.mValidDateInput.getYear());
            bankCardInfo.setValidMonth(this.mValidDateInput.getMonth());
        }
        return bankCardInfo;
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void initView() {
        // The keyboard is looked up first because the CVV input binds to it a few steps below.
        this.mKeyBoard = (KeyboardContainer) this.mView.findViewById(R.id.cp_paypassword_ky);
        this.mFreezeInfo = (TextView) this.mView.findViewById(R.id.pre_authorization_freeze_info);
        this.mCvvLayout = (ViewGroup) this.mView.findViewById(R.id.pre_authorization_cvv_layout);
        this.mCvvInput = (CPCVVInput) this.mView.findViewById(R.id.pre_authorization_cvv_input);
        this.mCvvInput.bindKeyboard(this.mKeyBoard);
        this.mCvvInput.setKeyboardMode(3);
        this.mValidLayout = (ViewGroup) this.mView.findViewById(R.id.pre_authorization_validity_layout);
        this.mValidDateInput = (CPValidDateInput) this.mView.findViewById(R.id.pre_authorization_input_valid_date);
        // Binds the picker with the current curYear and curMonth, which are -1 on the first call.
        this.mValidDateInput.bindAction(this.curYear, this.curMonth, new CPValidDateInput.ChangeListener() {

            @Override // com.talrinor.payment.quanotor.widget.input.CPValidDateInput.ChangeListener
            public void onCancel() {
                // Cancel only logs, so curYear and curMonth keep their earlier values.
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_VALIDITY_CANCEL", PreAuthorizationFragment.class);
            }

            @Override // com.talrinor.payment.quanotor.widget.input.CPValidDateInput.ChangeListener
            public void onDateChange(int i, int i2) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_VALIDITY_OK", PreAuthorizationFragment.class);
                PreAuthorizationFragment.this.curYear = i;
                PreAuthorizationFragment.this.curMonth = i2;
            }
        });
        this.mValidDateTipImg = this.mView.findViewById(R.id.pre_authorization_input_valid_date_tip_img);
        this.mNextBtn = (CPButton) this.mView.findViewById(R.id.pre_authorization_next_btn);
        this.mBottomBrand = (TextView) this.mView.findViewById(R.id.pay_bottom_brand);
        // This must come after the findViewById above, because initKeyBoard dereferences
        // mKeyBoard.
        initKeyBoard();
    }

    private void initKeyBoard() {
        this.mKeyBoard.setKeyboardCallback(new KeyboardCallback() {

            @Override // com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback
            public void onShow() {
            }

            @Override // com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback
            public void onHide() {
            }

            @Override // com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback
            public void onKeyFinish() {
                // When the keyboard's finish key is pressed, the keyboard closes and, through
                // hideKeyBoard, the date picker can open.
                PreAuthorizationFragment.this.hideKeyBoard();
            }
        });
    }

    /**
     * Hides the custom keyboard if it is showing. It then opens the date picker whenever the date
     * input is shown and enabled. Unlike setFocus, it does not check verify(), so the picker
     * reopens even when a valid date is already set.
     */
    private void hideKeyBoard() {
        KeyboardContainer keyboardContainer = this.mKeyBoard;
        if (keyboardContainer != null && keyboardContainer.isShown()) {
            this.mKeyBoard.hide();
        }
        if (this.mValidDateInput.isShown() && this.mValidDateInput.isEnabled()) {
            this.mValidDateInput.showAction();
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void initTitleBar() {
        this.mTitleBar = (CPTitleBar) this.mView.findViewById(R.id.cp_title_bar);
        this.mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jp_pay_btn_bg_gray);
        // 0 is View.VISIBLE and 8 is View.GONE, so the back arrow is shown and the right button
        // takes no space.
        this.mTitleBar.getTitleLeftImg().setVisibility(0);
        this.mTitleBar.getTitleRightBtn().setVisibility(8);
        this.mTitleBar.setTitleBackground(1);
        this.mTitleBar.setTitleTxtSize(20.0f);
        this.mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.pre_authorization_title));
    }

    @Override // com.talrinor.payment.quanotor.core.ui.CPFragment
    @Nullable
    protected View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle, @Nullable Void nothing) {
        // attachToRoot is false, so the inflated view is returned and not added to the container
        // here.
        this.mView = layoutInflater.inflate(R.layout.jp_pay_fragment_pre_authorization, viewGroup, false);
        return this.mView;
    }

    @Override // com.talrinor.payment.quanotor.core.ui.CPFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logs the page-open event once per fragment creation, not on each resume.
        BuryManager.getEllaRia().onPage("PAY_PAGE_PRE_AUTHORIZATION_OPEN", PreAuthorizationFragment.class);
    }

    @Override // com.talrinor.payment.quanotor.core.ui.CPFragment
    public void onResume() {
        super.onResume();
        // Nothing runs until setPresenter has been called. Because start runs on every resume, the
        // views are looked up again, listeners are re-registered and the view data is reapplied
        // each time.
        PreAuthorizationContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override // com.talrinor.payment.quanotor.core.ui.CPFragment
    public void onStop() {
        // The date picker is always hidden. The dialog is dismissed and the button observers are
        // cleared only while the activity is not finishing.
        CPValidDateInput validDateInput = this.mValidDateInput;
        if (validDateInput != null) {
            validDateInput.hideAction();
        }
        if (!getBaseActivity().isFinishing()) {
            BaseDialog baseDialog = this.validDateDialog;
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
            CPButton nextBtn = this.mNextBtn;
            if (nextBtn != null) {
                nextBtn.clearObserver();
            }
        }
        super.onStop();
    }

    @Override // com.talrinor.payment.quanotor.core.ui.CPFragment
    protected boolean onBackPressed() {
        KeyboardContainer keyboardContainer = this.mKeyBoard;
        // If the keyboard is showing, back only hides it and returns true to consume the event.
        // Otherwise the decision goes to CPFragment.
        if (keyboardContainer == null || !keyboardContainer.isShow()) {
            return super.onBackPressed();
        }
        this.mKeyBoard.hide();
        return true;
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void showFreeze(String str) {
        TextView textView = this.mFreezeInfo;
        // A null or empty string leaves the view untouched, including its current visibility. The
        // presenter calls hideFreeze for that case.
        if (textView != null && !TextUtils.isEmpty(str)) {
            this.mFreezeInfo.setVisibility(0);
            this.mFreezeInfo.setText(str);
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void hideFreeze() {
        TextView textView = this.mFreezeInfo;
        if (textView != null) {
            textView.setVisibility(8);
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void showCvv() {
        ViewGroup viewGroup = this.mCvvLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(0);
            // Registers the CVV input with the next button's observer. onStop removes the
            // observers through clearObserver.
            this.mNextBtn.observer(this.mCvvInput);
            this.mCvvInput.setEditTextChangeListener(this.mCvvTextChangeListener);
            // Turns on the input's own dialog tip for the CVV.
            this.mCvvInput.setDialogTipEnable(true);
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void hideCvv() {
        ViewGroup viewGroup = this.mCvvLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(8);
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void showValidData() {
        ViewGroup viewGroup = this.mValidLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(0);
            // Same registration as for the CVV, this time for the date input.
            this.mNextBtn.observer(this.mValidDateInput);
            this.mValidDateInput.setEditTextChangeListener(this.mValidDateTextChangeListener);
            this.mValidDateInput.setEditIconCallback(null);
            this.mValidDateTipImg.setVisibility(0);
            // The tip click builds a TipContent with the card-period image and the validity text,
            // then logs the click. If the activity is finishing, it logs a warning and shows
            // nothing. Otherwise it dismisses any earlier dialog before creating a new one, so
            // validDateDialog holds only the latest dialog, which onStop can dismiss.
            this.mValidDateTipImg.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    AbsInput.TipContent tipContent = new AbsInput.TipContent();
                    tipContent.setImgId(R.drawable.jp_pay_icon_card_period);
                    tipContent.setDescribeId(R.string.jp_pay_card_validity_tip);
                    BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_VALIDITY", PreAuthorizationFragment.class);
                    if (PreAuthorizationFragment.this.getBaseActivity().isFinishing()) {
                        BuryManager.getEllaRia().w("PREAUTHORIZATIONFRAGMENT_ERROR", "PreAuthorizationFragment showValidData() getBaseActivity().isFinishing()");
                        return;
                    }
                    if (PreAuthorizationFragment.this.validDateDialog != null) {
                        PreAuthorizationFragment.this.validDateDialog.dismiss();
                    }
                    PreAuthorizationFragment.this.validDateDialog = new TipDialog(PreAuthorizationFragment.this.getBaseActivity(), tipContent);
                    PreAuthorizationFragment.this.validDateDialog.show();
                }
            });
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void hideValidData() {
        ViewGroup viewGroup = this.mValidLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(8);
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void setSureButtonDisabled() {
        // The presenter calls this before starting payment. A later edit can enable the button
        // again through updateNextButtonState.
        TextView textView = this.mNextBtn;
        if (textView != null) {
            textView.setEnabled(false);
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void updateNextButtonState() {
        if (this.mNextBtn != null) {
            // The button is enabled only when both inputs pass isVerified. Hidden inputs pass
            // automatically. For example, under "cvv" the date input's parent is GONE, so it
            // returns true and the button follows the CVV's verify() alone.
            this.mNextBtn.setEnabled(isVerified(this.mCvvInput) && isVerified(this.mValidDateInput));
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void setBottomBrand(String str) {
        // As with showFreeze, a null or empty description leaves the brand view as it was.
        if (this.mBottomBrand != null && !TextUtils.isEmpty(str)) {
            this.mBottomBrand.setVisibility(0);
            this.mBottomBrand.setText(str);
        }
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.View
    public void hideBottomBrand() {
        TextView textView = this.mBottomBrand;
        if (textView != null) {
            textView.setVisibility(8);
        }
    }

    /**
     * Makes the tip image visible again after any focus or text change in the date input.
     */
    private void showValidDataTipImg() {
        View view = this.mValidDateTipImg;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    private boolean isVerified(AbsInput<?> absInput) {
        // A missing input is logged as an error and counts as verified, so it never blocks the
        // button.
        if (absInput == null) {
            BuryManager.getEllaRia().e("PREAUTHORIZATIONFRAGMENT_ERROR", "PreAuthorizationFragment isVerified() verifier == null");
            return true;
        }
        // Inputs that are hidden (or sit in a hidden parent) do not block the next button
        View view = (View) absInput.getParent();
        // Only the input itself and its direct parent are checked here, not higher ancestors.
        if ((view != null && view.getVisibility() != 0) || absInput.getVisibility() != 0) {
            return true;
        }
        return absInput.verify();
    }
}
