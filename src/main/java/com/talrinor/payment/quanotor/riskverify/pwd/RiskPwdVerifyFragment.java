/*
 * Shows a popup card that asks for a payment password during risk verification and hands each user
 * action to a presenter supplied through setPresenter. The presenter picks a mode by calling
 * showPcPwd or showMobilePwd. Each picks the secure input when the record says that keyboard can
 * be used, and otherwise a plain input driven by the shared KeyboardContainer. The password
 * getters read whichever input the chosen mode left visible, so they depend on a show method
 * having run first. Screen capture is forbidden while the fragment is resumed and restored on stop
 * unless the activity is finishing.
 */
package com.talrinor.payment.quanotor.riskverify.pwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.riskverify.BaseRiskVerifyFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.JDPayScreenCapture;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.input.CPLongPwdInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureLongPwdInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.abs.AbsInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;

public class RiskPwdVerifyFragment extends BaseRiskVerifyFragment implements RiskPwdVerifyContract.View {
    private static final String TAG = "RiskPwdVerifyFragment";
    private ConstraintLayout mPageView;
    private ConstraintLayout mPopLayout;
    private TextView mTitle;
    private ImageView mClose;
    private TextView mPwdTip;
    private TextView mPromptContent;
    /**
     * Each password kind has a secure variant that yields encrypted content and a plain variant;
     * each show method makes one member of its pair visible and sets the other to GONE.
     */
    private CPSecureLongPwdInput mSecureLongPwdInput;
    private CPLongPwdInput mPcPwdInput;
    private CPSecureMobilePwdInput mSecureMobilePwdInput;
    private CPMobilePwdInput mMobilePwdInput;
    private JPButton mSureBtn;
    private TextView mSureTv;
    /**
     * Used only by the plain inputs; it is set to GONE whenever a secure input is chosen, because
     * the secure inputs open their own keyboard through showKeyboard.
     */
    private KeyboardContainer mKeyBoard;
    /**
     * Null until setPresenter runs, and every call site checks for null, so events raised before
     * then are dropped.
     */
    private RiskPwdVerifyContract.Presenter mPresenter;


    public RiskPwdVerifyFragment(int i, @NonNull BaseActivity baseActivity, boolean z) {
        super(i, baseActivity, z);

    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void model) {
        final View view = layoutInflater.inflate(R.layout.jdpay_pop_risk_verify_card, container, false);
        // Posting defers the keyboard theme call until the view's message queue runs it, instead
        // of during inflation.
        view.post(new Runnable() {
            @Override
            public void run() {
                notifyKeyboardUiMode();
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPresenter must run before the fragment is created, or the presenter's onCreate is
        // skipped.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up and listeners installed before start, so setters and show methods
        // called by the presenter during start find non-null views.
        initView(view);
        initListener();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    private void initView(@NonNull View view) {
        mPageView = view.findViewById(R.id.jdpay_verify_page_layout);
        mPopLayout = view.findViewById(R.id.jdpay_verify_pop_card_layout);
        mClose = view.findViewById(R.id.jdpay_verify_close_img);
        mTitle = view.findViewById(R.id.jdpay_verify_title_txt);
        mPromptContent = view.findViewById(R.id.jdpay_verify_prompt);
        mPwdTip = view.findViewById(R.id.jdpay_verify_common_tips);
        mSecureLongPwdInput = view.findViewById(R.id.jdpay_verify_sec_pcinput);
        mPcPwdInput = view.findViewById(R.id.jdpay_verify_pcinput);
        mSecureMobilePwdInput = view.findViewById(R.id.jdpay_verify_sec_mpinput);
        mMobilePwdInput = view.findViewById(R.id.jdpay_verify_mpinput);
        mSureBtn = view.findViewById(R.id.jdpay_verify_sure_btn);
        mSureTv = view.findViewById(R.id.jdpay_verify_sure_tv);
        mKeyBoard = view.findViewById(R.id.jdpay_pin_keyboard);

        mSecureLongPwdInput.setHint(getBaseActivity().getString(R.string.jdpay_pcpwd_hint));
        mPcPwdInput.setHint(getBaseActivity().getString(R.string.jdpay_pcpwd_hint));
        // Only the plain inputs are bound to the shared keyboard; the secure inputs are wired up
        // later in setLongSecureKeyBord and setSecureKeyBord.
        mPcPwdInput.bindKeyboard(mKeyBoard);
        mMobilePwdInput.bindKeyboard(mKeyBoard);
        FontUtil.applyMedium(mTitle, mSureTv);

        // When isNoHistoryBgPage is false and the fragment belongs to the entrance, the page
        // background is hidden from the start; dismissPopup hides it in every case.
        if (!isNoHistoryBgPage && isBelongToEntrance()) {
            hidePageBg(mPageView);
        }
    }

    private void initListener() {
        if (mPageView != null) {
            mPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A backdrop tap does something only after dismissPopup has set the card to
                    // GONE; while the card is shown, backdrop taps are ignored.
                    if (mPopLayout != null && View.GONE == mPopLayout.getVisibility()) {
                        if (mPresenter != null) {
                            mPresenter.onPageViewListener();
                        }
                        pageBack();
                    }
                }
            });
        }
        if (mPopLayout != null) {
            mPopLayout.setOnClickListener(new View.OnClickListener() {
                // Each listener owns its own DuplicateUtil, so repeated clicks are filtered
                // separately for each control.
                final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    // A tap on the card itself only closes whatever keyboard is open.
                    hideKeyBoard();
                }
            });
        }
        if (mClose != null) {
            mClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.onCloseListener();
                    }
                    // The entered text is wiped before leaving, so nothing stays in the inputs
                    // after the close button is used.
                    clearPwd();
                    pressBack();
                }
            });
        }

        if (mSureBtn != null) {
            mSureBtn.setOnClickListener(new View.OnClickListener() {
                final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    if (mPresenter != null) {
                        mPresenter.onSureBtnListener();
                    }
                }
            });
        }
    }

    @Override
    protected boolean onBackPressed() {
        // A back press that closes a keyboard is consumed; only a back press with no keyboard
        // showing notifies the presenter and leaves the page.
        if(hideKeyBoard()){
            return true;
        }
        if (mPresenter != null) {
            mPresenter.onCloseListener();
        }
        return super.onBackPressed();
    }

    /**
     * Checks the secure mobile input, then the secure long input, then the shared keyboard, and
     * hides the first one showing. Returns false only when none is showing, which lets callers go
     * on with their normal action.
     */
    private boolean hideKeyBoard() {
        if (mSecureMobilePwdInput != null && mSecureMobilePwdInput.isKeyboardShowing()) {
            mSecureMobilePwdInput.hideKeyboard();
            return true;
        }
        if(mSecureLongPwdInput!=null&&mSecureLongPwdInput.isKeyboardShowing()){
            mSecureLongPwdInput.hideKeyboard();
            return true;
        }
        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String titleTxt) {
        if (mTitle != null) {
            // A null or empty title falls back to a resource string; setCommonTips and setBtnTxt
            // follow the same rule.
            mTitle.setText(TextUtils.isEmpty(titleTxt) ? getBaseActivity().getResources().getString(R.string.jdpay_pay_order_confirm) : titleTxt);
        }
    }

    @Override
    public void setVerifyPrompt(String verifyPrompt) {
        if (mPromptContent != null) {
            mPromptContent.setText(verifyPrompt);
        }
    }

    @Override
    public void setCommonTips(String commonTips) {
        if (mPwdTip != null) {
            mPwdTip.setText(TextUtils.isEmpty(commonTips) ? getBaseActivity().getResources().getString(R.string.jdpay_default_common_tips) : commonTips);
        }
    }

    @Override
    public void setBtnTxt(String btnTxt) {
        if (mSureTv != null) {
            mSureTv.setText(TextUtils.isEmpty(btnTxt) ? getBaseActivity().getResources().getString(R.string.jdpay_default_common_sure_btn) : btnTxt);
        }
    }

    @Override
    public void dismissPopup() {
        // Setting the card to GONE is what arms the backdrop click listener in initListener.
        hideKeyBoard();
        if (mPopLayout != null) {
            mPopLayout.setVisibility(View.GONE);
        }
        if (mPageView != null) {
            hidePageBg(mPageView);
        }
    }

    @Override
    public boolean isNoHistoryBgPage() {
        return isNoHistoryBgPage;
    }

    @Override
    public void showPcPwd() {
        // The long-password mode shows the confirm button. The mobile mode hides it and later
        // triggers it from code when entry finishes.
        setSureBtnVisibility(View.VISIBLE);
        if (record.isLongSecureKeyboardCanUse()) {
            mKeyBoard.setVisibility(View.GONE);
            mPcPwdInput.setVisibility(View.GONE);
            mSecureLongPwdInput.setVisibility(View.VISIBLE);
            // The button state follows any content already held by the secure input, for example
            // when this mode is shown a second time.
            setSureButtonEnable(!TextUtils.isEmpty(mSecureLongPwdInput.getEncryptContent()));
            setLongSecureKeyBord();
        } else {
            mSecureLongPwdInput.setVisibility(View.GONE);
            mKeyBoard.setVisibility(View.VISIBLE);
            mPcPwdInput.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on each call. isFirstInput belongs to that
            // instance, so onPasswordInput fires once per showPcPwd call, on the first text
            // change.
            mPcPwdInput.setEditTextChangeListener(new AbsInput.TextChangeListener() {
                private boolean isFirstInput = true;

                @Override
                public void afterTextChanged(Editable s, String text) {
                    setSureButtonEnable(!TextUtils.isEmpty(text));
                    if (isFirstInput) {
                        isFirstInput = false;
                        if (mPresenter != null) {
                            mPresenter.onPasswordInput();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after, String text) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count, String text) {

                }

                @Override
                public void onFocusChange(View v, boolean hasFocus, String text) {

                }
            });
            mPcPwdInput.showKeyboard();
            mSureBtn.observer(mPcPwdInput);
        }
    }

    @Override
    public void showMobilePwd() {
        // In secure mode, the finish callback in setSecureKeyBord calls performClick on this
        // hidden button, so confirmation still runs through its click listener.
        setSureBtnVisibility(View.GONE);
        if (record.isShortSecureKeyboardCanUse()) {
            mKeyBoard.setVisibility(View.GONE);
            mMobilePwdInput.setVisibility(View.GONE);
            mSecureMobilePwdInput.setVisibility(View.VISIBLE);
            setSecureKeyBord();
        } else {
            mSecureMobilePwdInput.setVisibility(View.GONE);
            mMobilePwdInput.setVisibility(View.VISIBLE);
            mKeyBoard.setVisibility(View.VISIBLE);
            // Completion of the plain mobile input is reported to the presenter as password input.
            mMobilePwdInput.setTextInputListener(new CPMobilePwdInput.TextInputListener() {
                @Override
                public void onTextInputFinished(@NonNull CharSequence content) {
                    if (mPresenter != null) {
                        mPresenter.onPasswordInput();
                    }
                }
            });
            mMobilePwdInput.showKeyboard();
            mSureBtn.setAutoPerformClick(true);
            mSureBtn.observer(mMobilePwdInput);
        }
    }

    private void setSureBtnVisibility(int state) {
        if (mSureBtn != null) {
            mSureBtn.setVisibility(state);
        }
        if (mSureTv != null) {
            mSureTv.setVisibility(state);
        }
    }

    @Override
    public void clearPwd() {
        // All four inputs are cleared whichever mode is active, so switching modes leaves no stale
        // text behind.
        if (mPcPwdInput != null) {
            mPcPwdInput.setText("");
        }
        if (mSecureLongPwdInput != null) {
            mSecureLongPwdInput.clearContent();
            // The button is disabled only if the secure long input reports zero length after
            // clearing.
            if (mSecureLongPwdInput.getInputLength() == 0) {
                setSureButtonEnable(false);
            }
        }
        if (mMobilePwdInput != null) {
            mMobilePwdInput.setText("");
        }
        // A failure here is logged and swallowed, so the clears already done stand and the close
        // or back flow continues.
        try {
            if (mSecureMobilePwdInput != null) {
                mSecureMobilePwdInput.clearContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("RISK_PWD_VERIFY_FRAGMENT_E", "RiskPwdVerifyFragment clearPwd() ", e);
        }
    }

    @Override
    public void setSureButtonEnable(boolean enable) {
        if (mSureBtn != null) {
            mSureBtn.setEnabled(enable);
        }
    }

    @Override
    public String getPcPwd() {
        // With the secure long keyboard usable, this returns the encrypted content, or "" when it
        // is empty. It returns null when that input is hidden or reading it throws; for example,
        // when mobile mode is active the secure long input is GONE, so the result is null.
        // Otherwise it returns the plain input's text unless that input is GONE, which also gives
        // null.
        if (record.isLongSecureKeyboardCanUse()) {
            if (mSecureLongPwdInput != null && mSecureLongPwdInput.getVisibility() == View.VISIBLE && mSecureLongPwdInput != null) {
                try {
                    return TextUtils.isEmpty(mSecureLongPwdInput.getEncryptContent()) ? "" : mSecureLongPwdInput.getEncryptContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("RISK_PWD_VERIFY_FRAGMENT_E", "RiskPwdVerifyFragment getPcPwd() ", e);
                }
            }
            return null;
        } else if (mPcPwdInput != null && mPcPwdInput.getVisibility() != View.GONE) {
            return mPcPwdInput.getText();
        } else {
            return null;
        }
    }

    @Override
    public String getMobilePwd() {
        // The plain input wins when visible; the secure one yields encrypted content or "". This
        // method never returns null, because an exception or the case of no visible input falls
        // through to "".
        if (mMobilePwdInput != null && mMobilePwdInput.getVisibility() == View.VISIBLE) {
            return mMobilePwdInput.getText();
        }
        if (mSecureMobilePwdInput != null && mSecureMobilePwdInput.getVisibility() == View.VISIBLE) {
            try {
                return !TextUtils.isEmpty(mSecureMobilePwdInput.getEncryptContent()) ? mSecureMobilePwdInput.getEncryptContent() : "";
            } catch (Exception e) {
                e.printStackTrace();
                BuryManager.getEllaRia().onException("RISK_PWD_VERIFY_FRAGMENT_E", "RiskPwdVerifyFragment getMobilePwd() ", e);
            }
        } else {
            BuryManager.getEllaRia().e("RISK_PWD_VERIFY_FRAGMENT_E", "RiskPwdVerifyFragment getMobilePwd() 密码为空");
        }
        return "";
    }

    @Override
    public void onResume() {
        // Capture is blocked before super.onResume, so the password screen is protected from the
        // moment it resumes.
        JDPayScreenCapture.forbiddenScreenCapture(getBaseActivity());
        super.onResume();
    }

    @Override
    public void onStop() {
        // Capture is restored only while the activity stays alive; a finishing activity is left as
        // is.
        if (!getBaseActivity().isFinishing()) {
            JDPayScreenCapture.resumeScreenCapture(getBaseActivity());
        }
        super.onStop();
    }

    private void setLongSecureKeyBord() {
        try {
            mSecureLongPwdInput.setKeyboardCallback(new CPSecureLongPwdInput.KeyboardCallback() {

                @Override
                public void onInputAppend(String editable) {
                    // Each callback returns early when the fragment is no longer added, because
                    // keyboard events can arrive after it is detached.
                    if (!isAdded()) {
                        return;
                    }
                    // Appending can only enable the button; onInputDelete recomputes the state
                    // from the current length, for example 1 → 0 disables it.
                    if (mSecureLongPwdInput != null && mSecureLongPwdInput.getInputLength() > 0) {
                        setSureButtonEnable(true);
                    }
                }

                @Override
                public void onInputDelete() {
                    if (!isAdded()) {
                        return;
                    }
                    setSureButtonEnable(mSecureLongPwdInput != null && mSecureLongPwdInput.getInputLength() > 0);
                }

                @Override
                public void onFinish(String editable) {
                    if (!isAdded()) {
                        return;
                    }
                    // With content, finishing on the secure keyboard reports input and calls
                    // payAction directly, without going through the confirm button. With no
                    // content, it only hides the keyboard.
                    if (mPresenter != null && mSecureLongPwdInput != null && mSecureLongPwdInput.getInputLength() > 0) {
                        mPresenter.onPasswordInput();
                        mPresenter.payAction();
                    } else {
                        if(mSecureLongPwdInput!=null){
                            mSecureLongPwdInput.hideKeyboard();
                        }
                    }
                }

                @Override
                public void onDeleteAll() {
                    if (!isAdded()) {
                        return;
                    }
                    setSureButtonEnable(false);
                }
            });
            mSecureLongPwdInput.showKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("RISK_PWD_VERIFY_FRAGMENT_E", "RiskPwdVerifyFragment setLongSecureKeyBord() ", e);
        }

        // Set outside the try block, so this listener is installed even when setting the callback
        // or showing the keyboard throws.
        mSecureLongPwdInput.setEditTextChangeListener(new AbsInput.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s, String text) {
                setSureButtonEnable(!TextUtils.isEmpty(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after, String text) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, String text) {

            }

            @Override
            public void onFocusChange(View v, boolean hasFocus, String text) {

            }
        });
    }

    private void setSecureKeyBord() {
        try {
            // Finishing reports input, then reuses the confirm button's click path, which brings
            // its duplicate-click filter and onSureBtnListener.
            mSecureMobilePwdInput.setFinishCallback(new CPSecureMobilePwdInput.FinishCallback() {
                @Override
                public void onFinish(String editable) {
                    if (!isAdded()) {
                        return;
                    }
                    if (mPresenter != null) {
                        mPresenter.onPasswordInput();
                    }

                    if (mSureBtn != null) {
                        mSureBtn.performClick();
                    }
                }
            });
            mSecureMobilePwdInput.showKeyboard();
        } catch (Throwable e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PayCheckPasswordFragment_setSecureKeyBord_EXCEPTION", "PayCheckPasswordFragment setSecureKeyBord 719 ", e);
        }
    }

    private void notifyKeyboardUiMode() {
        try {
            // ui mode 0 selects the keyboard's day style
            if (UiUtil.getAppBinder() != null && UiUtil.getAppBinder().getUiMode() == 0) {
                KeyboardUiMode.d();
            } else {
                KeyboardUiMode.c();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            //异常打点
            BuryManager.getEllaRia().onException("RISK_PWD_VERIFY_FRAGMENT_E", "RiskPwdVerifyFragment notifyKeyboardUiMode()", e);
        }
    }

    @Override
    public void setPresenter(RiskPwdVerifyContract.Presenter presenter) {
        // Replaces any earlier presenter; the listeners read this field each time they fire, so
        // later events go to the new presenter.
        mPresenter = presenter;
    }
}
