/*
 * Runs a two-page bank card binding screen. The first page takes a card number, which is typed,
 * filled by OCR, or chosen from a quick-bind bank list that can be searched. The second page
 * collects the remaining card and identity fields and submits them. The fragment is the View side
 * of CardOptimizeContract: the presenter drives it through interface methods such as initCard,
 * initCardInfo and showQuickToCardList, and the fragment calls back to look up the card, save
 * entered values and bind. Shared flags (isSecondPage, isSearchPage, isSearchActivate,
 * isQuickCardSpread, cardNumType) decide which views each step shows. presenter.start() runs from
 * onViewCreated only if setPresenter was called first.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.sdk.handler.JDHandler;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.branorio.system.SystemInfo;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.commonbiz.BankCardType;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.search.BindCardSearchDelegate;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.search.BindCardSearchListener;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.BindCardDisResultData;
import com.talrinor.payment.quanotor.ocr.OcrManager;
import com.talrinor.payment.quanotor.util.BackgroundUtil;
import com.talrinor.payment.quanotor.util.CheckUtil;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.DateUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.UdcUtil;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.JPSelectorView;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.JPListDialog;
import com.talrinor.payment.quanotor.widget.dialog.JPSingleSelectDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPBankCardInput;
import com.talrinor.payment.quanotor.widget.input.CPCVVInput;
import com.talrinor.payment.quanotor.widget.input.CPCertIdInput;
import com.talrinor.payment.quanotor.widget.input.CPCertTypeInput;
import com.talrinor.payment.quanotor.widget.input.CPNameInput;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;
import com.talrinor.payment.quanotor.widget.input.CPSearchInput;
import com.talrinor.payment.quanotor.widget.input.CPTypeSelectInput;
import com.talrinor.payment.quanotor.widget.input.CPValidDateInput;
import com.talrinor.payment.quanotor.widget.input.abs.AbsInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds both binding pages in one view tree and switches between them by toggling visibility. Many
 * helpers return early on isSecondPage, so first-page layout code cannot leak onto the second
 * page.
 */
public class CardOptimizeFragment extends CPFragment implements CardOptimizeContract.View {
    private static final String TAG = "CardOptimizeFragment";

    /**
     * Values for cardNumType. showComplexCardNum and showSimpleCardNum each return at once when
     * the type already matches, so a layout is applied only on a real change. NORMAL is set on the
     * second page so that either first-page layout applies again on return.
     */
    private static final int CARD_NUM_TYPE_NORMAL = 0;

    private static final int CARD_NUM_TYPE_SIMPLE = 1;

    private static final int CARD_NUM_TYPE_COMPLEX = 2;

    /**
     * Set in onViewCreated so that the first layout call after the view is rebuilt is never
     * skipped by the "already in this mode" check.
     */
    private static final int CARD_NUM_TYPE_INIT = -1;
    /**
     * Pixel sizes are converted once at construction. The two hint sizes are passed as pixels to
     * FontUtil.applyHintRegular, and the gap is passed to setActionButtonGap on the first page.
     */
    private final int hintTextSize17dp = ConvertUtil.dip2px(17);
    private final int hintTextSize15dp = ConvertUtil.dip2px(15);
    private final int bankCardActionButtonGapSize = ConvertUtil.dip2px(24);
    private View mView;
    // 银行卡输入框容器
    private View mBankCardInputContainer;
    private CPBankCardInput mBankCardInput;
    private CPButton mNextBtn;
    private TextView mCheckCardBtn;
    private TextView mSupportBankView;
    /**
     * 姓名
     */
    private CPNameInput mNameInput;
    /**
     * 手机号
     */
    private CPPhoneInput mMobileInput;
    /**
     * 标记由服务端回填的输入框
     */
    private String mTagServer = "server";
    /**
     * 信用卡
     */
    private CPValidDateInput mValidDateInput;
    /**
     * 信用卡
     */
    private CPCVVInput mCvvInput;
    /**
     * 证件号
     */
    private CPCertIdInput mCertNum;
    private CPTypeSelectInput mOccupationInput;
    private CPTypeSelectInput mRevenueInput;
    /**
     * 证件
     */
    private CPCertTypeInput mCertTypeInput;
    /**
     * 本人真实姓名
     */
    private CPNameInput mRealNameInput;
    private TextView mCommonTip;
    /**
     * True when the card info's common tip is empty. In that case showRealnameTip always hides
     * mCommonTip instead of showing the age-based message.
     */
    private boolean isRealNameBankCardPay;
    /***
     * 头部banner
     **/
    private boolean topBannerVisibility;
    private TextView topBanner;
    private TextView mTitle;
    /**
     * 点击确认按钮后显示卡的详细信息
     */
    private TextView mCardTypeTextView;
    /**
     * mCardPromotionFrame 包含 营销活动 + 银行校验失败的错误信息 可以被隐藏
     **/
    private ViewGroup mCardPromotionFrame;
    /**
     * 营销活动 显示用
     */
    private TextView mCardPromotionTxtView;
    private View mBack;
    private View mHelp;
    private View mUserTipsIcon;
    private TextView mUserTips;
    private KeyboardContainer mKeyBoard;
    private CPDialog tipDialog;
    /**
     * Makes the real-name tip dialog appear at most once per created view; onViewCreated resets it
     * to false.
     */
    private boolean mDialogShowedBefore;
    private TextView mMarketTips;
    // 配置默认支付方式
    private JPSelectorView defaultChannelSelector;
    // 协议
    private ViewGroup mProtocolContainer;
    private TextView mProtocolPrefix;
    // 协议文案
    private TextView mProtocolTxt;
    private TextView mProtocolBankTxt;
    private TextView mProtocolBaiTiaoTxt;
    private CheckBox mProtocolBtCheckBox;
    /**
     * True while the completion (second) page is shown. It blocks first-page helpers such as
     * showComplexCardNum, toBindCardInputHasQuick, spreadQuickCard and
     * setSearchPageVisibility(VISIBLE).
     */
    private boolean isSecondPage;


    /**
     * 页面滚动容器
     */
    private NestedScrollView scrollContainer;
    /**
     * 查看可用优惠
     */
    private TextView mBindCardDiscountTxt;
    /**
     * 智能绑卡
     */
    private LinearLayout mQuickToCardLayout;

    private QuickCardSupportAdapter mQuickCardAdapter;
    /**
     * 智能绑卡标题栏
     **/
    private ViewGroup mQuickToCardTitleLayout;
    private TextView mQuickToCardTitleTxt;
    private TextView mQuickToCardTipTxt;
    private RecyclerView mQuickToCardRecycler;
    private TextView mSearchBtn;
    private ImageView mSpreadImg;
    private ConstraintLayout mSearchLayout;
    private CPSearchInput mSearchInput;
    private View mSearchInputShadowView;
    private TextView mSearchCancel;
    private ConstraintLayout mSuspension;
    private View mSearchInclude;
    private TextView mBindCardTipShow;
    private TextView mBindCardTipSub;
    private TextView mCardNumberHelp;
    private View mBindCardTopGap;
    private View mBottomLayout;
    /**
     * Created in the constructor with the same record key and activity; initView passes it the
     * root view, and toSearch/showSearchState start it with the bank list.
     */
    private final BindCardSearchDelegate searchDelegate;
    private CardOptimizeContract.Presenter mPresenter;
    /**
     * isSearchPage means the search result page is shown; isSearchActivate means the search box
     * row is open. showSearch uses both to restore the right search state.
     */
    private boolean isSearchPage = false;
    private boolean isSearchActivate = false;
    /**
     * Used by ScrollTask: the screen height is captured once in initKeyBoard, and
     * placeholderMaxHeight is replaced by the keyboard height each time the keyboard shows.
     */
    private int displayHeight;
    private int placeholderMaxHeight;
    private View placeholder;
    private final PayData mPayData;
    /**
     * Set by cancelNameChangeListener before another page is opened. The next real-name text
     * change then skips the tip dialog once and clears the flag, so text restored on return does
     * not pop the dialog.
     */
    private boolean mBackFromBankList;
    private ViewGroup itemContainer;
    /**
     * A single static UI handler is shared by all instances. It is used to post work from other
     * threads and to post ScrollTask after the keyboard shows.
     */
    private static JDHandler UI_HANDLER = JDHandler.createUiHandler();


    /**
     * Private so that instances come only from create(). PayData is held in a final field rather
     * than in the arguments Bundle.
     */
    private CardOptimizeFragment(int recordKey, @NonNull final BaseActivity activity,
                                 @NonNull PayData payData) {
        super(recordKey, activity, true);
        searchDelegate = new BindCardSearchDelegate(recordKey, activity);
        mPayData = payData;
    }

    /**
     * The arguments Bundle is empty; all inputs travel through the constructor, so nothing is
     * placed in the arguments for the fragment to read back.
     */
    public static CardOptimizeFragment create(int recordKey, @NonNull final BaseActivity activity,
                                              @NonNull PayData payData) {
        Bundle args = new Bundle();
        CardOptimizeFragment fragment = new CardOptimizeFragment(recordKey, activity, payData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Last date chosen in the validity picker; -1 means none yet. initView passes the current
     * values to bindAction, and onDateChange stores each new choice.
     */
    private int curYear = -1;
    private int curMonth = -1;

    /**
     * 在主线程直接执行，否则投递到 UI handler
     */
    private static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    @Override
    public void backfillCardNo(final String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            String toast = AppHelper.sAppContext.getString(2131822796);
            ToastUtil.showText(toast);
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment backfillCardNo() OCR识别回填卡号 TextUtils.isEmpty(cardNo) toast= " + toast);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBankCardInput.setText(cardNo);
                EditText edt = mBankCardInput.getEditText();
                // setText has already run cardTextWatcher, which may have left the second page
                // when the number is invalid. This branch makes sure the first page is shown and
                // focused for any OCR result.
                if (CardOptimizeFragment.this.isSecondPage) {
                    hideNextStep();
                    edt.requestFocus();
                }
                edt.setSelection(edt.length());
            }
        });

        if (!CheckUtil.isBankCard(cardNo)) {
            String toast = AppHelper.sAppContext.getString(2131824656);
            ToastUtil.showText(toast);
            BuryManager.getEllaRia().w("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment backfillCardNo() OCR识别回填卡号 !CheckUtil.isBankCard(cardNo) toast= " + toast);
        }
    }


    @Override
    public void initCardInfo(CardOptimizeModel mCardOptimizeModel) {
        showSecondPage(mCardOptimizeModel);
    }

    @Override
    public void setPresenter(CardOptimizeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initCard(CardOptimizeModel mModel) {
        CardOptimizeModel tempModel = mModel;
        if (tempModel.getDefaultBankCardInfo() != null) {
            isCreditNewCard = true;
        }
        LocalPayConfig.CertInfo certInfo = tempModel.getCertInfo();
        initRealName(certInfo);
        // 初始化证件类型
        initCertType(certInfo);
        // 初始化银行卡号
        initBankCard(mModel);
        initCheckCardBtn(getResourceString(2131822702));
        initSupportBank(tempModel.getH5Url());
        showFirstPage(true);
        initOcr();
    }

    @Override
    public String getResourceString(int resId) {
        return getBaseActivity().getResources().getString(resId);
    }

    /**
     * 是否带有默认银行卡信息
     */
    private boolean isCreditNewCard;

    @Override
    public void initCreditCardInfo(CardOptimizeModel mModel) {
        CardOptimizeModel tempModel = mModel;
        if (tempModel == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment initCreditCardInfo() model == null ");
            return;
        }
        hideKeyboard();
        mCheckCardBtn.setVisibility(View.VISIBLE);
        mSupportBankView.setVisibility(View.GONE);

        setNextStepGroupViewVisibility(View.GONE);

        initCardTypeView(mModel.getDefaultBankCardInfo());
    }

    /**
     * 设置标题
     *
     * @param title   标题
     * @param helpUrl 帮助页url
     */
    @Override
    public void initTitleBar(String title, final String helpUrl) {
        mTitle.setText(title);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_CLOSE_UV", CardOptimizeFragment.class);
                if (isSecondPage) {
                    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_COMPLETE_CLOSE_UV", CardOptimizeFragment.class);
                }
                pressBack();
            }
        });
        if (CheckUtil.isURL(helpUrl)) {
            mHelp.setVisibility(View.VISIBLE);
        } else {
            mHelp.setVisibility(View.GONE);
            BuryManager.getEllaRia().w("CARD_OPTIMIZE_FRAGMENT_SHOW_REVENUE_INPUT_E", "CardOptimizeFragment initTitleBar() !CheckUtil.isURL(helpUrl) helpUrl = " + helpUrl);
        }
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK_HELPCENTER", CardOptimizeFragment.class);
                ((CounterActivity) getBaseActivity()).openUrl(helpUrl, false);
            }
        });
    }

    /**
     * 输入卡号提示的字体设置
     */
    private void applyBankcardFont(boolean noNeedShowPlaceHolder) {
        final int textSizeSp;
        final int noNeedShowPlaceHolderTextSize14Sp;
        final int placeHolderTextSizePx;
        if (ElderHelper.isElderMode()) {
            textSizeSp = 16;
            noNeedShowPlaceHolderTextSize14Sp = 21;
            placeHolderTextSizePx = hintTextSize17dp;
        } else {
            textSizeSp = 14;
            noNeedShowPlaceHolderTextSize14Sp = 19;
            placeHolderTextSizePx = hintTextSize15dp;
        }
        EditText editText = mBankCardInput.getEditText();
        if (noNeedShowPlaceHolder) {
            mBankCardInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    textSizeSp);
            mBankCardInput.setEditTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL));

            FontUtil.clearHintSpan(editText);
        } else {
            mBankCardInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    noNeedShowPlaceHolderTextSize14Sp);
            UdcUtil.apply(getBaseActivity(), mBankCardInput);
            FontUtil.applyHintRegular(placeHolderTextSizePx, editText);
        }
    }

    /**
     * Prefills the encrypted card number when present and sets the hint for the current focus. The
     * input stays editable only when isEditIndexCardNo is true; in that case the check button
     * starts enabled only if there is text. cardTextWatcher is attached after the prefill, so the
     * prefill does not trigger it.
     */
    private void initBankCard(CardOptimizeModel model) {
        LocalPayConfig.CertInfo certInfo = model.getCertInfo();

        if (!TextUtils.isEmpty(certInfo.getEncryptCardNo())) {

            mBankCardInput.setText(certInfo.getEncryptCardNo());
        }
        refreshCardHint(model, mBankCardInput.hasFocus());
        if (certInfo.isEditIndexCardNo()) {
            mCheckCardBtn.setEnabled(!TextUtils.isEmpty(mBankCardInput.getText()));
            mBankCardInput.setEnabled(true);
        } else {
            mBankCardInput.setEnabled(false);
        }

        mBankCardInput.addEditTextChangedListener(cardTextWatcher);
    }

    /**
     * Picks the hint in three steps. Focus chooses between the in-focus and out-of-focus messages.
     * A forced spec hint replaces that choice when it is non-empty. An empty result falls back to
     * a string resource. Example: hasFocus=false, force=true and an empty spec message give
     * getBindCardMessageOut(); if that is also empty, the resource string is used.
     */
    private void refreshCardHint(@NonNull CardOptimizeModel model, boolean hasFocus) {
        final String normalHint;
        if (hasFocus) {
            normalHint = model.getBindCardMessage();
        } else {
            normalHint = model.getBindCardMessageOut();
        }
        final String showHint;
        if (record.isForceUseCardInputSpecHint()) {
            String specHint = model.getBindCardSpecMessage();
            if (TextUtils.isEmpty(specHint)) {
                showHint = normalHint;
            } else {
                showHint = specHint;
            }
        } else {
            showHint = normalHint;
        }
        final String hint;
        if (TextUtils.isEmpty(showHint)) {
            hint = getString(2131822783);
        } else {
            hint = showHint;
        }
        mBankCardInput.setHint(hint);
    }

    /**
     * The validity date is asked for only when the card type is credit and the card info requires
     * validation; it is hidden in every other case.
     */
    private void initValidDate(LocalPayConfig.BankCardInfo bankCardInfo) {
        if (BankCardType.isCreditCard(bankCardInfo.getBankCardType()) && bankCardInfo.isValidate()) {
            mValidDateInput.setVisibility(View.VISIBLE);
        } else {
            mValidDateInput.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from initView, so the first-input event listener is attached only once per view.
     */
    private void initBankCardBury() {
        mBankCardInput.addEditTextChangedListener(mBankCardInputWatcher);
    }

    /**
     * The CVV shows, with its help dialog enabled, only for credit cards whose info requires CVV.
     */
    private void initCVV(LocalPayConfig.BankCardInfo bankCardInfo) {
        if (BankCardType.isCreditCard(bankCardInfo.getBankCardType()) && bankCardInfo.isCVV()) {
            mCvvInput.setVisibility(View.VISIBLE);
            mCvvInput.setDialogTipEnable(true);
        } else {
            mCvvInput.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bank name in the card type row. The promotion line appears only when there is a
     * discount description; otherwise it is hidden so older text is not left on screen.
     */
    private void initCardTypeView(LocalPayConfig.BankCardInfo bankCardInfo) {
        mCardTypeTextView.setText(bankCardInfo.getBankName());
        mCardTypeTextView.setTextColor(getBaseActivity().getResources().getColor(2131100460));
        mCardTypeTextView.setHintTextColor(getBaseActivity().getResources().getColor(2131100460));
        if (!TextUtils.isEmpty(bankCardInfo.getBankDiscountDesc())) {
            mCardPromotionTxtView.setVisibility(View.VISIBLE);
            mCardPromotionTxtView.setText(bankCardInfo.getBankDiscountDesc());
            mCardPromotionTxtView.setTextColor(getBaseActivity().getResources().getColor(2131101677));
        } else {
            mCardPromotionTxtView.setVisibility(View.GONE);
        }
    }

    /**
     * isLaunched and disabling the view keep a second tap from reopening the page while openUrl
     * runs. cancelNameChangeListener saves the real name first and marks the return, so text
     * restored later does not pop the tip dialog.
     */
    private void initSupportBank(final LocalPayConfig.H5Url h5Url) {
        mSupportBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_BANK_SUPPORT", CardOptimizeFragment.class);
                if (!isLaunched) {

                    mSupportBankView.setEnabled(false);
                    isLaunched = true;
                    cancelNameChangeListener();
                    ((CounterActivity) getBaseActivity()).openUrl(h5Url.getSupportBankUrl(), false);
                    isLaunched = false;
                    mSupportBankView.setEnabled(true);
                }
            }
        });
    }

    private boolean isLaunched;

    /**
     * 查询绑卡优惠
     */
    private void showBindCardDis(final String text) {
        if (mBindCardDiscountTxt == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment showBindCardDis() 展示绑卡优惠入口 mBindCardDiscountLayout == null || mBindCardDiscountTxt == null");
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            mBindCardDiscountTxt.setVisibility(View.VISIBLE);
            mBindCardDiscountTxt.setText(text);
        }
        mBindCardDiscountTxt.setOnClickListener(new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.queryBindCardDisInfo();
                    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_DISCOUNT", CardOptimizeFragment.class);
                }
            }
        });
    }

    /**
     * 隐藏绑卡优惠入口
     */
    private void hideBindCardDis() {
        if (mBindCardDiscountTxt != null) {
            mBindCardDiscountTxt.setVisibility(View.GONE);
        }
    }

    /**
     * 显示第一页（卡号输入）
     */
    private void showFirstPage(boolean initial) {
        if (mPresenter == null) {
            return;
        }
        isSecondPage = false;
        setBackground(null, 2131101301);
        if (topBannerVisibility) {
            topBanner.setVisibility(View.VISIBLE);
        }
        if (mPresenter.isSupportQuickToCard()) {
            mQuickToCardLayout.setVisibility(View.VISIBLE);
        } else {
            mQuickToCardLayout.setVisibility(View.GONE);
        }
        if (mRealNameInput.getVisibility() == View.VISIBLE) {
            mRealNameInput.setVisibility(View.GONE);
        }
        mCardPromotionFrame.setVisibility(View.GONE);
        setNextStepGroupViewVisibility(View.GONE);
        defaultChannelSelector.setVisibility(View.GONE);
        mProtocolContainer.setVisibility(View.GONE);
        mNextBtn.setVisibility(View.GONE);
        mBankCardInputContainer.setBackgroundResource(2131101300);
        mBankCardInput.setKeyText("");
        applyBankcardFont(false);
        mBankCardInput.setActionButtonDrawableRes(2131233851);
        int padding = getResources().getDimensionPixelSize(2131166011);
        mBankCardInput.setPadding(padding, 0, padding, 0);
        mBankCardInput.setActionButtonGap(bankCardActionButtonGapSize);
        mBankCardInput.setDividerVisible(false);
        // Set by cardTextWatcher when an invalid number sends the user back, so the user lands in
        // typing mode with the keyboard up instead of in the bank list.
        if (record.isRequireCardInputFocus()) {
            toBindCardInputHasQuick();
        } else {
            mBankCardInput.hideKeyboard();
            if (initial && mPresenter.isSupportQuickToCard()) {
                showSimpleCardNum();
                return;
            }
        }
        showComplexCardNum();
    }

    /**
     * 显示第二页（补全卡信息）
     */
    private void showSecondPage(CardOptimizeModel mModel) {
        isSecondPage = true;
        isSearchPage = false;
        // Moves cardNumType off both first-page values, so the layout call made when returning to
        // the first page is not skipped.
        cardNumType = CARD_NUM_TYPE_NORMAL;
        hideKeyboard();
        showNextStep();
        LocalPayConfig.BankCardInfo bankCardInfo = mModel.getBankCardInfo();
        LocalPayConfig.CertInfo certInfo = mModel.getCertInfo();
        initCommonTip(bankCardInfo.getCommonTip());
        showCardTypeView();
        initCardTypeView(bankCardInfo);
        initValidDate(bankCardInfo);
        initCVV(bankCardInfo);
        initName(certInfo);
        initCertType(certInfo);
        initCertNum(mModel);
        initMobile(mModel);
        initOccupationType(mModel);
        initRevenueType(mModel);
        initConfigDefaultChannel(mModel);
        initProtocol(mModel);
        initSureBtn(mModel);
        showUserTips(mModel.getSecondPageUserTips());
        updateNextButtonState();
        setNextButtonOnClickListener();
        setCardInfoFocus();
        topBanner.setVisibility(View.GONE);
        mBindCardTipShow.setVisibility(View.GONE);
        mBindCardTipSub.setVisibility(View.GONE);
        mCardNumberHelp.setVisibility(View.GONE);
        mBindCardTopGap.setVisibility(View.GONE);
        mBankCardInputContainer.setBackgroundResource(2131100931);
        mBankCardInput.setKeyText("卡号");
        applyBankcardFont(true);
        mBankCardInput.setBackgroundDrawable(null);
        mBankCardInput.setActionButtonDrawableRes(2131233850);
        if (mRealNameInput != null && !TextUtils.isEmpty(mRealNameInput.getText())) {
            mRealNameInput.setVisibility(View.VISIBLE);
        }
        mCardPromotionFrame.setVisibility(View.VISIBLE);
        mBankCardInput.setDividerVisible(true);
        mBankCardInput.setPadding(0, 0, 0, 0);
        mBankCardInput.resetActionButtonGap();
        // Clears the margins that showComplexCardNum adds, so the card input lines up with the
        // other second-page fields.
        ConstraintLayout.LayoutParams bankCardInputLp = (ConstraintLayout.LayoutParams) mBankCardInput.getLayoutParams();
        bankCardInputLp.leftMargin = 0;
        bankCardInputLp.rightMargin = 0;
        // Uses the server's shading image as background when a URL is given; otherwise only the
        // default colour resource is used.
        if (mModel.getShading() != null && !TextUtils.isEmpty(mModel.getShading().shadingUrl)) {
            setBackground(mModel.getShading().shadingUrl, 2131101300);

        } else {
            setBackground(null, 2131101300);
        }

    }

    /**
     * 显示下一步
     */
    private void showNextStep() {
        hideFirstStep();
        mProtocolContainer.setVisibility(View.VISIBLE);
        setNextStepGroupViewVisibility(View.VISIBLE);
        BuryManager.getEllaRia().onPage("PAY_BANK_COMPLETE_PAGE_OPEN", CardOptimizeFragment.class);
    }

    /**
     * 隐藏第一步view
     */
    private void hideFirstStep() {
        mCheckCardBtn.setVisibility(View.GONE);
        //支持银行卡
        mSupportBankView.setVisibility(View.GONE);
        //查看优惠
        mBindCardDiscountTxt.setVisibility(View.GONE);
        //智能绑卡
        mQuickToCardLayout.setVisibility(View.GONE);
        mNextBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 从第二步返回第一步
     */
    private void hideNextStep() {
        showFirstPage(false);
        BuryManager.getEllaRia().onPage("PAY_BANK_COMPLETE_PAGE_CLOSE", CardOptimizeFragment.class);
    }

    /**
     * 切换第二步输入项的显示；提示、职业和收入只随隐藏而隐藏
     */
    private void setNextStepGroupViewVisibility(int visibility) {
        int childCount = itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = itemContainer.getChildAt(i);
            int id = child.getId();
            if (id == R.id.common_tip && View.GONE == visibility) {
                child.setVisibility(visibility);
            }
            if (View.GONE == visibility && (id == R.id.occuption_info || id == R.id.revenue_info)) {
                child.setVisibility(visibility);
            }
            if (id == R.id.payInfo_validDate || id == R.id.cert_type_info || id == R.id.payInfo_cvv
                    || id == R.id.payInfo_name || id == R.id.payInfo_mobile || id == R.id.payInfo_cert_id) {
                child.setVisibility(visibility);
            }
        }
    }

    @Override
    public void initView() {

        itemContainer = mView.findViewById(R.id.item_container);
        mKeyBoard = (KeyboardContainer) mView.findViewById(R.id.input_keyboard);
        placeholder = mView.findViewById(R.id.placeholder);

        mCheckCardBtn = (TextView) mView.findViewById(R.id.confirm_btn);
        mBack = mView.findViewById(R.id.name_back);
        mHelp = mView.findViewById(R.id.name_help);
        mTitle = (TextView) mView.findViewById(R.id.name_title);
        topBanner = mView.findViewById(R.id.top_Banner);
        // 通用的
        mCommonTip = (TextView) mView.findViewById(R.id.common_tip);
        mCardTypeTextView = (TextView) mView.findViewById(R.id.select_bank);
        mCardPromotionFrame = mView.findViewById(R.id.card_option_frame);
        mCardPromotionTxtView = mView.findViewById(R.id.card_marketing_activity);
        // 信用卡
        mValidDateInput = (CPValidDateInput) mView.findViewById(R.id.payInfo_validDate);

        // Both picker outcomes move focus on to the next field while skipping the date, so the
        // picker does not reopen itself.
        mValidDateInput.bindAction(curYear, curMonth, new CPValidDateInput.ChangeListener() {
            @Override
            public void onCancel() {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_VALIDITY_CANCEL", CardOptimizeFragment.class);
                setCardInfoFocusExceptValidData();
            }

            @Override
            public void onDateChange(int year, int month) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_VALIDITY_OK", CardOptimizeFragment.class);
                curYear = year;
                curMonth = month;
                setCardInfoFocusExceptValidData();
            }
        });
        mCvvInput = (CPCVVInput) mView.findViewById(R.id.payInfo_cvv);
        mCvvInput.bindKeyboard(mKeyBoard);
        mCvvInput.setKeyboardMode(3);

        // 实名增强中的证件信息
        mCertTypeInput = (CPCertTypeInput) mView.findViewById(R.id.cert_type_info);
        mCertNum = (CPCertIdInput) mView.findViewById(R.id.payInfo_cert_id);
        mCertNum.bindKeyboard(mKeyBoard);
        mRealNameInput = (CPNameInput) mView.findViewById(R.id.realname_info);
        mBankCardInputContainer = mView.findViewById(R.id.bank_card_container);
        mBankCardInput = (CPBankCardInput) mView.findViewById(R.id.payInfo_bankCardInput);
        mBankCardInput.bindKeyboard(mKeyBoard);
        mBankCardInput.setKeyboardMode(3);
        // Gaining focus switches the first page to typing mode and shows the in-focus hint. On the
        // second page toBindCardInputHasQuick returns at once, but the hint is still refreshed.
        mBankCardInput.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    toBindCardInputHasQuick();
                    if (mPresenter != null) {
                        refreshCardHint(mPresenter.getModel(), true);
                    }
                }
            }
        });
        mNextBtn = (CPButton) mView.findViewById(R.id.pay_payment_next_btn);
        //显示支持的银行列表
        mSupportBankView = (TextView) mView.findViewById(R.id.payInfo_supportCreditCard);
        // 二次确认页面
        mNameInput = (CPNameInput) mView.findViewById(R.id.payInfo_name);
        mMobileInput = (CPPhoneInput) mView.findViewById(R.id.payInfo_mobile);
        mMobileInput.bindKeyboard(mKeyBoard);
        mMobileInput.setKeyboardMode(3);
        mOccupationInput = (CPTypeSelectInput) mView.findViewById(R.id.occuption_info);
        mRevenueInput = (CPTypeSelectInput) mView.findViewById(R.id.revenue_info);
        mMarketTips = mView.findViewById(R.id.card_marketing_tips);
        defaultChannelSelector = mView.findViewById(R.id.default_pay_channel_sel);
        defaultChannelSelector.setEventListener(new JPSelectorView.EventListener() {
            @Override
            public void onSelected(boolean selected) {

                BuryManager.getEllaRia().onEvent("PAY_BANK_COMPLETE_PAGE_DefaultPayment", selected ? "勾选" : "未勾选");
            }
        });
        mProtocolContainer = mView.findViewById(R.id.protocol_info_container);
        mProtocolPrefix = mView.findViewById(R.id.protocol_info_prefix);
        mProtocolTxt = mView.findViewById(R.id.protocol_info);
        mProtocolBankTxt = mView.findViewById(R.id.protocol_bank);
        mProtocolBaiTiaoTxt = mView.findViewById(R.id.protocol_bt);
        mProtocolBtCheckBox = mView.findViewById(R.id.checkBox);
        scrollContainer = mView.findViewById(R.id.scrollContainer);
        mBindCardDiscountTxt = mView.findViewById(R.id.card_bind_discount_txt);
        /**
         * 智能绑卡
         * */

        mQuickToCardLayout = mView.findViewById(R.id.card_bind_quick_container);

        mQuickToCardTitleLayout = mView.findViewById(R.id.title_container);
        mQuickToCardTitleTxt = mView.findViewById(R.id.title_txt);
        mQuickToCardTipTxt = mView.findViewById(R.id.tip_txt);
        mQuickToCardRecycler = mView.findViewById(R.id.recyclerView);

        mSearchBtn = mView.findViewById(R.id.search_btn);
        mSpreadImg = mView.findViewById(R.id.spread_img);

        mSearchLayout = mView.findViewById(R.id.layout_search);
        mSearchInput = mView.findViewById(R.id.search_input);
        mSearchInputShadowView = mView.findViewById(R.id.search_input_fake);
        mSearchCancel = mView.findViewById(R.id.search_cancel);

        mSuspension = mView.findViewById(R.id.suspension_container);

        FontUtil.applyMedium(mSearchBtn, mSearchCancel);

        mSearchInclude = mView.findViewById(R.id.include_search);
        mBindCardTipShow = mView.findViewById(R.id.card_bind_tip_show);
        FontUtil.applyMedium(mQuickToCardTitleTxt, mBindCardTipShow);

        mBindCardTipSub = mView.findViewById(R.id.card_bind_tip_sub);
        mCardNumberHelp = mView.findViewById(R.id.card_number_help);
        mBindCardTopGap = mView.findViewById(R.id.top_gap_bind_card);
        mUserTipsIcon = mView.findViewById(R.id.sp_user_tips_icon);
        mUserTips = mView.findViewById(R.id.sp_user_tips);

        mBottomLayout = mView.findViewById(R.id.bottom_layout);
        searchDelegate.init(mView);

        ViewGroup bottomRiskContainer = mView.findViewById(R.id.bottom_risk_container);
        CPImageView iconIv = mView.findViewById(R.id.bottom_risk_icon);
        TextView riskTv = mView.findViewById(R.id.bottom_risk_desc);
        UiUtil.setBottomSafeView(recordKey, bottomRiskContainer, iconIv, riskTv);

        setRecyclerView();
        initKeyBoard();
        initBankCardBury();

        slideListener();
    }


    /**
     * Always hidden on the second page and on the search page. On the first page a VISIBLE request
     * is honoured only on API 23 and above, matching slideListener, which only hooks scroll
     * changes there; a GONE request always applies.
     */
    private void setSuspensionVisibility(int visibility) {
        if (mSuspension != null) {
            if (isSecondPage || isSearchPage) {
                mSuspension.setVisibility(View.GONE);
            } else {
                if (visibility == View.VISIBLE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mSuspension.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSuspension.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 请选择银行标题的显示
     */
    private void initCommonTip(String commonTip) {
        //实名支付且没有异常的标题显示原有文字
        //其余显示红色错误信息。
        isRealNameBankCardPay = TextUtils.isEmpty(commonTip) ? true : false;
    }

    /**
     * Hidden unless the server says to show it. It is filled with the masked or the plain number;
     * the origin number is kept so isCertNumChanged can tell whether the user edited it. Only a
     * masked but editable number is enabled, observed by the next button and given a text
     * listener. All other cases are locked and greyed.
     */
    private void initCertNum(CardOptimizeModel mModel) {
        LocalPayConfig.CertInfo certInfo = mModel.getCertInfo();
        if (!certInfo.isShowCertNumMask()) {
            mCertNum.setVisibility(View.GONE);
            return;
        }
        mCertNum.setCertType(certInfo.getDefaultCertType());
        mCertNum.setDialogTipEnable(false);
        if (certInfo.isCertNumMask()) {
            if (!StringUtils.isEmpty(certInfo.getCertNumMask())) {
                mCertNum.setText(certInfo.getCertNumMask());
                mCertNum.setOriginText(mModel.getOriginCertNum());
                mCertNum.setTag(mTagServer);
            }
        } else {
            if (!TextUtils.isEmpty(certInfo.getCertNum())) {
                mCertNum.setText(certInfo.getCertNum());
                mCertNum.setOriginText(mModel.getOriginCertNum());
            }
        }
        if (certInfo.isCertNumMask() && certInfo.isEditCertNumMask()) {
            mCertNum.setEnabled(true);
            mNextBtn.observer(mCertNum);
            mCertNum.setEditTextChangeListener(mIdCardTextChangerListener);
        } else {
            mCertNum.setEnabled(false);
            mCertNum.setTextColor(getBaseActivity().getResources().getColor(2131100460));
        }
    }

    /**
     * Cleared after the first edit so the certificate-input events are logged once per fragment
     * instance.
     */
    private boolean isCertNumFirst = true;

    /**
     * Fires on every certificate-number edit. Clearing it hides the common tip. Once a value of
     * type "ID" reaches 18 characters, focus jumps to the mobile input. Any non-empty value
     * refreshes the real-name tip and the age-based revenue row, and the next button is re-checked
     * every time.
     */
    private final AbsInput.TextChangeListener mIdCardTextChangerListener = new AbsInput.TextChangeListener() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String text) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String text) {

        }

        @Override
        public void afterTextChanged(Editable s, String text) {

            if (isCertNumFirst) {
                BuryWrapper.onEvent("COMPLETE_BANK_INFO5");
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_CERTIFICATE_INPUT", CardOptimizeFragment.class);
                isCertNumFirst = false;
            }

            if (TextUtils.isEmpty(text)) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_CERTIFICATE_DELETE", CardOptimizeFragment.class);
                if (mCommonTip != null) {
                    mCommonTip.setVisibility(View.GONE);
                }
            } else {
                if (mCertTypeInput != null && mMobileInput != null) {
                    if ("ID".equals(mCertTypeInput.getCertType()) && text.length() == 18) {
                        // 跳到手机号
                        mMobileInput.showKeyboard();
                    }
                }
                showRealnameTip(text);
                dynamicShowRevenue(text);
            }
            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String text) {

        }
    };

    /**
     * 根据身份证号对应的年龄动态显示收入选项
     */
    private void dynamicShowRevenue(String idNumberStr) {
        if (mPresenter != null && mPresenter.getBtFastData() != null) {
            if (!mPresenter.getBtFastData().isRealName()) {
                if ("ID".equals(mCertTypeInput.getCertType()) && idNumberStr.length() == 18) {
                    int age = DateUtil.getAgeByIDNumber(idNumberStr,mPresenter.getBtFastData().getSystemTimeStamp());
                    if (age > 0 && age < 25) {
                        //要动态下拉收入选项
                        BuryManager.getEllaRia().onEvent("BT_QUICK_BIND_CARD_INCOME_DYNAMIC_LOAD");
                        showRevenueInput();
                        return;
                    }
                }
                hideRevenueInput();
            }
        } else {
            hideRevenueInput();
        }
    }

    /**
     * 请选择银行显示红色错误信息
     * <p>
     * 真实姓名和证件类型显示 验证身份/实人认证 错误消息
     */
    private void showRealnameTip(String text) {
        if (mCommonTip == null) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_FRAGMENT_SHOW_REALNAME_TIP_E", "CardOptimizeFragment showRealnameTip 1339 mCommonTip == null ");
            return;
        }
        if (isRealNameBankCardPay) {
            mCommonTip.setVisibility(View.GONE);
        } else {

            if ("ID".equals(mCertTypeInput.getCertType())) {
                if (text.length() == 18) {
                    mCommonTip.setVisibility(View.VISIBLE);

                    if (DateUtil.getAgeByIDNumber(text) >= 14) {
                        mCommonTip.setText(getBaseActivity().getResources().getString(2131822710));
                    } else {
                        mCommonTip.setText(getBaseActivity().getResources().getString(2131822713));
                    }
                } else {
                    mCommonTip.setVisibility(View.GONE);
                }
            } else {
                mCommonTip.setVisibility(View.VISIBLE);
                mCommonTip.setText(getBaseActivity().getResources().getString(2131822710));
            }
        }
    }

    /**
     * Cleared after the first real-name edit so that event is logged once.
     */
    private boolean isFirstName = true;

    // 实名姓名输入监听：首次输入时提示使用本人真实信息
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFirstName) {
                BuryWrapper.onEvent("ADD_NEW_BANK_CARD_WEAK2");
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ADD_NEW_BANK_CARD_WEAK2");
                isFirstName = false;
            }
            if (!mDialogShowedBefore && !mBackFromBankList) {
                showTipDialog();
                mDialogShowedBefore = true;
            }
            // Consumes the one-time skip, so the next edit after returning can show the dialog if
            // it has not been shown yet.
            if (mBackFromBankList) {
                mBackFromBankList = false;
            }
        }
    };

    /**
     * Logs the first name edit and each clear, then re-checks the next button so an invalid name
     * disables it.
     */
    private final AbsInput.TextChangeListener mNameTextChangerListener = new AbsInput.TextChangeListener() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String text) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String text) {

        }

        @Override
        public void afterTextChanged(Editable s, String text) {

            if (isNameFirst) {
                BuryWrapper.onEvent("COMPLETE_BANK_INFO2");
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_NAME_INPUT", CardOptimizeFragment.class);
                isNameFirst = false;
            }
            if (TextUtils.isEmpty(text)) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_NAME_DELETE", CardOptimizeFragment.class);
            }
            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String text) {

        }
    };

    /**
     * Cleared after the first name edit so that event is logged once.
     */
    private boolean isNameFirst = true;

    /**
     * Hidden unless the server asks for it. The masked or full name is filled and tagged as server
     * data. It stays editable only as a masked name with edit allowed or an unmasked name with
     * full-name edit allowed; otherwise it is disabled and greyed. The text listener is attached
     * in all visible cases.
     */
    private void initName(LocalPayConfig.CertInfo certInfo) {
        if (!certInfo.isShowNameMask()) {
            mNameInput.setVisibility(View.GONE);
            return;
        }
        mNameInput.setVisibility(View.VISIBLE);
        mNameInput.setKeyText(getString(2131822258));
        mNameInput.setDialogTipEnable(true);

        if (certInfo.isNameMask()) {
            if (!StringUtils.isEmpty(certInfo.getNameMask())) {
                mNameInput.setText(certInfo.getNameMask());
                mNameInput.setTag(mTagServer);
            }
        } else {
            if (!TextUtils.isEmpty(certInfo.getFullName())) {
                mNameInput.setText(certInfo.getFullName());
                mNameInput.setTag(mTagServer);
            }
        }

        if (certInfo.isNameMask() && certInfo.isEditNameMask()) {
            mNameInput.setEnabled(true);
        } else if (!certInfo.isNameMask() && certInfo.isEditFullName()) {

            mNameInput.setEnabled(true);
        } else {
            mNameInput.setEnabled(false);
            mNameInput.setTextColor(getBaseActivity().getResources().getColor(2131100460));
        }
        mNameInput.setEditTextChangeListener(mNameTextChangerListener);
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideKeyboard() {
        if (mKeyBoard != null) {
            mKeyBoard.hide();
        }
        if (mNameInput != null) {
            mNameInput.hideKeyboard();
        }
    }

    @Override
    public boolean isConfigDefaultChannel() {
        return defaultChannelSelector != null && defaultChannelSelector.isSelected();
    }

    /**
     * Shown only when the model allows it and option info exists. The title falls back to a string
     * resource when the name is empty. A selection is written straight into the model as the
     * chosen occupation.
     */
    private void initOccupationType(@NonNull CardOptimizeModel model) {
        final LocalBtFastResultDataResponse.JDPTypeOptionInfo occuptionInfo = model.getOccuptionInfo();
        if (model.isShowOccuption() && occuptionInfo != null) {
            mOccupationInput.setVisibility(View.VISIBLE);
            final String title;
            if (!TextUtils.isEmpty(occuptionInfo.getName())) {
                title = occuptionInfo.getName();
            } else {
                title = getBaseActivity().getResources().getString(2131823068);
            }
            mOccupationInput.setKeyText(title);
            mOccupationInput.setEnabled(true);
            mOccupationInput.bindAction(occuptionInfo.getOptions(), model.getDefaultOccuption(), new JPSingleSelectDialog.Callback<LocalPayConfig.JDPTypeOptionItem>() {

                @Override
                public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem> item) {
                    final String type = item.getId();
                    BuryManager.getEllaRia().onEvent("BT_QUICK_BIND_CARD_VOCATION_ITEM_CLICK", type);
                    model.setCurrentSelectOccuption(type);
                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            mOccupationInput.setVisibility(View.GONE);
        }
    }

    /**
     * After a protocol page (hasReturn), whether revenue was shown before, which may be from the
     * age-based reveal, wins over the server flag. Without that, rebuilding the page would hide a
     * row the user had already seen.
     */
    private void initRevenueType(@NonNull CardOptimizeModel model) {
        if (model.isHasReturn()) {
            if (model.isRevenueHasShow()) {
                showRevenueInput();
            } else {
                hideRevenueInput();
            }
        } else {
            if (model.isShowRevenue()) {
                showRevenueInput();
            } else {
                hideRevenueInput();
            }
        }

    }

    /**
     * With no text the selector is unselected and hidden, so isConfigDefaultChannel reports false,
     * and the protocol area takes a different top padding. Otherwise the selector is set up as
     * selectable and preselected per the model, with the highlight as rich text.
     */
    private void initConfigDefaultChannel(CardOptimizeModel model) {
        final Resources res = getResources();
        final String configDefaultChannelText = model.getConfigDefaultChannelText();
        final String configDefaultChannelHighlightText = model.getConfigDefaultChannelHighlightText();
        if (TextUtils.isEmpty(configDefaultChannelText)) {
            BuryManager.getEllaRia().onEvent("CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_HIDE");

            defaultChannelSelector.setSelected(false);
            defaultChannelSelector.setVisibility(View.GONE);
            mProtocolContainer.setPadding(
                    mProtocolContainer.getPaddingLeft(),
                    res.getDimensionPixelSize(2131166046),
                    mProtocolContainer.getPaddingRight(),
                    mProtocolContainer.getPaddingBottom());
            return;
        } else {
            BuryManager.getEllaRia().onEvent("CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_SHOW", "Text:" + configDefaultChannelText
                            + " Highlight:" + configDefaultChannelHighlightText
                            + " Selectable:" + model.isConfigDefaultChannelSelectable()
                            + " Init:" + model.isConfigDefaultChannelInitSelected());
        }
        defaultChannelSelector
                .config(model.isConfigDefaultChannelSelectable(), model.isConfigDefaultChannelInitSelected())
                .setTextDelegate(configDefaultChannelText)
                .setColor(res.getColor(2131100460))
                .addRichText(new JPSelectorView.RichText.Builder()
                        .setText(configDefaultChannelHighlightText)
                        .setColor(res.getColor(2131101855))
                        .build())
                .setVisibility(View.VISIBLE);
        mProtocolContainer.setPadding(
                mProtocolContainer.getPaddingLeft(),
                res.getDimensionPixelSize(2131166011),
                mProtocolContainer.getPaddingRight(),
                mProtocolContainer.getPaddingBottom());
    }

    /**
     * The whole protocol area is hidden when the presenter reports second-level agreement. The BT
     * protocol is set up first. A missing bank info hides the bank and quick protocols. Each
     * protocol click saves certificate and phone and sets hasReturn, so the rebuilt page keeps
     * entered values and the revenue row.
     */
    private void initProtocol(@NonNull final CardOptimizeModel model) {
        if (mPresenter != null && mPresenter.isAgreementSeconds()) {
            mProtocolContainer.setVisibility(View.GONE);
            return;
        } else {
            mProtocolContainer.setVisibility(View.VISIBLE);
        }
        initBtProtocol(model);
        final LocalPayConfig.BankCardInfo bankCardInfo = model.getBankCardInfo();
        if (bankCardInfo == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment initProtocol() bankCardInfo == null ");
            mProtocolBankTxt.setVisibility(View.GONE);
            mProtocolTxt.setVisibility(View.GONE);
            return;
        }
        /*协议*/
        if (TextUtils.isEmpty(bankCardInfo.getBankProtocolName())) {
            mProtocolBankTxt.setVisibility(View.GONE);
        } else {
            //白条快捷绑卡不显示银行协议
            if (model.isBtQuick()) {
                mProtocolBankTxt.setVisibility(View.GONE);
            } else {
                mProtocolBankTxt.setVisibility(View.VISIBLE);
                mProtocolBankTxt.setText(bankCardInfo.getBankProtocolName());
                mProtocolBankTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bankCardInfo.getBankProtocolURL())) {
                            BuryManager.getEllaRia().onClick("CARD_OPTIMIZE_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C", CardOptimizeFragment.class);
                            cancelNameChangeListener();
                            JPBrowserFragment.startNew(recordKey, getBaseActivity(), false, bankCardInfo.getBankProtocolURL(), false);
                            if (mPresenter != null) {
                                mPresenter.saveCertInfo(mCertNum.getCertType(), mCertNum.getCertNum());
                                mPresenter.savePhoneNum(mMobileInput.getPhoneNumber());
                            }
                            model.setHasReturn(true);
                        }
                    }
                });
            }
        }
        //快捷协议
        if (model.getCardBinH5Url() == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment initProtocol() model.getCardBinH5Url() == null ");
            mProtocolTxt.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bankCardInfo.getProtocolName())) {
                mProtocolTxt.setVisibility(View.GONE);
            } else {
                mProtocolTxt.setVisibility(View.VISIBLE);
                mProtocolTxt.setText(bankCardInfo.getProtocolName());
                mProtocolTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(model.getCardBinH5Url().getProtocolUrl())) {
                            BuryManager.getEllaRia().onClick("CARD_OPTIMIZE_FRAGMENT_INIT_PROTOCOL_PAY_CLICK_C", CardOptimizeFragment.class);
                            JPBrowserFragment.startNew(recordKey, getBaseActivity(), false, model.getCardBinH5Url().getProtocolUrl(), false);
                            cancelNameChangeListener();
                            if (mPresenter != null) {
                                mPresenter.saveCertInfo(mCertNum.getCertType(), mCertNum.getCertNum());
                                mPresenter.savePhoneNum(mMobileInput.getPhoneNumber());
                            }
                            model.setHasReturn(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Hidden when there is no response, no URL set or no protocol name. Otherwise the checkbox and
     * prefix are set up, and a click opens the BT protocol URL after saving entered values, as the
     * other protocol links do.
     */
    private void initBtProtocol(@NonNull final CardOptimizeModel model) {

        final LocalBtFastResultDataResponse response = model.getResponse();

        if (response == null) {
            mProtocolBaiTiaoTxt.setVisibility(View.GONE);
            return;
        }
        if (response.getUrl() == null) {
            mProtocolBaiTiaoTxt.setVisibility(View.GONE);
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment initBtProtocol() model.getUrl() == null ");
        } else {
            if (TextUtils.isEmpty(response.getBtQuickProtocolName())) {
                mProtocolBaiTiaoTxt.setVisibility(View.GONE);
            } else {
                initProtocolCheckedBox(response.isAgreementSeconds(), response.isBtQuickProtocolTickDisable());
                mProtocolBaiTiaoTxt.setVisibility(View.VISIBLE);
                mProtocolBaiTiaoTxt.setText(response.getBtQuickProtocolName());
                mProtocolBaiTiaoTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(response.getUrl().getBtProtocolURL())) {
                            BuryManager.getEllaRia().onClick("CARD_OPTIMIZE_FRAGMENT_INIT_BT_PROTOCOL_ON_CLICK_C", CardOptimizeFragment.class);
                            cancelNameChangeListener();
                            JPBrowserFragment.startNew(recordKey, getBaseActivity(), false, response.getUrl().getBtProtocolURL(), false);
                            if (mPresenter != null) {
                                mPresenter.saveCertInfo(mCertNum.getCertType(), mCertNum.getCertNum());
                                mPresenter.savePhoneNum(mMobileInput.getPhoneNumber());
                            }
                            model.setHasReturn(true);
                        }
                    }
                });

                BuryManager.getEllaRia().onEvent("PAY_BANK_PAGE_BT_AGREEMENT");
            }
        }
    }

    /**
     * The checkbox appears only when neither second-level agreement nor tick-disable is set. In
     * that case the next button starts disabled until the box changes and updateNextButtonState
     * runs. The prefix text follows the same choice.
     */
    private void initProtocolCheckedBox(boolean isAgreementSeconds, boolean isBtQuickProtocolTickDisable) {
        final String text;
        //协议秒返或禁止勾选时不显示勾选框
        if (isAgreementSeconds) {
            mProtocolBtCheckBox.setVisibility(View.GONE);
            text = getBaseActivity().getResources().getString(2131820829);
        } else if (isBtQuickProtocolTickDisable) {
            mProtocolBtCheckBox.setVisibility(View.GONE);
            text = getBaseActivity().getResources().getString(2131820829);
        } else {
            mProtocolBtCheckBox.setVisibility(View.VISIBLE);
            text = getBaseActivity().getResources().getString(2131820828);

            mNextBtn.setEnabled(false);
            mProtocolBtCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateNextButtonState();
                }
            });
        }
        mProtocolPrefix.setText(text);
    }

    /**
     * The server's BT button text wins. Otherwise the label depends on whether either protocol
     * link is visible, which is why initProtocol must run first.
     */
    private void initSureBtn(@NonNull CardOptimizeModel model) {
        if (model.getResponse() != null && !TextUtils.isEmpty(model.getResponse().getBtButtonDoc())) {
            mNextBtn.setText(model.getResponse().getBtButtonDoc());
        } else if (mProtocolBankTxt.getVisibility() != View.VISIBLE && mProtocolTxt.getVisibility() != View.VISIBLE) {
            mNextBtn.setText(getBaseActivity().getResources().getString(2131822860));
        } else {
            mNextBtn.setText(getBaseActivity().getResources().getString(2131822859));
        }
    }

    /**
     * Called before opening another page: saves the real name and marks the next name change as
     * coming from the return.
     */
    private void cancelNameChangeListener() {
        saveCertNumberAndFullName();
        mBackFromBankList = true;
    }

    /**
     * An empty label keeps the layout's text, but the click listener is still set.
     */
    private void initCheckCardBtn(String btnText) {
        if (!StringUtils.isEmpty(btnText)) {
            mCheckCardBtn.setText(btnText);
        }
        setButtonOnClickListener();
    }

    /**
     * Only notifies when an adapter exists and the list has entries.
     */
    private void quickCardSpreadNotify(List<LocalPayConfig.QuickCardSupportBank> allBankList) {
        if (mQuickCardAdapter != null && !ListUtil.isEmpty(allBankList)) {
            mQuickCardAdapter.spreadMoreNotify(allBankList);
        }
    }

    /**
     * An empty text leaves the current visibility; hideMarketTips is the only way to hide the
     * tips.
     */
    @Override
    public void showMarketTips(String mTips) {
        if (mMarketTips == null) {
            return;
        }
        if (!TextUtils.isEmpty(mTips)) {
            mMarketTips.setVisibility(View.VISIBLE);
            mMarketTips.setText(mTips);
        }
    }

    @Override
    public void hideMarketTips() {
        if (mMarketTips != null) {
            mMarketTips.setVisibility(View.GONE);
        }
    }

    private void setScrollContainerVisibility(int visibility) {
        if (scrollContainer != null) {
            scrollContainer.setVisibility(visibility);
        }
    }

    /**
     * The origin mobile is stored so isMobileChanged can later decide whether to send the number.
     * The input is always visible and gets the server number when there is one.
     */
    private void initMobile(CardOptimizeModel mModel) {
        LocalPayConfig.BankCardInfo bankCardInfo = mModel.getBankCardInfo();
        mMobileInput.setOriginMobile(mModel.getOriginMobile());
        if (!TextUtils.isEmpty(bankCardInfo.getTelephone())) {
            mMobileInput.setText(bankCardInfo.getTelephone());
            mMobileInput.setTag(mTagServer);
        }
        mMobileInput.setDialogTipEnable(false);
        mMobileInput.setVisibility(View.VISIBLE);
        mMobileInput.setEditTextChangeListener(mMobileNumberTextChangerListener);
    }

    /**
     * Cleared after the first mobile edit so that event is logged once.
     */
    private boolean isMobileFirst = true;
    /**
     * Logs the first mobile edit and each clear, then re-checks the next button.
     */
    private final AbsInput.TextChangeListener mMobileNumberTextChangerListener = new AbsInput.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after, String text) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count, String text) {

        }

        @Override
        public void afterTextChanged(Editable s, String text) {

            if (isMobileFirst) {
                BuryWrapper.onEvent("COMPLETE_BANK_INFO7");
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_PHONE_INPUT", CardOptimizeFragment.class);
                isMobileFirst = false;
            }
            if ("".equals(text)) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_PHONE_DELETE", CardOptimizeFragment.class);
            }
            updateNextButtonState();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus, String text) {

        }
    };


    @Override
    public void setNextButtonOnClickListener() {
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_NEXT", CardOptimizeFragment.class, true);
                nextStep();
            }
        });
    }

    /**
     * Sends only the real-name input's text to the presenter, and only when a presenter exists.
     */
    private void saveCertNumberAndFullName() {

        if (mPresenter != null) {
            mPresenter.saveFullName(mRealNameInput.getText());
        }
    }

    /**
     * Opens the search box with a grow animation and attaches the cancel and text listeners. It
     * does nothing once the fragment is detached.
     */
    private void showSearchInput() {
        if (!isAdded()) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_SEARCH_E", "CardOptimizeFragment showSearchInput() !isAdded()");
            return;
        }

        if (mSearchLayout != null) {

            setSearchLayoutVisibility(View.VISIBLE);
            startInputAnimator(300);
            if (mSearchCancel != null) {
                mSearchCancel.setOnClickListener(mSearchCancelListener);
            }
            if (mSearchInput != null) {
                mSearchInput.addEditTextChangedListener(mSearchInputWatch);
            }
        }
    }

    @Override
    public void setSearchLayoutVisibility(int visibility) {
        if (mSearchLayout != null) {
            mSearchLayout.setVisibility(visibility);
            isSearchActivate = visibility == View.VISIBLE;
        }
    }

    // 0正常，1简短，2复杂
    private int cardNumType = CARD_NUM_TYPE_INIT;

    @Override
    public void showQuickToCard() {
        if (mQuickToCardLayout != null) {
            mQuickToCardLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showQuickToCardList(List<LocalPayConfig.QuickCardSupportBank> supportBankList,
                                    @NonNull List<LocalPayConfig.QuickCardSupportBank> defaultBankList,
                                    boolean showSpread, String quickCardSubTitle) {
        if (mQuickToCardRecycler != null) {

            List<LocalPayConfig.QuickCardSupportBank> showList = new ArrayList<>();

            if (isQuickCardSpread) {
                showList.addAll(supportBankList);

                setSuspensionVisibility(View.VISIBLE);

                showSpread = false;
            } else {

                showList.addAll(defaultBankList);

                setSuspensionVisibility(View.GONE);
            }

            mQuickCardAdapter = new QuickCardSupportAdapter(
                    recordKey, getBaseActivity(), showList, showSpread,  quickCardSubTitle);

            mQuickCardAdapter.setOnItemClickListener(mQuickCardItemListener);

            mQuickToCardRecycler.setAdapter(mQuickCardAdapter);
        }

        if (mSuspension != null) {
            mSuspension.setOnClickListener(mSuspensionListener);
        }
    }

    //悬浮按钮：回到卡号输入
    private final View.OnClickListener mSuspensionListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_TIP", CardOptimizeFragment.class);
            toBindCardInputHasQuick();
        }
    };

    /**
     * Item and footer clicks have separate DuplicateUtil instances, so each is throttled on its
     * own. The footer sets isQuickCardSpread, fills the adapter with all banks and shows the
     * floating button.
     */
    private final QuickCardSupportAdapter.OnItemListener mQuickCardItemListener = new QuickCardSupportAdapter.OnItemListener() {

        private final DuplicateUtil duplicateItem = new DuplicateUtil();
        private final DuplicateUtil duplicateFooter = new DuplicateUtil();

        @Override
        public void onItemSupportBankClick(@NonNull LocalPayConfig.QuickCardSupportBank quickCardSupportBank) {
            if (duplicateItem.isDuplicate()) {
                return;
            }
            if (!isAdded()) {
                BuryManager.getEllaRia().e("CARD_OPTIMIZE_SEARCH_E", "CardOptimizeFragment mQuickCardItemListener() onItemSupportBankClick !isAdded()");
                return;
            }
            isSearchPage = false;
            if (mPresenter != null) {
                mSearchInput.hideKeyboard();
                mPresenter.toQuickCardSelectType(quickCardSupportBank);
            }
        }

        @Override
        public void onFooterClick() {
            if (duplicateFooter.isDuplicate()) {
                return;
            }
            if (!isAdded()) {
                BuryManager.getEllaRia().e("CARD_OPTIMIZE_SEARCH_E", "CardOptimizeFragment mQuickCardItemListener() onFooterClick !isAdded()");
                return;
            }
            BuryManager.getEllaRia().onEvent("PAY_BANK_PAGE_ONEPAGE_INPUT_CARDNUMBER");
            isQuickCardSpread = true;

            if (mPresenter != null && mPresenter.getModel() != null) {
                quickCardSpreadNotify(mPresenter.getModel().getAllBankList());
            }
            setSuspensionVisibility(View.VISIBLE);
        }
    };

    @Override
    public void showQuickToCardTitle(String text) {

        if (mQuickToCardTitleTxt != null) {
            mQuickToCardTitleTxt.setText(text);
        }

    }

    @Override
    public void showQuickToCardSubtitle(String text) {

        if (mQuickToCardTipTxt != null && !TextUtils.isEmpty(text)) {
            mQuickToCardTipTxt.setText(text);
        }
    }

    private void setQuickCardTitleVisibility(int visibility) {
        if (mQuickToCardTitleLayout != null) {
            mQuickToCardTitleLayout.setVisibility(visibility);
        }
    }

    /**
     * Hides the tip only when search is supported and GONE is asked; in every other case it is
     * shown. Example: search unsupported plus GONE still leaves the tip visible, since the search
     * button will not take its place.
     */
    private void setQuickToCardTipTxtVisibility(int visibility) {
        if (mQuickToCardTipTxt != null) {
            boolean supportSearch = mPresenter != null && mPresenter.isSupportSearch();
            if (supportSearch && View.GONE == visibility) {
                mQuickToCardTipTxt.setVisibility(View.GONE);
            } else {
                mQuickToCardTipTxt.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Back to the plain first-page state: the scroll content returns, the result page is hidden,
     * and the search button shows if search is supported.
     */
    private void showSearchBtn() {
        BuryManager.getEllaRia().onEvent("PAY_BANK_PAGE_SEARCH_EV");
        setScrollContainerVisibility(View.VISIBLE);
        setSearchPageVisibility(View.GONE);
        setSearchBtnVisibility(View.VISIBLE);
    }

    @Override
    public void setSearchBtnVisibility(int visibility) {
        if (mSearchBtn != null) {
            boolean supportSearch = mPresenter != null && mPresenter.isSupportSearch();
            if (supportSearch && View.VISIBLE == visibility) {
                mSearchBtn.setVisibility(View.VISIBLE);
            } else {
                mSearchBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSearch() {
        if (isSecondPage) {
            setSearchBtnVisibility(View.GONE);
            setSearchLayoutVisibility(View.GONE);
        } else {
            if (isSearchPage) {
                showSearchState();
            } else if (isSearchActivate) {
                searchInputReset();
            } else {
                showSearchBtn();
            }
            if (mSearchBtn != null) {
                mSearchBtn.setOnClickListener(new View.OnClickListener() {
                    private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                    @Override
                    public void onClick(View v) {
                        if (duplicateUtil.isDuplicate()) {
                            return;
                        }
                        BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_SEARCH", CardOptimizeFragment.class);
                        setQuickCardTitleVisibility(View.GONE);
                        showSearchInput();
                    }
                });
            }
        }
    }


    /**
     * Set by the list footer and never cleared in this class; once set, the full list and the
     * floating button are kept in later list and search transitions.
     */
    private boolean isQuickCardSpread = false;

    @Override
    public void hideSearchPage() {
        setSearchPageVisibility(View.GONE);
    }


    /**
     * Refuses to show the result page on the second page; hiding is always allowed.
     */
    private void setSearchPageVisibility(int visibility) {
        if (isSecondPage && visibility == View.VISIBLE) {
            return;
        }
        if (mSearchInclude != null) {
            mSearchInclude.setVisibility(visibility);
        }
    }

    @Override
    public void hideQuickToCard() {
        if (mQuickToCardLayout != null) {
            mQuickToCardLayout.setVisibility(View.GONE);
        }
    }

    //判断是否需要执行该事件的标志
    private boolean needClick;


    /**
     * Switches the first page to card typing: the list collapses and search is hidden. The view
     * work is posted, so it runs after the current focus or click event finishes. The title click
     * is wired here so the user can return to the list.
     */
    private void toBindCardInputHasQuick() {
        if (isSecondPage) {
            return;
        }
        if (!isAdded()) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_SEARCH_E", "CardOptimizeFragment toBindCardInputHasQuick() !isAdded()");
            return;
        }
        needClick = true;
        post(new Runnable() {
            @Override
            public void run() {
                setQuickCardTitleVisibility(View.VISIBLE);
                setQuickToCardTipTxtVisibility(View.VISIBLE);

                String subTitle = null;
                if (mPresenter != null) {
                    subTitle = mPresenter.getQuickCardSubTitle();
                }
                showQuickToCardSubtitle(subTitle);
                setSearchBtnVisibility(View.GONE);
                setSearchLayoutVisibility(View.GONE);

                mQuickToCardRecycler.setVisibility(View.GONE);
                mSpreadImg.setVisibility(View.VISIBLE);

                //列表隐藏后悬浮按钮需消失
                setSuspensionVisibility(View.GONE);

                if (mBankCardInput != null) {
                    mBankCardInput.showKeyboard();
                }
                applyBankcardFont(false);
                showComplexCardNum();
            }
        });

        mQuickToCardTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needClick) {
                    spreadQuickCard();
                }
            }
        });

    }

    //卡号变化时，第二页的卡号若不再有效则回到第一页
    private final TextWatcher cardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (isSecondPage && !CheckUtil.isBankCard(mBankCardInput.getText())) {
                record.setRequireCardInputFocus(true);
                // 每次都清空特殊提示，保证首页的提示就是正确数据
                record.setForceUseCardInputSpecHint(false);
                refreshCardHint(mPresenter.getModel(), true);
                hideNextStep();
                if (mPresenter != null && mPresenter.getModel() != null) {
                    mPresenter.getModel().setHasReturn(false);
                }
            }
            if (TextUtils.isEmpty(text)) {
                mCheckCardBtn.setEnabled(false);
            } else {
                mCheckCardBtn.setEnabled(true);
            }
        }
    };

    /**
     * The flag sits inside the watcher, so the first-input event is logged once per fragment
     * instance.
     */
    private final TextWatcher mBankCardInputWatcher = new TextWatcher() {
        private boolean isBankCardNumFirst = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (isBankCardNumFirst) {
                BuryWrapper.onEvent("ADD_NEW_BANK_CARD_WEAK4");
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_CARD_INPUT", CardOptimizeFragment.class);
                isBankCardNumFirst = false;
            }
        }
    };

    @Override
    public void setCardInfoFocus() {
        if (mValidDateInput.isShown() && mValidDateInput.isEnabled() && !mValidDateInput.verify()) {
            mKeyBoard.hide();
            mValidDateInput.showAction();
        } else if (mCvvInput.isShown() && mCvvInput.isEnabled()) {
            mCvvInput.showKeyboard();
        } else if (mNameInput.isShown() && mNameInput.isEnabled() && mNameInput.getTag() == null) {
            mNameInput.showKeyboard();
        } else if (mCertNum.isShown() && mCertNum.isEnabled()) {
            mCertNum.showKeyboard();
        } else if (mMobileInput.isShown() && mMobileInput.isEnabled()) {
            mMobileInput.showKeyboard();
        }
    }

    /**
     * Used after the date picker closes. CVV is tried only when the date row is visible; unlike
     * setCardInfoFocus, the name is focused even when the server filled it.
     */
    public void setCardInfoFocusExceptValidData() {
        if (mValidDateInput.getVisibility() == View.VISIBLE) {
            if (mCvvInput.getVisibility() == View.VISIBLE && mCvvInput.isEnabled()) {
                mCvvInput.showKeyboard();
                BuryManager.getEllaRia().onClick("PAY_BANK_COMPLETE_PAGE_CVV2_INPUT", CardOptimizeFragment.class);
                return;
            }
        }
        if (mNameInput.getVisibility() == View.VISIBLE && mNameInput.isEnabled()) {
            mNameInput.showKeyboard();
        } else if (mCertNum.getVisibility() == View.VISIBLE && mCertNum.isEnabled()) {
            mCertNum.showKeyboard();
        } else if (mMobileInput.getVisibility() == View.VISIBLE && mMobileInput.isEnabled()) {
            mMobileInput.showKeyboard();
        }
    }

    /**
     * Skipped once the fragment is detached, since BackgroundUtil works on this fragment's root
     * view.
     */
    public void setBackground(@Nullable String url, @DrawableRes int defRes) {
        if (!isAdded()) {
            return;
        }
        BackgroundUtil.setDayBackground(mView, url, defRes, "CARDOPTIMIZEFRAGMENT_LOAD_SHADING");
    }

    /**
     * 显示错误提示
     *
     * @param errorMsg
     * @param control
     */
    @Override
    public void showErrorDialog(String errorMsg, final LocalControlInfo control) {
        BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment showErrorDialog() message=" + errorMsg
                + " control=" + control + " ");
        if (!TextUtils.isEmpty(errorMsg) && (control == null || ListUtil.isEmpty(control.getControlList()))) {
            ToastUtil.showText(errorMsg);
            return;
        }
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment showErrorDialog() control == null || ListUtil.isEmpty(control.controlList) ");
            return;
        }
        ((CounterActivity) getBaseActivity()).initDialogBury(control);

        PayNewErrorDialog errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());

        //dialog点击事件回调
        errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            /**
             * 点击主内容事件
             * @param errorInfo
             */
            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                if (mPresenter != null) {
                    mPresenter.controlBtnClick(control, errorInfo);
                    mBankCardInput.showKeyboard();
                }
            }

            @Override
            public void onShow() {
                mKeyBoard.hide();
            }

            /**
             * dialog消失事件
             */
            @Override
            public void onDismiss() {
            }
        });
        ((CounterActivity) getBaseActivity()).processErrorControl(errorMsg, control, errorDialog);
    }

    @Override
    public void showUserTips(String text) {
        if (TextUtils.isEmpty(text)) {
            hiddenUserTips();
            return;
        }
        mUserTipsIcon.setVisibility(View.VISIBLE);
        mUserTips.setVisibility(View.VISIBLE);
        mUserTips.setText(text);
    }

    @Override
    public void hiddenUserTips() {
        mUserTipsIcon.setVisibility(View.GONE);
        mUserTips.setVisibility(View.GONE);
    }

    /**
     * 绑卡优惠列表弹框
     * */
    private JPListDialog mDisListDialog;

    @Override
    public void showBindDisDialog(BindCardDisResultData bindCardDisResultData) {

        if (bindCardDisResultData == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment showBindDisDialog() 展示绑卡优惠弹框 bindCardDisResultData == null ");
            return;
        }
        if (mDisListDialog != null) {
            mDisListDialog.cancel();
        }
        mDisListDialog = new JPListDialog(recordKey, getBaseActivity());
        mDisListDialog.setTitle(bindCardDisResultData.getTitle());
        mDisListDialog.setList(bindCardDisResultData.getBankMarketingList());
        mDisListDialog.setCloseButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getBaseActivity().isFinishing()) {
                    BuryManager.getEllaRia().onClick("CARD_OPTIMIZE_FRAGMENT_SHOW_BIND_DIS_DIALOG_ON_CLICK_C", CardOptimizeFragment.class);
                    mDisListDialog.dismiss();
                }
            }
        });

        mDisListDialog.show();
    }

    /**
     * The scan button shows only when the record allows OCR for new cards and the OCR module
     * exists. Repeat taps are dropped by the listener's DuplicateUtil.
     */
    private void initOcr() {
        mBankCardInput.setActionButtonVisible(record.isNewCardOcrCanUse() && OcrManager.getInstance().isExist());

        mBankCardInput.setActionButtonClickListener(new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                // 先让卡号输入框获得焦点，OCR 回填后光标才能定位
                mBankCardInput.getEditText().requestFocus();

                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("CARD_OPTIMIZE_FRAGMENT_INIT_OCR_ON_CLICK_C", CardOptimizeFragment.class);
                    mPresenter.invokeOcr();
                }
            }
        });

    }

    @Override
    public PayBizData.BankCardInfo getBankCardInfo(CardOptimizeModel mModel) {
        if (mModel == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment getBankCardInfo() mModel == null ");
            return null;
        }
        LocalPayConfig.CertInfo certInfo = mModel.getCertInfo();

        LocalPayConfig.BankCardInfo bankCardInfo = mModel.getBankCardInfo();

        PayBizData.CertInfo certInfoOfReq = new PayBizData.CertInfo();
        certInfoOfReq.setCertType(mCertTypeInput.getCertType());

        if(mCertNum.getVisibility() == View.VISIBLE && certInfo.isEditCertNumMask() && mModel.isCertNumChanged(mCertNum.getCertNum()) ) {
            // 证件号码
            certInfoOfReq.setCertNum(mCertNum.getCertNum());
        }

        // checking if certInfo.name has been changed
        if (!TextUtils.isEmpty(mModel.getName())) {
            certInfoOfReq.setFullName(mModel.getName());
        } else {
            if(mNameInput.getVisibility() == View.VISIBLE){
                if(certInfo.isNameMask() && certInfo.isEditNameMask() && !mNameInput.getText().equals(certInfo.getNameMask())){
                    certInfoOfReq.setFullName(mNameInput.getText());
                } else if(!certInfo.isNameMask() && certInfo.isEditFullName() && !mNameInput.getText().equals(certInfo.getFullName())){
                    certInfoOfReq.setFullName(mNameInput.getText());
                }
            }

            if (mRealNameInput.getVisibility() == View.VISIBLE) {
                certInfoOfReq.setFullName(mRealNameInput.getText());
            }
        }

        PayBizData.BankCardInfo dataOfReq = new PayBizData.BankCardInfo();
        dataOfReq.setCertInfo(certInfoOfReq);

        if (mModel.isMobileChanged(mMobileInput.getPhoneNumber())) {
            dataOfReq.setTelephone(mMobileInput.getPhoneNumber());
        }
        // 信用卡的有效日期和CVV
        if (mValidDateInput.getVisibility() == View.VISIBLE) {
            dataOfReq.setValidYear(mValidDateInput.getYear());
            dataOfReq.setValidMonth(mValidDateInput.getMonth());
        }

        if (mCvvInput.getVisibility() == View.VISIBLE) {
            dataOfReq.setCvv2(mCvvInput.getText());
        }

        if (!TextUtils.isEmpty(mModel.getCardNum())) { // 安全起见更新到Model中的卡号根据model中的信息来
            dataOfReq.setBankCardNum(mModel.getCardNum());
            dataOfReq.setBankCodeEn(bankCardInfo.getBankCodeEn()); // 获取model中的bankCodeEn
            dataOfReq.setBankCardType(bankCardInfo.getBankCardType()); // 卡类型
        }

        return dataOfReq;
    }

    @Override
    public PayBizData.BankCardInfo getBtBankCardInfo(CardOptimizeModel mModel) {

        if (mModel == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment getBtBankCardInfo() mModel == null ");
            return null;
        }

        LocalPayConfig.CertInfo certInfo = mModel.getCertInfo();

        LocalPayConfig.BankCardInfo bankCardInfo = mModel.getBankCardInfo();

        PayBizData.CertInfo certInfoOfReq = new PayBizData.CertInfo();
        certInfoOfReq.setCertType(mCertTypeInput.getCertType());

        if(mCertNum.getVisibility() == View.VISIBLE && certInfo.isEditCertNumMask() && mModel.isCertNumChanged(mCertNum.getCertNum()) ) {
            // 证件号码
            certInfoOfReq.setCertNum(mCertNum.getCertNum());
        }

        // checking if certInfo.name has been changed
        if (!TextUtils.isEmpty(mModel.getName())) {
            certInfoOfReq.setFullName(mModel.getName());
        } else {
            if(mNameInput.getVisibility() == View.VISIBLE){
                if(certInfo.isNameMask() && certInfo.isEditNameMask() && !mNameInput.getText().equals(certInfo.getNameMask())){
                    certInfoOfReq.setFullName(mNameInput.getText());
                } else if(!certInfo.isNameMask() && certInfo.isEditFullName() && !mNameInput.getText().equals(certInfo.getFullName())){
                    certInfoOfReq.setFullName(mNameInput.getText());
                }
            }

            if (mRealNameInput.getVisibility() == View.VISIBLE) {
                certInfoOfReq.setFullName(mRealNameInput.getText());
            }
        }

        PayBizData.BankCardInfo dataOfReq = new PayBizData.BankCardInfo();
        dataOfReq.setCertInfo(certInfoOfReq);

        dataOfReq.setTelephone(mMobileInput.getPhoneNumber());

        // 信用卡的有效日期和CVV
        if (mValidDateInput.getVisibility() == View.VISIBLE) {
            dataOfReq.setValidYear(mValidDateInput.getYear());
            dataOfReq.setValidMonth(mValidDateInput.getMonth());
        }

        if (mCvvInput.getVisibility() == View.VISIBLE) {
            dataOfReq.setCvv2(mCvvInput.getText());
        }

        if (!TextUtils.isEmpty(mModel.getCardNum())) { // 安全起见更新到Model中的卡号根据model中的信息来
            dataOfReq.setBankCardNum(mModel.getCardNum());

            dataOfReq.setBankName(bankCardInfo.getBankName());
            dataOfReq.setBankCodeEn(bankCardInfo.getBankCodeEn()); // 获取model中的bankCodeEn
            dataOfReq.setBankCardType(bankCardInfo.getBankCardType()); // 卡类型
        }

        return dataOfReq;
    }


    /**
     * The placeholder is set to the keyboard height on show and back to WRAP_CONTENT on hide,
     * which gives the scroll view room to lift fields above the custom keyboard. The keyboard's
     * finish key clicks the next button if it is shown and enabled, otherwise the check button.
     */
    private void initKeyBoard() {
        //获取一开始的高度
        displayHeight = SystemInfo.getScreenHeight();
        placeholderMaxHeight = getBaseActivity().getResources().getDimensionPixelSize(2131165902);
        mKeyBoard.setKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onHide() {
                if (placeholder != null) {
                    placeholder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    placeholder.requestLayout();
                }
            }

            @Override
            public void onKeyFinish() {
                if (mNextBtn.isShown()) {
                    if (mNextBtn != null && mNextBtn.isEnabled()) {
                        mNextBtn.performClick();
                    }
                } else if (mCheckCardBtn.isShown()) {
                    if (mCheckCardBtn != null && mCheckCardBtn.isEnabled()) {
                        mCheckCardBtn.performClick();
                    }
                }
            }

            @Override
            public void onShow() {
                if (placeholder != null) {
                    placeholderMaxHeight = mKeyBoard.getHeight();
                    placeholder.getLayoutParams().height = placeholderMaxHeight;
                    placeholder.requestLayout();
                }

                //卡号输入框获得焦点且没有标题时滚动到底部，否则把焦点view滚动到键盘上方
                if (mBankCardInput != null && mBankCardInput.isEditFocused()
                        && TextUtils.isEmpty(mBankCardInput.getKeyText())) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBottomLayout.getLayoutParams();
                    UI_HANDLER.post(new ScrollTask(mBottomLayout, false, marginLayoutParams == null ? 0 : marginLayoutParams.bottomMargin));
                } else {
                    final View currentFocus = getBaseActivity().getCurrentFocus();
                    if (currentFocus != null) {
                        UI_HANDLER.post(new ScrollTask(currentFocus, true, 0));
                    }
                }
            }
        });
    }


    /**
     * Nested scrolling is off so the outer NestedScrollView does all the scrolling and the list
     * lays out at full height inside it.
     */
    private void setRecyclerView() {
        if (mQuickToCardRecycler != null) {
            LinearLayoutManager mLinearLayoutManager =
                    new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
            mQuickToCardRecycler.setNestedScrollingEnabled(false);
            mQuickToCardRecycler.setLayoutManager(mLinearLayoutManager);
        }
    }

    /**
     * 下一步的按钮逻辑判断
     */
    private void nextStep() {
        if (mPresenter != null) {
            RecordStore.getRecord(recordKey).setConfigDefaultPayChannel(isConfigDefaultChannel());
            mPresenter.saveCertInfo(mCertNum.getCertType(), mCertNum.getCertNum());
            mPresenter.savePhoneNum(mMobileInput.getPhoneNumber());
            mPresenter.bindCard();
        }
    }

    /**
     * Applies the full first-page layout: help link, tip texts, a framed input with margins, the
     * supported-bank link and the discount entry. The early returns keep it off the second page
     * and stop it repeating. The type is recorded before the pay config check, so a missing config
     * also ends later attempts until cardNumType changes.
     */
    private void showComplexCardNum() {
        if (isSecondPage) {
            return;
        }
        if (cardNumType == CARD_NUM_TYPE_COMPLEX) {
            return;
        }
        cardNumType = CARD_NUM_TYPE_COMPLEX;
        LocalPayConfig payConfig = mPayData.getPayConfig();
        if (payConfig == null) {
            return;
        }
        final String helpDecs = payConfig.getCardNumHelpDecs();
        final String helpUrl = payConfig.getCardNumHelpUrl();
        if (TextUtils.isEmpty(helpDecs) || TextUtils.isEmpty(helpUrl)) {
            mCardNumberHelp.setVisibility(View.GONE);
        } else {
            mCardNumberHelp.setVisibility(View.VISIBLE);
            mCardNumberHelp.setText(helpDecs);
            mCardNumberHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CounterActivity) getBaseActivity()).openUrl(helpUrl, true, 10009);
                }
            });
        }
        ConstraintLayout.LayoutParams bankCardLp = (ConstraintLayout.LayoutParams) mBankCardInput.getLayoutParams();

        int margin = getResources().getDimensionPixelSize(2131166011);

        // 设置文案
        LocalPayConfig.CPPayChannel newCardPayChannel = mPresenter.getAddNewCardPayChannel("JDP_ADD_NEWCARD");
        // When no add-new-card channel is returned, the tip texts keep whatever they showed
        // before. The lower tip is shown only together with a non-empty upper one.
        if (newCardPayChannel != null) {
            final String contentBtn = newCardPayChannel.getBindCardContent();
            if (!TextUtils.isEmpty(contentBtn)) {
                // 上方文案内容
                mBindCardTipShow.setText(contentBtn);
                mBindCardTipShow.setVisibility(View.VISIBLE);
                mBindCardTopGap.setVisibility(View.VISIBLE);

                // 下方文案内容
                String contentSpan = newCardPayChannel.getBindNewCardDesc();
                if (!TextUtils.isEmpty(contentSpan)) {
                    mBindCardTipSub.setText(contentSpan);
                    mBindCardTipSub.setVisibility(View.VISIBLE);
                } else {
                    mBindCardTipSub.setText(null);
                    mBindCardTipSub.setVisibility(View.GONE);
                }
            } else {
                mBindCardTipShow.setText(null);
                mBindCardTipShow.setVisibility(View.GONE);
                mBindCardTopGap.setVisibility(View.GONE);

                mBindCardTipSub.setText(null);
                mBindCardTipSub.setVisibility(View.GONE);
            }
        }


        mBankCardInput.setBackgroundDrawable(AppCompatResources.getDrawable(mView.getContext(), 2131233972));
        bankCardLp.leftMargin = margin;
        bankCardLp.rightMargin = margin;
        // The supported-bank link is hidden for credit card installment and shown otherwise.
        if (!mPresenter.creditCardInstallment()) {
            //支持银行卡list
            mSupportBankView.setVisibility(View.VISIBLE);

        } else {

            //信用卡分期时不显示支持银行卡入口
            mSupportBankView.setVisibility(View.GONE);
        }

        if (mPresenter.isSupportBindCardDis()) {
            //查看可用绑卡优惠
            showBindCardDis(mPresenter.getModel().getBindCardDis());
        } else {
            hideBindCardDis();
        }

        //显示首页的查询按钮
        mCheckCardBtn.setVisibility(View.VISIBLE);

        CardOptimizeModel model = mPresenter.getModel();
        if (model != null) {
            showUserTips(model.getFirstPageUserTips());
        }
    }

    /**
     * Compact first-page layout used beside the quick-bind list: no tips, help link, frame,
     * margins, supported-bank link, discount entry, check button or user tips.
     */
    private void showSimpleCardNum() {
        if (isSecondPage) {
            return;
        }
        if (cardNumType == CARD_NUM_TYPE_SIMPLE) {
            return;
        }
        cardNumType = CARD_NUM_TYPE_SIMPLE;
        ConstraintLayout.LayoutParams bankCardLp = (ConstraintLayout.LayoutParams) mBankCardInput.getLayoutParams();

        mBindCardTipShow.setVisibility(View.GONE);
        mBindCardTopGap.setVisibility(View.GONE);
        mBindCardTipSub.setVisibility(View.GONE);
        mCardNumberHelp.setVisibility(View.GONE);

        mBankCardInput.setBackgroundDrawable(null);
        bankCardLp.leftMargin = 0;
        bankCardLp.rightMargin = 0;

        mSupportBankView.setVisibility(View.GONE);

        //查看可用绑卡优惠
        hideBindCardDis();

        //隐藏首页的查询按钮
        mCheckCardBtn.setVisibility(View.GONE);
        hiddenUserTips();
    }

    private void showCardTypeView() {
        mCardPromotionFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Requires fast data with income info; without either the row is hidden instead. It records
     * setRevenueHasShow(true), so initRevenueType can restore the row after a protocol page, and
     * it forwards each selection to the presenter.
     */
    private void showRevenueInput() {
        if (mRevenueInput == null) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_FRAGMENT_SHOW_REVENUE_INPUT_E", "CardOptimizeFragment showRevenueInput 1931 mRevenueInput == null");
            return;
        }
        if (mPresenter != null && mPresenter.getBtFastData() != null) {

            final LocalBtFastResultDataResponse.JDPTypeOptionInfo incomeInfo = mPresenter.getBtFastData().getIncomeInfo();
            if (incomeInfo == null) {
                hideRevenueInput();
                return;
            }

            mRevenueInput.setVisibility(View.VISIBLE);

            mPresenter.setRevenueHasShow(true);

            final String dialogTitle;

            if (!TextUtils.isEmpty(incomeInfo.getName())) {
                dialogTitle = incomeInfo.getName();
            } else {
                dialogTitle = getBaseActivity().getResources().getString(2131823069);
            }
            mRevenueInput.setKeyText(dialogTitle);
            mRevenueInput.setEnabled(true);
            mRevenueInput.bindAction(incomeInfo.getOptions(), mPresenter.getDefaultRevenue(), new JPSingleSelectDialog.Callback<LocalPayConfig.JDPTypeOptionItem>() {

                @Override
                public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem> item) {
                    final String type = item.getId();
                    BuryManager.getEllaRia().onEvent("BT_QUICK_BIND_CARD_INCOME_ITEM_CLICK", type);
                    if (mPresenter != null) {
                        mPresenter.updateIncome(type);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            hideRevenueInput();

        }
    }


    /**
     * 隐藏收入
     */
    private void hideRevenueInput() {
        if (mPresenter != null) {
            mPresenter.setRevenueHasShow(false);
        }
        if (mRevenueInput == null) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_FRAGMENT_HIDE_REVENUE_INPUT_E", "CardOptimizeFragment hideRevenueInput 1974 mRevenueInput == null");
            return;
        }
        mRevenueInput.setVisibility(View.GONE);
    }

    /**
     * When certificate info is not shown, the input is only disabled. A masked name is set even if
     * empty. && binds tighter than ||, so editing needs masked-and-editable or
     * unmasked-and-full-name-editable; only then, at certificate level "2", is the tip-dialog
     * watcher added.
     */
    private void initRealName(LocalPayConfig.CertInfo certInfo) {

        if (!certInfo.isShowCertInfo()) {
            mRealNameInput.setEnabled(false);
            return;
        }

        //可以编辑
        mRealNameInput.setEnabled(true);
        mRealNameInput.setDialogTipEnable(true);

        if (certInfo.isNameMask()) {
            mRealNameInput.setText(certInfo.getNameMask());
        } else {
            if (!TextUtils.isEmpty(certInfo.getFullName())) {
                mRealNameInput.setText(certInfo.getFullName());
            }
        }

        if (certInfo.isNameMask() && certInfo.isEditNameMask() || !certInfo.isNameMask() && certInfo.isEditFullName()) {

            mRealNameInput.setEnabled(true);

            if ("2".equals(certInfo.getCertlevel())) {
                mRealNameInput.addEditTextChangedListener(textWatcher);
            }
        } else {
            mRealNameInput.setTextColor(getBaseActivity().getResources().getColor(2131100460));
            mRealNameInput.setEnabled(false);
        }
    }

    /**
     * 初始化证件类型
     */
    private void initCertType(LocalPayConfig.CertInfo certInfo) {
        if (!certInfo.isShowCertType()) {
            mCertTypeInput.setVisibility(View.GONE);
            return;
        }
        mCertTypeInput.setVisibility(View.VISIBLE);
        mCertTypeInput.setEnabled(certInfo.isEditCertType());//控制图标显示和箭头点击.
        mCertTypeInput.bindAction(certInfo.getCertTypeList(), certInfo.getDefaultCertType(),
                new JPSingleSelectDialog.Callback<LocalPayConfig.JDPCertTypeInfo>() {
                    @Override
                    public void onCancel() {
                        mCertNum.showKeyboard();
                    }

                    @Override
                    public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPCertTypeInfo> item) {
                        mCertNum.reSetCertType(item.getId());
                        mCertNum.showKeyboard();
                    }
                });
    }

    /**
     * 重新查询卡信息。
     */
    private void setButtonOnClickListener() {

        mCheckCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCertNumberAndFullName();

                String mPayDataName = "";
                if (mNameInput.isEnabled()) {
                    mPayDataName = mNameInput.getText();
                }
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_VERIFY", CardOptimizeFragment.class, true);
                    mPresenter.getCardInfoByCardNum(mBankCardInput.getText(), mPayDataName);
                }

            }
        });
    }

    /**
     * Not shown while the activity is finishing. Any earlier dialog is cancelled and replaced, so
     * at most one tip dialog exists.
     */
    public void showTipDialog() {
        if (getBaseActivity().isFinishing()) {
            BuryManager.getEllaRia().w("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment showTipDialog() getBaseActivity().isFinishing() ");
            return;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        tipDialog = new CPDialog(getBaseActivity());
        tipDialog.setMsg(getBaseActivity().getResources().getString(2131822701));

        tipDialog.setCancelButton(getBaseActivity().getResources().getString(2131822888), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipDialog != null) {
                    BuryManager.getEllaRia().onClick("CARD_OPTIMIZE_FRAGMENT_SHOW_TIP_DIALOG_ON_CLICK_C", CardOptimizeFragment.class);
                    tipDialog.dismiss();
                }
            }
        });
        BuryManager.getEllaRia().i("CARDOPTIMIZEFRAGMENT_INFO", "CardOptimizeFragment showTipDialog() 为了您的资金账户安全，请务必使用本人真实信息添加银行卡 ");
        tipDialog.show();
    }

    @Override
    protected boolean onBackPressed() {
        if (mNameInput != null) {
            mNameInput.hideKeyboard();
        }

        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        }

        if (mPresenter == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment onBackPressed() mPresenter == null ");
            return super.onBackPressed();
        }

        if (RecordStore.getRecord(recordKey).isNeedExitRetain()) {
            return mPresenter.checkRetainDialog(isSecondPage);
        } else {
            ((CounterActivity) getBaseActivity()).resetPayInfo();
            if (isBelongToEntrance()) {
                ((CounterActivity) getBaseActivity()).payCancel();
                return true;
            }
        }

        return false;
    }

    @Override
    public String getOccuption() {
        if (mOccupationInput != null && mOccupationInput.isShown()) {
            return mOccupationInput.getType();
        }
        return null;
    }

    @Override
    public String getRevenue() {
        if (mRevenueInput != null && mRevenueInput.isShown()) {
            return mRevenueInput.getType();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ElderHelper.isElderMode()) {
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_BANK_OPEN", CardOptimizeFragment.class);
        }

        BuryManager.getEllaRia().onPage("PAY_BANK_PAGE_OPEN", CardOptimizeFragment.class, true);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
        Window window = getBaseActivity().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        if (!ElderHelper.isElderMode()) {
            mView = inflater.inflate(2131494259, container, false);
        } else {
            mView = inflater.inflate(2131494299, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardNumType = CARD_NUM_TYPE_INIT;
        initView();
        initCardMarketingBanner();
        mDialogShowedBefore = false;
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BuryManager.getEllaRia().onPage("PAY_BANK_PAGE_CLOSE", CardOptimizeFragment.class);
    }

    /**
     * Registered only while the first page is active. The floating button shows once the card
     * input is scrolled fully off screen (getGlobalVisibleRect returns false) and hides again when
     * it returns. Before API 23 the button is simply hidden.
     */
    private void slideListener() {
        if (scrollContainer != null && !isSecondPage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollContainer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    final Rect rect = new Rect();

                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mSearchInput != null) {
                            mSearchInput.hideKeyboard();
                        }
                        if (mBankCardInput != null && mBankCardInput.getGlobalVisibleRect(rect)) {
                            setSuspensionVisibility(View.GONE);
                        } else {
                            setSuspensionVisibility(View.VISIBLE);
                        }

                    }
                });
            } else {
                setSuspensionVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        if (mValidDateInput != null) {
            mValidDateInput.hideAction();
        }
        if (!getBaseActivity().isFinishing()) {
            if (tipDialog != null) {
                tipDialog.cancel();
            }
            if (mDisListDialog != null) {
                mDisListDialog.cancel();
            }
            if (mNextBtn != null) {
                mNextBtn.clearObserver();
            }
        }

        super.onStop();
        resetSelection(getView());
    }

    /**
     * Walks the tree depth-first. A TextView whose selection start or end is negative, meaning no
     * cursor, has any selection spans removed from spannable text. Other views are ignored.
     */
    private static void resetSelection(View view) {
        if (view == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment resetSelection() view == null ");
            return;
        }

        if (view instanceof TextView) {
            TextView textView = (TextView) view;

            int start = textView.getSelectionStart();
            int end = textView.getSelectionEnd();

            if (start < 0 || end < 0) {
                CharSequence txt = textView.getText();
                if (txt instanceof Spannable) {
                    Selection.removeSelection((Spannable) txt);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            int size = viewGroup.getChildCount();

            for (int i = 0; i < size; i++) {
                resetSelection(viewGroup.getChildAt(i));
            }
        }

    }

    /**
     * 初始化顶部营销横幅
     */
    private void initCardMarketingBanner() {

        String bannerText;

        if (!RecordStore.getRecord(recordKey).isNoRefreshPreparePayGuideBindCard()) {
            bannerText = record.getCardMarketBanner();
        } else {
            bannerText = record.getGuideCardMarketBanner();
        }

        if (TextUtils.isEmpty(bannerText)) {
            topBannerVisibility = false;
            topBanner.setVisibility(View.GONE);
            topBanner.setText(null);
        } else {
            topBannerVisibility = true;
            BuryManager.getEllaRia().i("JDPAY_MARKET_BANNER_SHOW", "CardOptimizeFragment initCardMarketingBanner 532 ");
            topBanner.setVisibility(View.VISIBLE);
            topBanner.setText(bannerText);
        }
    }

    /**
     * 展开quickCard列表
     */
    private void spreadQuickCard() {

        if (isSecondPage) {
            return;
        }
        if (!isAdded()) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_SEARCH_E", "CardOptimizeFragment spreadQuickCard() !isAdded()");
            return;
        }
        needClick = false;

        post(new Runnable() {
            @Override
            public void run() {
                setQuickToCardTipTxtVisibility(View.GONE);
                setSearchLayoutVisibility(View.GONE);
                mQuickToCardRecycler.setVisibility(View.VISIBLE);
                mSpreadImg.setVisibility(View.GONE);
                setSearchBtnVisibility(View.VISIBLE);
                if (isQuickCardSpread) {
                    setSuspensionVisibility(View.VISIBLE);
                }
                mBankCardInput.setText("");
                mBankCardInput.hideKeyboard();
                showSimpleCardNum();
                record.setForceUseCardInputSpecHint(false);
                refreshCardHint(mPresenter.getModel(), false);
                applyBankcardFont(false);
            }
        });

    }


    /**
     * Typing any text in the box sends it as the search keyword and clears the box. The clear runs
     * before toSearch, so a nested empty-text callback resets isSearchPage before toSearch sets it
     * true again.
     */
    private final TextWatcher mSearchInputWatch = new TextWatcher() {

        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (TextUtils.isEmpty(s)) {
                // 此时一定不在查询页
                isSearchPage = false;
            } else {
                if (mPresenter != null) {
                    if (mSearchInput != null) {
                        mSearchInput.setText("");
                    }
                    toSearch(s.toString());
                }
            }
        }
    };

    /**
     * Swaps the scroll content for the result page, saves the keyword in the model and runs the
     * search over all banks. It does nothing once detached.
     */
    private void toSearch(@NonNull String keyWord) {
        if (!isAdded()) {
            return;
        }

        setScrollContainerVisibility(View.GONE);
        setSearchPageVisibility(View.VISIBLE);
        if (mPresenter != null && mPresenter.getModel() != null) {
            isSearchPage = true;
            mPresenter.getModel().setKeyWord(keyWord);
            searchDelegate.start(mPresenter.getModel().getAllBankList(), mSearchListener, keyWord);
        }
    }

    /**
     * Callbacks from the search page. Cancel returns fully to the list state. Clear keeps the box
     * open and focused. Typing a card number switches to card input. Each path puts the floating
     * button back according to isQuickCardSpread.
     */
    private final BindCardSearchListener mSearchListener = new BindCardSearchListener() {
        @Override
        public void saveKeyWord(@NonNull String keyWord) {
            if (mPresenter != null && mPresenter.getModel() != null) {
                mPresenter.getModel().setKeyWord(keyWord);
            }
        }

        @Override
        public void onItemClick(@NonNull LocalPayConfig.QuickCardSupportBank item) {
            if (mPresenter != null) {
                mPresenter.toQuickCardSelectType(item);
            }
        }

        @Override
        public void onCancelClick() {
            isSearchPage = false;
            setSearchPageVisibility(View.GONE);
            setScrollContainerVisibility(View.VISIBLE);
            setSearchBtnVisibility(View.VISIBLE);
            setQuickCardTitleVisibility(View.VISIBLE);
            setSearchLayoutVisibility(View.GONE);
            setSuspensionVisibility(isQuickCardSpread ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClear() {
            isSearchPage = false;
            setSearchPageVisibility(View.GONE);
            setScrollContainerVisibility(View.VISIBLE);
            setSuspensionVisibility(isQuickCardSpread ? View.VISIBLE : View.GONE);
            searchInputReset();
            if (mSearchInput != null) {
                mSearchInput.showKeyboard();
            }
        }

        @Override
        public void onCardInputClick() {
            isSearchPage = false;
            setSearchPageVisibility(View.GONE);
            setScrollContainerVisibility(View.VISIBLE);
            toBindCardInputHasQuick();
        }
    };

    /**
     * Reopens the result page with the keyword saved in the model, so a rebuilt page shows the
     * same results.
     */
    private void showSearchState() {
        if (!isAdded()) {
            return;
        }
        setScrollContainerVisibility(View.GONE);

        setSearchPageVisibility(View.VISIBLE);
        if (mPresenter != null && mPresenter.getModel() != null) {
            isSearchPage = true;
            searchDelegate.start(mPresenter.getModel().getAllBankList(), mSearchListener, mPresenter.getModel().getKeyWord());
        }
    }

    /**
     * 退出搜索框，恢复初始没有输入状态
     */
    private void searchInputReset() {
        if (!isAdded()) {
            return;
        }

        setQuickCardTitleVisibility(View.GONE);
        setSearchLayoutVisibility(View.VISIBLE);

        mSearchLayout.post(new Runnable() {
            @Override
            public void run() {

                if (mSearchInput != null) {
                    mSearchInput.setVisibility(View.VISIBLE);

                    int endWidth = mSearchInputShadowView.getWidth();

                    mSearchInput.setAlpha(1);

                    ViewGroup.LayoutParams lp = mSearchInput.getLayoutParams();
                    if (lp.width != endWidth) {
                        lp.width = endWidth;
                        mSearchInput.setLayoutParams(lp);
                    }

                    mSearchInput.addEditTextChangedListener(mSearchInputWatch);

                    if (mSearchCancel != null) {
                        mSearchCancel.setOnClickListener(mSearchCancelListener);
                    }
                }
            }
        });
    }

    /**
     * Collapses the box and brings back the list title and search button.
     */
    private final View.OnClickListener mSearchCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_CANCELLATION", CardOptimizeFragment.class);
            hideSearchInput();
            setQuickCardTitleVisibility(View.VISIBLE);
            setSearchBtnVisibility(View.VISIBLE);
        }
    };

    /**
     * Grows the input from nothing to the shadow view's measured width while fading it in, then
     * opens the keyboard. Example: duration 300 and toWidth 600px give 300px width and alpha 0.5
     * at 150ms. The frame at value 0 is skipped.
     */
    private void startInputAnimator(final int duration) {
        if (!isAdded()) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_SEARCH_E", "CardOptimizeFragment startInputAnimator() !isAdded()");
            return;
        }

        mSearchInputShadowView.post(new Runnable() {
            @Override
            public void run() {

                final int toWidth = mSearchInputShadowView.getWidth();

                final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        final float value = (float) animation.getAnimatedValue();

                        if (value == 0) {
                            return;
                        }

                        mSearchInput.setAlpha(value);

                        final int newWidth = (int) (toWidth * value);

                        final ViewGroup.LayoutParams lp = mSearchInput.getLayoutParams();

                        lp.width = newWidth;

                        mSearchInput.setLayoutParams(lp);
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        mSearchInput.showKeyboard();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mSearchInput.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }
        });
    }

    /**
     * Resets the width to 0 so the next startInputAnimator grows from nothing. Text and keyboard
     * are cleared before the row hides.
     */
    private void hideSearchInput() {
        if (mSearchInput != null) {
            ViewGroup.LayoutParams lp = mSearchInput.getLayoutParams();
            lp.width = 0;

            mSearchInput.setLayoutParams(lp);
            mSearchInput.setText("");

            mSearchInput.hideKeyboard();
        }
        setSearchLayoutVisibility(View.GONE);
    }

    /**
     * The next button is enabled only when certificate, mobile and name each pass verify() and, if
     * the checkbox is visible, it is checked.
     */
    private void updateNextButtonState() {
        if (mNextBtn == null) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_FRAGMENT_UPDATE_NEXT_BUTTON_STATE_E", "CardOptimizeFragment updateNextButtonState 2268 mNextBtn == null");
            return;
        }
        boolean protocolChecked = true;
        if (mProtocolBtCheckBox.getVisibility() == View.VISIBLE) {
            protocolChecked = mProtocolBtCheckBox.isChecked();
        }
        boolean verified = isVerified(mCertNum) && isVerified(mMobileInput) && isVerified(mNameInput) && protocolChecked;
        mNextBtn.setEnabled(verified);
    }

    /**
     * A null input, or one that is hidden or inside a hidden parent, counts as verified, so fields
     * that are not shown never block the next button.
     */
    private boolean isVerified(AbsInput<?> verifier) {
        if (verifier == null) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEFRAGMENT_ERROR", "CardOptimizeFragment isVerified() verifier == null ");
            return true;
        }
        View parent = (View) verifier.getParent();
        if ((parent != null && parent.getVisibility() != View.VISIBLE) || verifier.getVisibility() != View.VISIBLE) {
            return true;
        }

        return verifier.verify();
    }

    /**
     * Scrolls so a view sits just above the custom keyboard. Relative mode scrolls by how far the
     * view's bottom falls below the area left above the keyboard. Absolute mode scrolls to the
     * view's bottom plus offset.
     */
    private class ScrollTask implements Runnable {

        private final View target;

        private final boolean isRelative;
        //对自动滚动的距离进行微调
        private final int offset;

        public ScrollTask(@NonNull View target, boolean relative, int offset) {
            this.target = target;
            isRelative = relative;
            this.offset = offset;
        }


        @Override
        public void run() {
            if (isRelative) {
                final int[] inWindow = new int[2];
                target.getLocationInWindow(inWindow);
                // Example: displayHeight 2000, keyboard 700, view top at 1500 and height 100 give
                // 1600 - 1300 = 300, so the content scrolls up by 300px; a negative value scrolls
                // down.
                final int relative = inWindow[1] + target.getHeight()
                        - (displayHeight - placeholderMaxHeight) + offset;
                scrollContainer.smoothScrollBy(0, relative);
            } else {
                final int relative = target.getBottom() + offset;
                scrollContainer.smoothScrollTo(0, relative);
            }
        }
    }
}
