/*
 * Shows the risk-control SMS verification popup and forwards every user action to a presenter,
 * which in turn sets texts, input and button state through the View methods implemented here. The
 * presenter arrives through setPresenter and must be set before onCreate and onViewCreated,
 * otherwise its onCreate and start calls are skipped. onViewCreated binds the views, starts the
 * code widget and wires the listeners before calling start, so the presenter's setters have
 * targets. A custom keyboard is bound to the code input: finishing on it clicks the confirm button
 * when enabled, and a back press first closes that keyboard.
 */
package com.talrinor.payment.quanotor.riskverify.sms;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.riskverify.BaseRiskVerifyFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.widget.CPSmsCheckCode;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;

public class RiskSmsVerifyFragment extends BaseRiskVerifyFragment implements RiskSmsVerifyContract.View {
    /**
     * Popup card; dismissPopup sets it GONE, which is the state the background click handler waits
     * for.
     */
    private ConstraintLayout mPopLayout;
    /**
     * Set through setPresenter and may be null, so each call on it is null-checked.
     */
    private RiskSmsVerifyContract.Presenter mPresenter;
    private KeyboardContainer mKeyBoard;
    private TextView mTitle;
    private TextView mPromptContent;
    private CPSmsCheckCode mSmsCheckCode;
    private JPButton mSureBtn;
    private TextView mSmsCodeTip;
    /**
     * Full-page background; a click on it only acts while the popup is GONE.
     */
    private ConstraintLayout mPageView;
    private ImageView mClose;
    private TextView mSureTv;

    /**
     * isNoHistoryBgPage, read below, is state held by the base fragment from this constructor.
     */
    public RiskSmsVerifyFragment(final int fromType, @NonNull final BaseActivity baseActivity, final boolean isNoHistoryBgPage) {
        super(fromType, baseActivity, isNoHistoryBgPage);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState, @Nullable final Void unused) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned view itself.
        return inflater.inflate(R.layout.jp_pay_fragment_risk_sms_verify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        // Presenter start runs last, after every view is found and every listener attached.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    private void initView(@NonNull final View view) {
        mPageView = view.findViewById(R.id.children_content);
        mPopLayout = view.findViewById(R.id.layout_pop);
        mClose = view.findViewById(R.id.iv_close);
        mTitle = view.findViewById(R.id.text_title);
        mPromptContent = view.findViewById(R.id.text_prompt_content);
        mSmsCodeTip = view.findViewById(R.id.iv_sms_code_tip);
        mSmsCheckCode = view.findViewById(R.id.code_edit);
        mSureBtn = view.findViewById(R.id.btn_sure);
        mSureTv = view.findViewById(R.id.tv_button_text);
        mKeyBoard = view.findViewById(R.id.key_board);

        // Hint and key text are cleared and the keyboard shown before the presenter may set them
        // again through setInputBoxHint or initSMSWidget.
        mSmsCheckCode.getCheckCodeEdit().setHint("");
        mSmsCheckCode.getCheckCodeEdit().setKeyText("");
        mSmsCheckCode.getCheckCodeEdit().showKeyboard();

        if (mSmsCheckCode.getCheckCodeEdit() != null) {
            // Key presses on mKeyBoard then go into the code edit.
            mSmsCheckCode.getCheckCodeEdit().bindKeyboard(mKeyBoard);
        }
        mSmsCheckCode.getCheckCodeEdit().setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_colorLeadWord));
        // Bold font is applied only when the edit exposes its inner EditText.
        EditText inputs = mSmsCheckCode.getCheckCodeEdit().getEditText();
        if(inputs != null){
            FontUtil.applyBold(inputs);
        }
        // Starts the code widget during setup; startCheckSMSCode catches and reports its failures,
        // so view creation goes on.
        startCheckSMSCode();

        // Automatic clicking is turned off; submitting goes through the click listener below,
        // which onKeyFinish also reaches through performClick.
        mSureBtn.setAutoPerformClick(false);
        mSureBtn.observer(mSmsCheckCode.getCheckCodeEdit());

        FontUtil.applyMedium(
                mTitle,
                mSureTv
        );
        // The background is hidden here only when this is not a no-history background page and
        // isBelongToEntrance holds; dismissPopup hides it without these checks.
        if (!isNoHistoryBgPage && isBelongToEntrance()) {
            hidePageBg(mPageView);
        }
    }

    private void initListener() {
        if (mPageView != null) {
            mPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Background clicks only count once the popup is hidden
                    if (mPopLayout != null && mPopLayout.getVisibility() == View.GONE) {
                        if (mPresenter != null) {
                            mPresenter.onPageViewListener();
                        }
                        // The presenter learns of the background click before the page navigates
                        // back.
                        pageBack();
                    }
                }
            });
        }

        if (mPopLayout != null) {
            mPopLayout.setOnClickListener(new View.OnClickListener() {
                // Each listener owns its own DuplicateUtil, so the repeat check on one control
                // does not block another.
                final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    // Tapping the popup card only closes the keyboard.
                    hideKeyBoard();
                }
            });
        }

        if (mClose != null) {
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close reports onCloseListener before clearSmsTip, the reverse of
                    // onBackPressed, then leaves through pressBack.
                    hideKeyBoard();
                    if (mPresenter != null) {
                        mPresenter.onCloseListener();
                        mPresenter.clearSmsTip();
                    }
                    pressBack();
                }
            });
        }

        if (mSmsCheckCode != null) {
            mSmsCheckCode.setOnClickListener(new View.OnClickListener() {
                final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    if (mPresenter != null) {
                        // Clicking the code widget asks the presenter to resend the SMS.
                        mPresenter.onReSendSmsListener();
                    }
                }
            });
        }

        if(mKeyBoard != null) {
            mKeyBoard.setKeyboardCallback(new KeyboardCallback() {

                @Override
                public void onHide() { }

                @Override
                public void onKeyFinish() {
                    // Keyboard finish submits only through an enabled button, so the same
                    // duplicate check and presenter call apply as for a tap.
                    if (mSureBtn != null && mSureBtn.isEnabled()) {
                        mSureBtn.performClick();
                    }
                }

                @Override
                public void onShow() {}
            });
        }

        if (mSmsCheckCode != null && mSmsCheckCode.getCheckCodeEdit() != null) {
            mSmsCheckCode.getCheckCodeEdit().addEditTextChangedListener(new TextWatcher() {
                // Per-watcher flag: onInput reaches the presenter only on the first text change
                // this watcher sees.
                private boolean isFristMessage = true;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    if (isFristMessage) {
                        if (mPresenter != null) {
                            mPresenter.onInput();
                        }
                        isFristMessage = false;
                    }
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
                        // The presenter handles confirming and can read the entered code through
                        // getCheckCode.
                        mPresenter.onSureButtonListener();
                    }
                }
            });
        }
    }

    @Override
    protected boolean onBackPressed() {
        // A visible keyboard uses up the back press: it is hidden and true is returned without
        // telling the presenter.
        if (hideKeyBoard()) {
            return true;
        }
        // Otherwise the tip is cleared and close is reported before the base class handles back.
        if (mPresenter != null) {
            mPresenter.clearSmsTip();
            mPresenter.onCloseListener();
        }
        return super.onBackPressed();
    }

    @Override
    public boolean hideKeyBoard() {
        // True only when the keyboard was showing and got hidden; false leaves the caller to
        // handle the action.
        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        }
        return false;
    }

    @Override
    public void setCommonTips(final String commonTips) {
        if (mSmsCheckCode != null) {
            // The widget's own tip is hidden and the widget is forced visible; the tip text goes
            // to the separate mSmsCodeTip view.
            mSmsCheckCode.hideSmsTip();
            mSmsCheckCode.setVisibility(View.VISIBLE);
        }
        if (mSmsCodeTip != null) {
            mSmsCodeTip.setText(commonTips);
        }
    }

    @Override
    public void clearSMSInput() {
        if (mSmsCheckCode != null) {
            // Empties the entered code by giving the widget an empty string.
            mSmsCheckCode.setCheckCode("");
        }
    }

    @Override
    public void setInputBoxHint(final String hint) {
        if (mSmsCheckCode == null) {
            return;
        }
        // A null or empty hint falls back to jp_pay_smscode, so setInputBoxHint(null) gives the
        // same hint as initSMSWidget.
        if (!TextUtils.isEmpty(hint)) {
            mSmsCheckCode.getCheckCodeEdit().setHint(hint);
        } else {
            mSmsCheckCode.getCheckCodeEdit().setHint(getBaseActivity().getResources().getString(R.string.jp_pay_smscode));
        }
        // Key text is reset after every hint change.
        mSmsCheckCode.getCheckCodeEdit().setKeyText("");
    }

    @Override
    public void setTitle(final String title) {
        if (mTitle != null) {
            // A null or empty title falls back to jp_pay_sms_params_title.
            mTitle.setText(TextUtils.isEmpty(title) ? getBaseActivity().getResources().getString(R.string.jp_pay_sms_params_title) : title);
        }
    }

    @Override
    public void setVerifyPrompt(final String content) {
        if (mPromptContent != null) {
            // Prompt text is set as given with no fallback, so null or empty shows nothing.
            mPromptContent.setText(content);
        }
    }

    @Override
    public void setBtnTxt(final String btnText) {
        if (mSureTv != null) {
            // A null or empty label falls back to jp_pay_sms_params_button.
            mSureTv.setText(TextUtils.isEmpty(btnText) ? getBaseActivity().getResources().getString(R.string.jp_pay_sms_params_button) : btnText);
        }
    }

    @Override
    public void initSMSInput() {
        try {
            if (mSmsCheckCode != null) {
                // Any exception from finish() is printed and reported under
                // RISK_SMS_VERIFY_SMS_CODE_E instead of reaching the presenter.
                mSmsCheckCode.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("RISK_SMS_VERIFY_SMS_CODE_E", "RiskSmsVerifyFragment initSMSInput() ", e);
        }
    }

    @Override
    public void initSMSWidget() {
        if (mSmsCheckCode != null) {
            // Restores the default hint and empty key text, matching setInputBoxHint with an empty
            // hint.
            mSmsCheckCode.getCheckCodeEdit().setHint(getBaseActivity().getResources().getString(R.string.jp_pay_smscode));
            mSmsCheckCode.getCheckCodeEdit().setKeyText("");
        }
    }

    @Override
    public void startCheckSMSCode() {
        try {
            if (mSmsCheckCode != null) {
                // Same error handling as initSMSInput, reported with this method's name.
                mSmsCheckCode.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("RISK_SMS_VERIFY_SMS_CODE_E", "RiskSmsVerifyFragment startCheckSMSCode() ", e);
        }
    }

    @Override
    public String getCheckCode() {
        // Empty string rather than null when the widget is not bound, for example before
        // onViewCreated.
        return mSmsCheckCode != null ? mSmsCheckCode.getCheckCode() : "";
    }

    @Override
    public void setSureButtonDisabled() {
        if (mSureBtn != null) {
            // The enabled state also gates onKeyFinish, so disabling the button blocks keyboard
            // submission too.
            mSureBtn.setEnabled(false);
        }
    }

    @Override
    public void setSureButtonEnabled() {
        if (mSureBtn != null) {
            mSureBtn.setEnabled(true);
        }
    }

    @Override
    public void setPresenter(final RiskSmsVerifyContract.Presenter presenter) {
        // Must run before onCreate for presenter.onCreate to be called.
        mPresenter = presenter;
    }

    @Override
    public boolean isNoHistoryBgPage() {
        return isNoHistoryBgPage;
    }

    @Override
    public void dismissPopup() {
        // The keyboard is closed first, then the popup is set GONE, which lets background clicks
        // act; the background is then hidden whatever isNoHistoryBgPage is.
        hideKeyBoard();
        if (mPopLayout != null) {
            mPopLayout.setVisibility(View.GONE);
        }
        if (mPageView != null) {
            hidePageBg(mPageView);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Runs before onViewCreated, so presenter.onCreate sees no bound views; the view setters
        // null-check their fields for this case.
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }
}
