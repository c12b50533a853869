/*
 * Shows a form for completing a bank card's holder details (validity date, CVV, name, certificate
 * type and number, mobile) and hands the result to a presenter for card binding. onViewCreated
 * runs initView, which finds the views and binds the custom keyboard, and then starts the
 * presenter. When updateView receives a CardInfoModel, it configures each input from the model's
 * cert and card info and attaches text listeners. Every listener ends in updateNextButtonState,
 * which enables the next button only while the checked visible inputs verify. Clicking next saves
 * the certificate and phone through the presenter and calls bindCard. getBankCardInfo builds the
 * request from visible or changed fields only.
 */
package com.talrinor.payment.quanotor.counter.ui.cardInfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.commonbiz.BankCardType;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.JPSingleSelectDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.dialog.TipDialog;
import com.talrinor.payment.quanotor.widget.input.CPBankCardInput;
import com.talrinor.payment.quanotor.widget.input.CPCVVInput;
import com.talrinor.payment.quanotor.widget.input.CPCertIdInput;
import com.talrinor.payment.quanotor.widget.input.CPCertTypeInput;
import com.talrinor.payment.quanotor.widget.input.CPNameInput;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;
import com.talrinor.payment.quanotor.widget.input.CPValidDateInput;
import com.talrinor.payment.quanotor.widget.input.abs.AbsInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 补充银行卡信息页面
 */
public class CardInfoFragment extends CPFragment implements CardInfoContract.View {
    private CPBankCardInput mCardNumInput;
    private CPCVVInput mCvvInput;
    private CPCertTypeInput mCertTypeInput;
    private CPCertIdInput mCertNum;
    private CPNameInput mNameInput;
    private CPValidDateInput mValidDateInput;
    private CPButton mSureBtn;
    private TextView mBottomBrand;
    private KeyboardContainer mKeyBoard;
    /**
     * Built in showErrorDialog when an error carries control entries; onStop drops the reference
     * without dismissing it.
     */
    private PayNewErrorDialog controlDialog;
    private TipDialog cerNumDialog;
    private TipDialog validDateDialog;
    private TipDialog cardHolderDialog;
    /**
     * Tag put on inputs that were prefilled from model data; setCardInfoFocus treats a null tag on
     * the card number and name inputs as "not prefilled" and only then focuses them.
     */
    private String mTagServer = "server";
    private CPTitleBar mTitleBar;
    private TextView mCardTypeTextView;
    private CardInfoContract.Presenter mPresenter;
    private TextView mCommonTip;
    private CPPhoneInput mMobileInput;
    private ViewGroup mProtocolContainer;
    private TextView mProtocolTxt;
    private TextView mProtocolBankTxt;
    private ScrollView mScrollView;
    private TextView mUserTips;
    /**
     * Spacer whose height follows the custom keyboard: set to the keyboard height on show and back
     * to wrap content on hide, so the form can still scroll above the keyboard.
     */
    private View placeholder;
    private int placeholderMaxHeight;
    private ViewGroup itemContainer;
    private TextView mCardPromotionTxtView;

    /**
     * Root view inflated in onCreateView; initView looks up every child from it, so initView must
     * not run before onCreateView has returned.
     */
    private View mView;
    /**
     * Private so that instances come only from newInstance.
     */
    private CardInfoFragment(int content, @NonNull BaseActivity activity) {
        super(content,activity, true);
    }

    public static CardInfoFragment newInstance(int content, @NonNull BaseActivity activity) {
        // The argument bundle stays empty; all displayed data arrives later through updateView.
        Bundle args = new Bundle();
        CardInfoFragment fragment = new CardInfoFragment(content, activity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the first-input events for the certificate number fire once per fragment instance; it
     * is never reset.
     */
    private boolean isCertNumFirst = true;
    /**
     * Certificate number listener: logs the first edit and each time the field becomes empty,
     * moves the keyboard to the mobile input once an ID-type number is complete, and recomputes
     * the button state.
     */
    private final AbsInput.TextChangeListener mIdCardTextChangerListener = new AbsInput.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String originStr) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String originStr) {

        }

        @Override
        public void afterTextChanged(Editable s, String originStr) {
            if(isCertNumFirst){
                BuryWrapper.onEvent("COMPLETE_BANK_INFO5");
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_CERTIFICATE_INPUT", CardInfoFragment.class);
                isCertNumFirst = false;
            }
            // A null originStr counts as length 0, so it is logged as a deletion.
            int length = originStr == null ? 0 : originStr.length();
            if(length == 0){
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_CERTIFICATE_DELETE", CardInfoFragment.class);
            }else{
                // Auto-advance only when the selected type is exactly "ID" and the text has
                // exactly 18 characters; for example, the 18th character of an ID number opens the
                // mobile keyboard, while 17 or 19 characters, or any other type, keep the focus
                // where it is.
                if(mCertTypeInput != null &&
                        "ID".equals(mCertTypeInput.getCertType()) && length == 18){
                    if(mMobileInput != null){
                        mMobileInput.showKeyboard();
                    }
                }
            }
            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String originStr) {

        }
    };
    private boolean isMobileFirst = true;
    /**
     * Mobile listener: logs the first edit and deletions, scrolls the next button into view when
     * the number is complete, and recomputes the button state.
     */
    private final AbsInput.TextChangeListener mMobileNumberTextChangerListener = new AbsInput.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String originStr) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String originStr) {

        }

        @Override
        public void afterTextChanged(Editable s, String originStr) {
            if(isMobileFirst){
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_PHONE_INPUT", CardInfoFragment.class);
                isMobileFirst = false;
            }

            if (originStr != null) {
                // The scroll fires only when originStr is exactly 13 characters long; shorter or
                // longer text does not scroll.
                if (originStr.length() == 13) {
                    scrollToView(mSureBtn);
                }
            }

            int length = originStr == null ? 0 : originStr.length();
            if(length == 0){
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_PHONE_DELETE", CardInfoFragment.class);
            }

            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String originStr) {

        }
    };
    private boolean isNameFirst = true;
    /**
     * Name listener: same first-edit and delete logging as the other fields, followed by a
     * button-state refresh.
     */
    private final AbsInput.TextChangeListener mNameTextChangerListener = new AbsInput.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String originStr) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String originStr) {

        }

        @Override
        public void afterTextChanged(Editable s, String originStr) {
            if(isNameFirst){
                BuryWrapper.onEvent("COMPLETE_BANK_INFO2");
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_NAME_INPUT", CardInfoFragment.class);
                isNameFirst = false;
            }

            int length = originStr == null ? 0 : originStr.length();
            if(length == 0){
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_NAME_DELETE", CardInfoFragment.class);
            }
            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String originStr) {

        }
    };

    /**
     * Validity and CVV listeners only refresh the button; they are attached only when
     * initValidDate or initCVV keep those inputs in use.
     */
    private final AbsInput.TextChangeListener mValidDateTextChangeListener = new AbsInput.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String originStr) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String originStr) {

        }

        @Override
        public void afterTextChanged(Editable s, String originStr) {
            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String originStr) {

        }
    };
    private final AbsInput.TextChangeListener mCvvTextChangeListener = new AbsInput.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String originStr) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String originStr) {

        }

        @Override
        public void afterTextChanged(Editable s, String originStr) {
            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String originStr) {

        }
    };
    
    /**
     * Set to true when the validity input or the name input is put into use, in initValidDate and
     * initName respectively.
     */
    private boolean mHasValidData = false;
    private boolean mHasName = false;
    /**
     * Both start at -1 and are handed to the validity input's bindAction in initView. onDateChange
     * overwrites them later, but ints are passed by value, so those writes do not change what
     * bindAction already received.
     */
    private int curYear = -1;
    private int curMonth =-1;

    @Override
    public void updateView(CardInfoModel model) {
        // Both info objects are dereferenced without checks, so the model must carry non-null bank
        // card and cert info.
        LocalPayConfig.BankCardInfo info = model.getBankCardInfo();
        LocalPayConfig.CertInfo certinfo = model.getCertInfo();
        initTitleBar(model.getTitle());
        initCommonTip(info.getCommonTip());
        initCardTypeTextView(info);
        initCardPromotionTextView(info);
        initCardNum(certinfo, info);
        initValidDate(info);
        initCVV(info);
        initName(certinfo);
        initCertType(certinfo);
        initCertNum(model);
        initMobile(model);
        // initProtocol must run before initSureBtn, because the button text depends on whether the
        // protocol links ended up visible.
        initProtocol(info);
        initSureBtn(model.getBtnText());
        // Runs last so the button state reflects the prefilled values set by the init calls above.
        updateNextButtonState();
    }

    private void initMobile(final CardInfoModel model) {
        LocalPayConfig.BankCardInfo info = model.getBankCardInfo();
        // The original mobile is given to the input separately from the displayed text, which may
        // be replaced below by the card's telephone.
        mMobileInput.setOriginMobile(model.getOriginMobile());
        if (!TextUtils.isEmpty(info.getTelephone())) {
            mMobileInput.setText(info.getTelephone());
            mMobileInput.setTag(mTagServer);
        }
        mMobileInput.setDialogTipEnable(true);
        mMobileInput.setVisibility(View.VISIBLE);
        mMobileInput.setEditTextChangeListener(mMobileNumberTextChangerListener);

        // When the mobile input gains focus, the next button is scrolled into view so it is not
        // hidden by the keyboard.
        mMobileInput.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollToView(mSureBtn);
                }
            }
        });
    }

    private void initProtocol(final LocalPayConfig.BankCardInfo info) {
        // Each of the two links is hidden when its display name is empty. A click does nothing
        // unless the matching URL is non-empty; it then opens the URL and, if a presenter is set,
        // saves the certificate and phone.
        String protocalText = info.getProtocolName();
        if (TextUtils.isEmpty(protocalText)) {
            mProtocolTxt.setVisibility(View.GONE);
        } else {
            mProtocolTxt.setText(protocalText);
            mProtocolTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(info.getProtocolUrl())) {
                        BuryManager.getEllaRia().onClick("CARD_INFO_FRAGMENT_INIT_PROTOCOL_ON_CLICK_C", CardInfoFragment.class);
                        // The cast requires the host activity to be a CounterActivity; any other
                        // host throws ClassCastException here.
                        CounterActivity counterActivity = (CounterActivity) getBaseActivity();
                        // 保存用户信息，用于下次界面还原
                        counterActivity.openUrl(info.getProtocolUrl(), false);
                        if (mPresenter != null) {
                            mPresenter.saveCertInfo(mCertNum.getCertType(), mCertNum.getCertNum());
                            mPresenter.savePhoneNum(mMobileInput.getPhoneNumber());
                        }
                    }
                }
            });
        }

        String mchName = info.getBankProtocolName();
        if (TextUtils.isEmpty(mchName)) {
            mProtocolBankTxt.setVisibility(View.GONE);
        } else {
            mProtocolBankTxt.setText(mchName);
            mProtocolBankTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(info.getBankProtocolURL())) {
                        BuryManager.getEllaRia().onClick("CARD_INFO_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C", CardInfoFragment.class);
                        // 保存用户信息，用于下次界面还原
                        CounterActivity counterActivity = (CounterActivity) getBaseActivity();
                        counterActivity.openUrl(info.getBankProtocolURL(), false);
                        if (mPresenter != null) {
                            mPresenter.saveCertInfo(mCertNum.getCertType(), mCertNum.getCertNum());
                            mPresenter.savePhoneNum(mMobileInput.getPhoneNumber());
                        }
                    }
                }
            });
        }
        // The container is made visible even when both links were hidden above.
        mProtocolContainer.setVisibility(View.VISIBLE);
    }

    private void initCommonTip(String commonTip) {
        if (TextUtils.isEmpty(commonTip)) {
            mCommonTip.setVisibility(View.GONE);
        } else {
            mCommonTip.setText(commonTip);
            mCommonTip.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar(String title) {
        mTitleBar.getTitleTxt().setText(title);
        mTitleBar.getTitleLeftImg().setImageUrl("", 2131233833);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        // The back arrow logs the click and then goes through pressBack.
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("CARD_INFO_FRAGMENT_INIT_TITLE_BAR_ON_CLICK_C", CardInfoFragment.class);
                pressBack();
            }
        });
    }

    private void initCardPromotionTextView(LocalPayConfig.BankCardInfo info) {
        // The discount line is shown only when the card has a non-empty discount description;
        // otherwise it is removed from the layout.
        if (!TextUtils.isEmpty(info.getBankDiscountDesc())) {
            mCardPromotionTxtView.setText(info.getBankDiscountDesc());
            mCardPromotionTxtView.setTextColor(getBaseActivity().getResources().getColor(2131101677));
            mCardPromotionTxtView.setVisibility(View.VISIBLE);
        } else {
            mCardPromotionTxtView.setVisibility(View.GONE);
        }
    }

    private void initCardTypeTextView(final LocalPayConfig.BankCardInfo info) {
        mCardTypeTextView.setText(info.getBankName());
        mCardTypeTextView.setTextColor(getBaseActivity().getResources().getColor(2131100460));
        mCardTypeTextView.setHintTextColor(getBaseActivity().getResources().getColor(2131100460));
    }

    private void initValidDate(final LocalPayConfig.BankCardInfo info) {
        // The input is used only for credit cards whose info asks for validity; in every other
        // case it is set to GONE, and isVerified and getBankCardInfo then skip it.
        if (BankCardType.isCreditCard(info.getBankCardType()) && info.isValidate()) {
            mHasValidData = true;
            mValidDateInput.setEditTextChangeListener(mValidDateTextChangeListener);
        } else {
            mValidDateInput.setVisibility(View.GONE);
        }
    }

    private void initCVV(final LocalPayConfig.BankCardInfo info) {
        // CVV follows the same rule as validity, but with the isCVV flag: credit card and flag
        // both required, otherwise GONE.
        if (BankCardType.isCreditCard(info.getBankCardType()) && info.isCVV()) {
            mCvvInput.setEditTextChangeListener(mCvvTextChangeListener);
            mCvvInput.setVisibility(View.VISIBLE);
            mCvvInput.setDialogTipEnable(true);
        } else {
            mCvvInput.setVisibility(View.GONE);
        }
    }

    private void initCardNum(LocalPayConfig.CertInfo certinfo, LocalPayConfig.BankCardInfo info) {
        // The card number is always display-only here. The masked or full number is chosen by
        // isBankCardMask and is tagged only when non-empty. The action button appears only when
        // the number is editable, and its click reaches the presenter through
        // setCardNumTipOnClickListener.
        if (certinfo.isShowCardNo()) {
            mCardNumInput.setVisibility(View.VISIBLE);
            if (certinfo.isBankCardMask()) {
                if (!StringUtils.isEmpty(info.getBankCardNumMask())) {
                    mCardNumInput.setText(info.getBankCardNumMask());
                    mCardNumInput.setTag(mTagServer);
                }
            } else {
                if (!StringUtils.isEmpty(info.getBankCardNum())) {
                    mCardNumInput.setText(info.getBankCardNum());
                    mCardNumInput.setTag(mTagServer);
                }
            }
            mCardNumInput.setKeyText(getBaseActivity().getResources().getString(2131822730));
            mCardNumInput.setEnabled(false);
            mCardNumInput.setActionButtonVisible(certinfo.isEditCardNo());
            mCardNumInput.setTextColor(getBaseActivity().getResources().getColor(2131100460));
        } else {
            mCardNumInput.setVisibility(View.GONE);
        }
    }

    private void initName(LocalPayConfig.CertInfo certinfo) {
        // Visibility follows isShowNameMask, while the prefilled text is the masked name or the
        // full name depending on isNameMask. The text is tagged only when present, so an empty
        // server value leaves the field untagged and eligible for first focus.
        if (certinfo.isShowNameMask()) {
            mNameInput.setVisibility(View.VISIBLE);
            mHasName = true;
            mNameInput.setKeyText(getString(2131822258));
            mNameInput.setDialogTipEnable(true);
            if (certinfo.isNameMask()) {
                if (!StringUtils.isEmpty(certinfo.getNameMask())) {
                    mNameInput.setText(certinfo.getNameMask());
                    mNameInput.setTag(mTagServer);
                }
            } else {
                if (!TextUtils.isEmpty(certinfo.getFullName())) {
                    mNameInput.setText(certinfo.getFullName());
                    mNameInput.setTag(mTagServer);
                }
            }

            // Editing is allowed only under the edit flag of the active mode: mask mode needs
            // isEditNameMask and full-name mode needs isEditFullName. Otherwise the input is
            // disabled and recoloured, though the text listener is still attached.
            if (certinfo.isNameMask() && certinfo.isEditNameMask()) {
                mNameInput.setEnabled(true);
            } else if (!certinfo.isNameMask() && certinfo.isEditFullName()) {
                mNameInput.setEnabled(true);
            } else {
                mNameInput.setEnabled(false);
                mNameInput.setTextColor(getBaseActivity().getResources().getColor(2131100460));
            }
            mNameInput.setEditTextChangeListener(mNameTextChangerListener);
        } else {
            mNameInput.setVisibility(View.GONE);
        }
    }

    private void initCertType(LocalPayConfig.CertInfo certinfo) {
        if (certinfo.isShowCertType()) {
            mCertTypeInput.setVisibility(View.VISIBLE);
            mCertTypeInput.setEnabled(certinfo.isEditCertType());
            // Choosing a type resets the certificate number input to that type's id and reopens
            // its keyboard; cancelling just reopens the keyboard.
            mCertTypeInput.bindAction(certinfo.getCertTypeList(), certinfo.getDefaultCertType(), new JPSingleSelectDialog.Callback<LocalPayConfig.JDPCertTypeInfo>() {

                @Override
                public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPCertTypeInfo> item) {
                    mCertNum.reSetCertType(item.getId());
                    mCertNum.showKeyboard();
                }

                @Override
                public void onCancel() {
                    mCertNum.showKeyboard();
                }
            });
        } else {
            mCertTypeInput.setVisibility(View.GONE);
        }
    }

    private void initCertNum(final CardInfoModel model) {
        LocalPayConfig.CertInfo certinfo = model.getCertInfo();
        // The masked number is tagged as server data, but the unmasked number is not. In both
        // cases the original certificate number from the model is kept alongside the displayed
        // text.
        if (certinfo.isShowCertNumMask()) {
            mCertNum.setVisibility(View.VISIBLE);
            mCertNum.setCertType(certinfo.getDefaultCertType());
            mCertNum.setDialogTipEnable(true);
            if (certinfo.isCertNumMask()) {
                if (!StringUtils.isEmpty(certinfo.getCertNumMask())) {
                    mCertNum.setText(certinfo.getCertNumMask());
                    mCertNum.setOriginText(model.getOriginCertNum());
                    mCertNum.setTag(mTagServer);
                }
            } else {
                if (!TextUtils.isEmpty(certinfo.getCertNum())) {
                    mCertNum.setText(certinfo.getCertNum());
                    mCertNum.setOriginText(model.getOriginCertNum());
                }
            }

            // Only a masked, editable number is enabled, registered with the next button's
            // observer (cleared again in onStop) and given the text listener. An unmasked number
            // is always display-only, even if it could otherwise be edited.
            if (certinfo.isCertNumMask() && certinfo.isEditCertNumMask()) {
                mCertNum.setEnabled(true);
                mSureBtn.observer(mCertNum);
                mCertNum.setEditTextChangeListener(mIdCardTextChangerListener);
            } else{
                mCertNum.setEnabled(false);
                mCertNum.setTextColor(getBaseActivity().getResources().getColor(2131100460));
            }

            mCertNum.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        scrollToView(mSureBtn);
                    }
                }
            });
        } else {
            mCertNum.setVisibility(View.GONE);
        }
    }

    private void initKeyBoard() {
        // Starting height for the spacer, replaced by the real keyboard height the first time the
        // keyboard is shown.
        placeholderMaxHeight = getBaseActivity().getResources().getDimensionPixelSize(2131165902);
        mKeyBoard.setKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onShow() {
                if (placeholder != null) {
                    placeholderMaxHeight = mKeyBoard.getHeight();
                    placeholder.getLayoutParams().height = placeholderMaxHeight;
                    placeholder.requestLayout();
                }
            }

            @Override
            public void onHide() {
                if (placeholder != null) {
                    placeholder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    placeholder.requestLayout();
                }
            }

            // The keyboard's finish key clicks next only while the button is enabled, so it cannot
            // skip the validation that updateNextButtonState applies.
            @Override
            public void onKeyFinish() {
                if (mSureBtn != null) {
                    boolean enabled = mSureBtn.isEnabled();
                    if (enabled) {
                        mSureBtn.performClick();
                    }
                }
            }
        });
    }

    /**
     * 不可见的输入框视为已通过校验
     */
    private boolean isVerified(AbsInput<?> input) {
        // A null input passes, so a missing view never blocks the button.
        if (input == null) {
            return true;
        }
        View parent = (View) input.getParent();
        // && binds tighter than ||, so this reads as (parent present and not VISIBLE) or input not
        // VISIBLE. For example, a GONE CVV input passes without being checked, and so does a
        // VISIBLE input inside a GONE row.
        if (parent != null && parent.getVisibility() != View.VISIBLE || input.getVisibility() != View.VISIBLE) {
            return true;
        }
        return input.verify();
    }

    private void updateNextButtonState() {
        // Short-circuit chain: the first failing input stops further verify calls. The validity
        // date and card number inputs are not part of this check. With an empty but visible mobile
        // input, the button ends up disabled even if everything else verifies.
        boolean flag = true;
        flag = flag && isVerified(mCertNum);
        flag = flag && isVerified(mMobileInput);
        flag = flag && isVerified(mNameInput);
        flag = flag && isVerified(mCvvInput);
        mSureBtn.setEnabled(flag);
    }

    /**
     * 延时滚动，使目标控件不被底部遮挡
     */
    private void scrollToView(final View view) {
        if (view != null && mScrollView != null) {
            // The 300 ms delay lets a pending layout change, such as the keyboard spacer growing,
            // settle before measuring. The view's window y is compared with the scroll height
            // minus 10. For example, with a height of 1000 the threshold is 990; a button at
            // window y 1200 with a bottom of 1300 scrolls by 310. The array starts at -1, so an
            // unfilled location never scrolls.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int scrollHeight = mScrollView.getHeight();
                    int adapterTopHeight = scrollHeight - 10;
                    int topTemp = view.getBottom();
                    int outWindwow[] = new int[]{-1, -1};
                    view.getLocationInWindow(outWindwow);
                    if (outWindwow[1] > adapterTopHeight) {
                        mScrollView.smoothScrollBy(0, topTemp - adapterTopHeight);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void initView() {
        itemContainer = (ViewGroup) mView.findViewById(R.id.jp_pay_cardinfo_container);
        mKeyBoard = mView.findViewById(R.id.jp_pay_keyboard_container);
        placeholder = mView.findViewById(R.id.view_placeholder);
        mSureBtn = mView.findViewById(R.id.jp_pay_sure_btn);
        mBottomBrand = mView.findViewById(R.id.jp_pay_bottom_brand);
        mTitleBar = mView.findViewById(R.id.fragment_titlebar);
        mCommonTip = mView.findViewById(R.id.jp_pay_common_tip);
        mCardTypeTextView = mView.findViewById(R.id.jp_pay_card_type_content);
        mCardPromotionTxtView = mView.findViewById(R.id.cp_pay_bank_promotion);

        mCardNumInput = mView.findViewById(R.id.jp_pay_card_num);
        mCardNumInput.bindKeyboard(mKeyBoard);
        mCardNumInput.setKeyboardMode(3);

        mValidDateInput = mView.findViewById(R.id.jp_pay_valid_date);
        // The validity input uses a picker rather than the keyboard. Both a confirmed date and a
        // cancel move the focus on to the next field.
        mValidDateInput.bindAction(curYear,curMonth, new CPValidDateInput.ChangeListener() {
            @Override
            public void onDateChange(int year, int month) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_VALIDITY_OK", CardInfoFragment.class);
                curYear = year;
                curMonth = month;
                setCardInfoFocusExceptValidData();
            }

            @Override
            public void onCancel() {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_VALIDITY_CANCEL", CardInfoFragment.class);
                setCardInfoFocusExceptValidData();
            }
        });

        mCvvInput =  mView.findViewById(R.id.jp_pay_cvv);
        mCvvInput.bindKeyboard(mKeyBoard);
        mCvvInput.setKeyboardMode(3);

        mCertTypeInput = mView.findViewById(R.id.jp_pay_cert_type);
        mCertNum = mView.findViewById(R.id.jp_pay_cert_num);
        mCertNum.bindKeyboard(mKeyBoard);

        mNameInput =  mView.findViewById(R.id.jp_pay_name);
        // The name input is not bound to the custom keyboard, which is why hideKeyboard and
        // onBackPressed hide its own keyboard separately.
        mMobileInput = mView.findViewById(R.id.jp_pay_mobile);
        mMobileInput.bindKeyboard(mKeyBoard);
        mMobileInput.setKeyboardMode(3);

        mProtocolContainer = mView.findViewById(R.id.cp_pay_bank_protocol_container);
        mProtocolTxt = mView.findViewById(R.id.cp_pay_bank_protocol_txt);
        mProtocolBankTxt = mView.findViewById(R.id.cp_pay_bank_protocol_txt_area);
        mScrollView = mView.findViewById(R.id.scrollview);
        mUserTips = mView.findViewById(R.id.cfi_tip);

        initKeyBoard();
    }

    @Override
    public void showUserTips(@NonNull String userTips) {
        mUserTips.setVisibility(View.VISIBLE);
        mUserTips.setText(userTips);
    }

    @Override
    public void hiddenUserTips() {
        mUserTips.setVisibility(View.GONE);
    }

    @Override
    public void clickBlankHideKeyBoard() {
        if (mTitleBar != null) {
            mTitleBar.getTitleLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                }
            });
        }
        if (itemContainer != null) {
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setCardNumTipOnClickListener() {
        // The card number's action button is active only while a presenter is set; it logs and
        // asks the presenter to change the card number.
        mCardNumInput.setActionButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("CARD_INFO_FRAGMENT_SET_CARD_NUM_TIP_ON_CLICK_LISTENER_ON_CLICK_C", CardInfoFragment.class);
                    mPresenter.modifyCardNo();
                }
            }
        });
    }

    @Override
    public void setNextButtonOnClickListener() {
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_NEXT", CardInfoFragment.class, true);
                nextStep();
            }
        });
    }

    private void initSureBtn(String buttonDesc) {
        // When at least one protocol link is visible, a resource string is put in front of the
        // button text; otherwise the text from the model is used as is.
        if (mProtocolTxt.getVisibility() == View.VISIBLE ||
                mProtocolBankTxt.getVisibility() == View.VISIBLE) {
            String title = getBaseActivity().getResources().getString(2131822648)
                    + buttonDesc;
            mSureBtn.setText(title);
        } else {
            mSureBtn.setText(buttonDesc);
        }
    }

    private void nextStep() {
        // The current certificate and phone are saved before bindCard, so the presenter has the
        // latest values when it builds the request.
        if (mPresenter != null) {
            mPresenter.saveCertInfo(mCertNum.getCertType(), mCertNum.getCertNum());
            mPresenter.savePhoneNum(mMobileInput.getPhoneNumber());
        }
        if (mPresenter != null) {
            mPresenter.bindCard();
        }
    }

    private void hideKeyboard() {
        if (mKeyBoard != null) {
            mKeyBoard.hide();
        }
        if (mNameInput != null) {
            mNameInput.hideKeyboard();
        }
    }

    @Override
    public void setCardInfoFocus() {
        if (mCardNumInput.getVisibility() == View.VISIBLE && mCardNumInput.isEnabled() && mCardNumInput.getTag() == null) {
            mCardNumInput.showKeyboard();

        } else if (mValidDateInput.isShown() &&
                mValidDateInput.isEnabled() && !mValidDateInput.verify()) {
            mKeyBoard.hide();
            mValidDateInput.showAction();

        } else if (mValidDateInput.getVisibility() == View.VISIBLE &&
                mCvvInput.getVisibility() == View.VISIBLE &&
                mCvvInput.isEnabled()) {
            mCvvInput.showKeyboard();
        }
        else if (mNameInput.getVisibility() == View.VISIBLE && mNameInput.isEnabled() && mNameInput.getTag() == null) {
            mNameInput.showKeyboard();
        } else if(mCertNum.getVisibility() == View.VISIBLE && mCertNum.isEnabled()){
            mCertNum.showKeyboard();
        } else if (mMobileInput.getVisibility() == View.VISIBLE && mMobileInput.isEnabled()) {
            mMobileInput.showKeyboard();
        }
    }

    /**
     * 有效期选择完成后，将焦点移到下一个输入项
     */
    public void setCardInfoFocusExceptValidData() {
        // Same order as setCardInfoFocus, but without the card number and validity steps. Here the
        // name branch ignores the server tag, so a prefilled editable name still takes the focus.
        if (mValidDateInput.getVisibility() == View.VISIBLE && mCvvInput.getVisibility() == View.VISIBLE && mCvvInput.isEnabled()) {
            mCvvInput.showKeyboard();
            BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_CVV2_INPUT", CardInfoFragment.class);
        }
        else if (mNameInput.getVisibility() == View.VISIBLE && mNameInput.isEnabled()) {
            mNameInput.showKeyboard();
        }
        else if(mCertNum.getVisibility() == View.VISIBLE && mCertNum.isEnabled()){
            mCertNum.showKeyboard();
        }
        else if (mMobileInput.getVisibility() == View.VISIBLE && mMobileInput.isEnabled()) {
            mMobileInput.showKeyboard();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Back first closes the name input's keyboard. If the custom keyboard is showing, back
        // only hides it and is consumed. Otherwise the presenter may consume the event, and if it
        // does not, or no presenter is set, default handling applies.
        if (mNameInput != null) {
            mNameInput.hideKeyboard();
        }
        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        } else {
            if (mPresenter == null) {
                BuryManager.getEllaRia().e("CARDINFOFRAGMENT_ERROR", "CardInfoFragment onBackPressed() mPresenter == null");
                return super.onBackPressed();
            }
            BuryManager.getEllaRia().i("CARDINFOFRAGMENT_INFO", "CardInfoFragment onBackPressed() click");
            if (mPresenter.onBackPressed()) {
                return true;
            } else {
                return super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this page is shown, the window pans instead of resizing for the soft keyboard;
        // onStop changes this setting again.
        BuryManager.getEllaRia().onPage("PAY_BANK_COMPLETE_PAGE_OPEN", CardInfoFragment.class, true);
        Window window = getBaseActivity().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void param) {
        // The inflated root is kept in mView because initView reads every view from it.
        mView = inflater.inflate(2131494260, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs before the presenter starts, so the views exist when the presenter calls
        // back into this fragment.
        super.onViewCreated(view, savedInstanceState);
        BuryWrapper.onEvent("COMPLETE_BANK_INFO_START");
        // 初始化View
        initView();
        // 初始化数据
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page-close event pairs with the page-open event logged in onCreate.
        BuryManager.getEllaRia().onPage("PAY_BANK_COMPLETE_PAGE_CLOSE", CardInfoFragment.class);

    }

    @Override
    public void onStop() {
        // Closes the validity picker and switches the window to resize mode with the soft keyboard
        // always hidden. Only when the activity is not finishing are the dialogs dismissed, the
        // control dialog reference dropped and the button's observer on the certificate number
        // cleared.
        if (mValidDateInput != null) {
            mValidDateInput.hideAction();
        }
        Window window = getBaseActivity().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (!getBaseActivity().isFinishing()) {
            if (controlDialog != null) {
                controlDialog = null;
            }
            if (cerNumDialog != null) {
                cerNumDialog.dismiss();
                cerNumDialog = null;
            }
            if (validDateDialog != null) {
                validDateDialog.dismiss();
                validDateDialog = null;
            }
            if (cardHolderDialog != null) {
                cardHolderDialog.dismiss();
                cardHolderDialog = null;
            }
            if (mSureBtn != null) {
                mSureBtn.clearObserver();
            }
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The end event is logged on every pause; the start event is logged once, in
        // onViewCreated.
        BuryWrapper.onEvent("COMPLETE_BANK_INFO_END");
    }

    @Override
    public void setPresenter(CardInfoContract.Presenter presenter) {
        // The presenter stays null until this is called, and every use of mPresenter in this class
        // checks for null first.
        this.mPresenter = presenter;
    }

    @Override
    public PayBizData.BankCardInfo getBankCardInfo(CardInfoModel model) {
        // Assembles the request. The certificate type is always read from the type input, while
        // the other fields are added only when visible, editable or changed relative to the model.
        LocalPayConfig.CertInfo certInfo = model.getCertInfo();
        LocalPayConfig.BankCardInfo bankCardInfo = model.getBankCardInfo();
        // 组装银行卡信息，提交新增的信息
        PayBizData.CertInfo reCertInfo = new PayBizData.CertInfo();
        reCertInfo.setCertType(mCertTypeInput.getCertType());

        // The number is sent only when the input is visible, the masked number is marked editable,
        // and the model reports it as changed.
        if (mCertNum.getVisibility() == View.VISIBLE &&
                certInfo.isEditCertNumMask() &&
                model.isCertNumChanged(mCertNum.getCertNum())) {
            reCertInfo.setCertNum(mCertNum.getCertNum());
        }

        // A name held by the model takes priority. Otherwise the typed name is sent only when the
        // active mode allows editing and the text differs from the server value; for example, a
        // masked "A**" edited to "Abc" is sent, while an unchanged "A**" is not.
        if (!TextUtils.isEmpty(model.getName())) {
            reCertInfo.setFullName(model.getName());
        } else if (mNameInput.getVisibility() == View.VISIBLE) {
            if (certInfo.isNameMask()
                    && certInfo.isEditNameMask()
                    && !mNameInput.getText().equals(certInfo.getNameMask())) {
                reCertInfo.setFullName(mNameInput.getText());
            }
            if (!certInfo.isNameMask()
                    && certInfo.isEditFullName()
                    && !mNameInput.getText().equals(certInfo.getFullName())) {
                reCertInfo.setFullName(mNameInput.getText());
            }
        }
        PayBizData.BankCardInfo newBankcardInfo =
                new PayBizData.BankCardInfo();
        newBankcardInfo.setCertInfo(reCertInfo);

        // The phone is sent only when the model reports it as different from the original mobile.
        if (model.isMobileChanged(mMobileInput.getPhoneNumber())) {
            newBankcardInfo.setTelephone(mMobileInput.getPhoneNumber());
        }
        if (mValidDateInput.getVisibility() == View.VISIBLE) {
            newBankcardInfo.setValidYear(mValidDateInput.getYear());
            newBankcardInfo.setValidMonth(mValidDateInput.getMonth());
        }

        if (mCvvInput.getVisibility() == View.VISIBLE) {
            newBankcardInfo.setCvv2(mCvvInput.getText());
        }
        // Card number, bank code and card type are copied only when the model holds a non-empty
        // card number.
        if (!TextUtils.isEmpty(model.getCardNum())) {
            newBankcardInfo.setBankCardNum(model.getCardNum());
            newBankcardInfo.setBankCodeEn(bankCardInfo.getBankCodeEn());
            newBankcardInfo.setBankCardType(bankCardInfo.getBankCardType());
        }
        return newBankcardInfo;
    }

    @Override
    public void showBottomBrand(@Nullable String brandName) {
        // A null or empty brand name leaves the current text untouched.
        if (mBottomBrand != null) {
            if (!TextUtils.isEmpty(brandName)) {
                mBottomBrand.setText(brandName);
            }
        }
    }

    @Override
    public void showErrorDialog(String errorDesc, LocalControlInfo control) {
        // The error is always logged first.
        BuryManager.getEllaRia().e("CARDINFOFRAGMENT_ERROR","CardInfoFragment showErrorDialog() message=" + errorDesc + " control=" + control + " ");
        // Because of precedence, this reduces to: non-empty text with no control or an empty
        // control list results in a toast. A non-empty control list builds a control dialog and
        // passes it to the activity. Empty text with no control entries is only logged.
        if (!TextUtils.isEmpty(errorDesc) && (control == null || control != null && ListUtil.isEmpty(control.getControlList()))) {
            ToastUtil.showText(errorDesc);
        } else {
            if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                CounterActivity counterActivity = (CounterActivity) getBaseActivity();
                counterActivity.initDialogBury(control);
                // Main-button clicks in the dialog go to the presenter together with the chosen
                // error entry, and the keyboard is hidden as soon as the dialog appears.
                controlDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
                controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                    @Override
                    public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                        if (mPresenter != null) {
                            mPresenter.controlBtnClick(control, errorInfo);
                        }
                    }
                    @Override
                    public void onShow() {
                        mKeyBoard.hide();
                    }
                    @Override
                    public void onDismiss() {
                    }
                });
                counterActivity.processErrorControl(errorDesc, control, controlDialog);
            } else {
                BuryManager.getEllaRia().e("CARDINFOFRAGMENT_ERROR","CardInfoFragment showErrorDialog() control == null || ListUtil.isEmpty(control.controlList)");
            }
        }
    }
}
