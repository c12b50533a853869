/*
 * Runs the payment page of the counter: it shows the amount, the current pay channel, installment,
 * coupon, allowance and recommendation rows, and a confirm button, and it sends each tap to the
 * matching sub-page or network call. onViewCreated binds the views and calls refreshView, which
 * runs initViewData, initListener and updateViewAndListener in that order, so the current channel
 * is chosen before the view is drawn and before the confirm listener is picked. All of these
 * methods share the current channel in mPayInfoModel, the session state in mPayData, and the
 * isLaunched flag. A confirm tap goes through onPayCheckClick, which fills the pay info and then
 * picks one route: server-guided quick query, biometric check, password check, or pay(). pay()
 * then branches on the response's next step.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo;

import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceFragment;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceMode;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowancePresenter;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo.paychannel.CashierPayChannelDelegate;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.PayCombinationByFragment;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponFragment;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSMode;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryGoWuJinDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.UdcUtil;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.BioPayListener;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.JPAmountTextview;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.dialog.TipInfoDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

/**
 * The class implements both the view and the presenter side of CashierContract, so UI updates and
 * payment decisions sit in one object; each instance is tied to one recordKey, PayData and
 * PayInfoModel for its whole life.
 */
public class CashierFragment extends CPFragment implements CashierContract.View, CashierContract.Presenter {
    /**
     * Built from the host activity in the constructor and never reassigned.
     */
    @NonNull
    private final CashierPayChannelDelegate payChannelDelegate;

    /**
     * Mutable selection state for this payment: current channel, last shown amount, coupon and
     * plan choices. Nearly every update method reads the current channel from here, and pay()
     * writes the request fields into its pay info.
     */
    protected PayInfoModel mPayInfoModel;

    /**
     * Shared session data: back-navigation permission, pay status, the server-guide flag and saved
     * responses that later pages read.
     */
    protected final PayData mPayData;

    /**
     * Read from mPayData once, in the constructor. If PayData later hands out a different config
     * object, this field keeps the old one. It may be null, so most readers check it first.
     */
    @Nullable
    private final LocalPayConfig mPayConfig;

    private ImageView mBackBtn;

    private ImageView mHelpImg;

    private CPTextView mPayChannelDiscountInfo;

    private CPTextView mPayChannelDiscountInfoOrigin;

    private CPTextView mPayChannelForeignExchangeDesc;

    private JPAmountTextview mAmountTxt;

    private TextView mAmountUnitTxt;

    private RecyclerView mPayChannelView;

    private TextView mPaymentModeTxt;

    private TextView mPaymentTipRight;

    private TextView mPaymentTipBottom;

    private ImageView mPaymentTipBottomImgBtn;

    private TipInfoDialog tipInfoDialog;

    private CPTextView mPayTipTxt;

    /**
     * Reused buffer for the glyph bounds measured in autoReSizePayTipText, so the posted check
     * does not allocate a new Rect.
     */
    private final Rect mPayTipRect = new Rect();

    /**
     * Pixel sizes loaded from dimension resources in onViewCreated; autoReSizePayTipText switches
     * between them.
     */
    private int mPayTipSmallSize;

    private int mPayTipNormalSize;

    private View mChangeModeLayout;

    private View mPaymentTipBottomLayout;

    private CPImageView mPayModeLogo;

    private View mInstallmentLayout;

    private TextView mInstallmentLabelTxt;

    private TextView mInstallmentContentTxt;

    private View mCouponLayout;

    private TextView mCouponLabelTxt;

    private TextView mCouponContentTxt;

    private View mCommonCouponLayout;

    private TextView mCommonCouponLabelTxt;

    private TextView mCommonCouponContentTxt;

    private LinearLayout mAmountLayout;

    private FrameLayout mCouponTotalLayout;

    private FrameLayout mCommonCouponTotalLayout;

    private TextView mCommonCouponTotalText;

    private TextView mCouponTotalText;

    private View mAllowanceLayout;

    private TextView mAllowanceDesc;

    private TextView mAllowanceDisInfo;

    private View mRecommendLayout;

    private TextView mRecommendFrontTxt;

    private TextView mRecommendDisTxt;

    private TextView mRecommendRearTxt;

    private CPButton mRecommendBtn;

    private CheckBox mCheckBox;

    private TextView mProtocol;

    private LinearLayout mProtocolLayout;

    private JPButton mSureBtn;

    private TextView mSureTxt;

    private SmallCircleView mSureImg;

    /**
     * Assigned only in startOkAnimation and called from the circle listener set in initListener,
     * so finishPay runs once the success animation reports that it has finished.
     */
    private IJdPayCircleListener mFinishListener;

    /**
     * Holds the error dialog built in showErrorDialog; onStop drops the reference while the
     * activity is still alive.
     */
    private PayNewErrorDialog errorDialog;

    /**
     * Guards the payment flow against re-entry. While it is true, the installment, coupon and
     * payment-option taps return early, and updateBtnText may show the fingerprint or face label.
     * onPayCheckClick sets it, and the failure, SMS, guide and finish paths reset it.
     */
    private boolean isLaunched = false;

    /**
     * The latest amount animation. It is cancelled before a new one starts, when setRealAmount
     * writes a value directly, and in onStop.
     */
    private ObjectAnimator amountAnimator;

    private View foreground;

    /**
     * Length of the amount roll in milliseconds; showAmountAnimation adds its own 300 ms start
     * delay before it.
     */
    private static final int AMOUNT_DURATION_TIME = 400;

    /**
     * Becomes true once updateView shows the recommendation row; onPayCheckClick reports a
     * recommend status only after that.
     */
    private boolean isShowRecommend = false;

    /**
     * The user's answer to the recommendation dialog (true means accepted). onPayCheckClick turns
     * it into one of the two status strings below.
     */
    private boolean isSetRecommend = false;

    /**
     * Once true, needShowRecommend returns false and the recommendation row stays hidden. It is
     * set by any answer to the dialog, and by updateCurrentChannel when the default channel is one
     * of the two baitiao ids.
     */
    private boolean isHasSwitchBaitiao = false;

    /**
     * Recommend status values sent through the record: "0" when the recommendation was rejected,
     * "1" when it was accepted.
     */
    private static final String DEFAULT_PAYTOOL_RECOMMEND_STATUS_NO_SET = "0";

    private static final String DEFAULT_PAYTOOL_RECOMMEND_STATUS_SET = "1";

    //---------------------------------------------------------常量数据---start----------------------------------------------------------
    private static final int CLICK_TYPE_ADD_BANK_CARD = 0;

    /**
     * Selector values for setNextClick. Each one maps to one of the listener fields below for the
     * confirm button: 0 add card, 1 open the channel list, 2 pay check, 3 combined payment.
     */
    private static final int CLICK_TYPE_OPTION = 1;

    private static final int CLICK_TYPE_CHECK_PAY = 2;

    private static final int CLICK_TYPE_COMBIN_PAY = 3;
//---------------------------------------------------------常量数据---end----------------------------------------------------------

    private final View.OnClickListener mPaymentOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each click listener reports a tracking event and then acts. This one serves both the
            // change-mode row and the confirm button when no channel id is selected.
            BuryManager.getEllaRia().onClick("PAY_PAGE_PAYTYPE",CashierFragment.class);
            onPaymentOptionClick();
        }
    };

    private final View.OnClickListener mCombinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Set on the confirm button when the current channel needs combined payment;
            // goToCombinPay fetches the combination info before any page opens.
            BuryManager.getEllaRia().onClick("PAY_PAGE_PAYTYPE", CashierFragment.class);
            goToCombinPay();
        }
    };

    private final View.OnClickListener mInstallmentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the installment page; onInstallmentClick ignores the tap while a payment is
            // launched.
            BuryManager.getEllaRia().onClick("PAY_PAGE_WHITEBAR_STAGES", CashierFragment.class);
            onInstallmentClick();
        }
    };

    private final View.OnClickListener mCouponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens coupon selection, fetching the coupon list first when the model asks for it.
            BuryManager.getEllaRia().onClick("PAY_PAGE_WHITEBAR_DISCOUNT");
            onCouponClick();
        }
    };

    private final View.OnClickListener mCommonCouponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens common coupon selection; unlike the other selectors this path does not check
            // isLaunched.
            BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C", CashierFragment.class);

            goToSelectCommonCoupon();
        }
    };

    private final View.OnClickListener mToAddBankcardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirm-button action for the add-new-card channel chosen in updateClickListener.
            BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_M_TO_ADD_BANKCARD_CLICK_ON_CLICK_C", CashierFragment.class);

            onAddNewCardPayClick();
        }
    };

    private final View.OnClickListener mPayCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirm-button action for a normal channel; it starts the whole routing in
            // onPayCheckClick.
            BuryManager.getEllaRia().onClick("PAY_PAGE_PAYING");
            onPayCheckClick();
        }
    };

    private final CompoundButton.OnCheckedChangeListener mCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The confirm button is enabled only while the cross-border protocol box is ticked;
            // updateProtocolStatus sets the first state the same way.
            mSureBtn.setEnabled(isChecked);
        }
    };

    private final View.OnClickListener onProtocolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The protocol URL is opened only when the config, its URL holder and a non-empty URL
            // are all present; otherwise the tap does nothing and records no event.
            if (mPayConfig != null && mPayConfig.getUrl() != null) {
                String url = mPayConfig.getUrl().getCrossBorderProtocol();
                if (!TextUtils.isEmpty(url)) {
                    BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C",CashierFragment.class);
                    ((CounterActivity) getBaseActivity()).openUrl(mPayConfig.getUrl().getCrossBorderProtocol(), false);
                }
            }
        }
    };

    /**
     * Private; callers use newInstance. Every argument is stored as given, and the pay-channel
     * delegate is built from the same activity.
     */
    private CashierFragment(int recordKey, @NonNull BaseActivity activity, @NonNull PayData data, @NonNull PayInfoModel model) {
        super(recordKey, activity, true);
        mPayData = data;
        mPayConfig = mPayData.getPayConfig();
        mPayInfoModel = model;

        payChannelDelegate = new CashierPayChannelDelegate(activity);
    }

    /**
     * Forwards to the private constructor. No presenter is attached, because this fragment also
     * serves as its own presenter.
     */
    public static CashierFragment newInstance(int recordKey, @NonNull BaseActivity activity, @NonNull PayData data, @NonNull PayInfoModel model) {
        return new CashierFragment(recordKey, activity, data, model);
    }

    /**
     * Turns on the settings button in the shared control-view state and puts a resource string
     * into the payment-mode text; updateChannelAndProfit later replaces that text with the channel
     * description when there is a current channel.
     */
    public void initViewData() {
        mPayData.getControlViewUtil().setShowSetBtn(true);
        String orderId = getBaseActivity().getString(2131822559);
        mPaymentModeTxt.setText(orderId);
    }

    /**
     * Rebuilds the whole page from the model. It stops with a log when the counter processor is
     * missing. It is called from onViewCreated and from every onForeground, so the listeners are
     * re-created on each return to the foreground.
     */
    private void refreshView() {
        if (mPayData.getCounterProcessor() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment start() recommendData == null");
            return;
        }
        // Order matters: listeners come first, then updateViewAndListener chooses the current
        // channel, draws the view for it and only then picks the confirm action.
        initViewData();
        initListener();
        updateViewAndListener();
    }

    /**
     * Sets the tip at normal size, then after layout compares the view height with twice the
     * measured glyph height. Example: a glyph 20 px tall gives a 40 px limit, so a 60 px tall view
     * switches to the small size. Because the size is reset first, a shorter text can go back to
     * normal size.
     */
    private void autoReSizePayTipText(String orderPayTipDesc) {
        mPayTipTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPayTipNormalSize);
        mPayTipTxt.setText(orderPayTipDesc);
        // post() waits until the view has laid out the new text; reading the height right after
        // setText would give the old value.
        mPayTipTxt.post(new Runnable() {
            @Override
            public void run() {
                double height = mPayTipTxt.getHeight();
                mPayTipTxt.getPaint().getTextBounds("\u9ad8",0,1, mPayTipRect);
                double textHeight = mPayTipRect.height() * 2.0;
                // 超过两行文字高度时改用小号字体
                if (height > textHeight) {
                    mPayTipTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPayTipSmallSize);
                }
            }
        });
    }

    /**
     * Replaces the confirm button's single click listener according to clickType. A new
     * DuplicateUtil is made on each call; when it reports a duplicate, the previous listener
     * stays. An unknown type also leaves the listener as it was.
     */
    private void setNextClick(int clickType) {
        DuplicateUtil util = new DuplicateUtil();
        if (util.isDuplicate()) {
            BuryManager.getEllaRia().w("PAYINFOFRAGMENT_ERROR", "PayInfoFragment setNextClick() \u91cd\u590d\u70b9\u51fb");
            return;
        }
        // setOnClickListener replaces the button's listener, so only the most recently chosen
        // action runs on the next tap.
        switch (clickType) {
            case CLICK_TYPE_COMBIN_PAY:
                mSureBtn.setOnClickListener(mCombinClickListener);
                break;
            case CLICK_TYPE_CHECK_PAY:
                mSureBtn.setOnClickListener(mPayCheckClickListener);
                break;
            case CLICK_TYPE_OPTION:
                mSureBtn.setOnClickListener(mPaymentOptionClickListener);
                break;
            case CLICK_TYPE_ADD_BANK_CARD:
                mSureBtn.setOnClickListener(mToAddBankcardClick);
                break;
        }
    }

    /**
     * Picks the confirm label through checks in sequence, where a later match overwrites an
     * earlier one: no channel, add-new-card channel, empty default channel, biometric need while
     * launched, server-guided quick query, and combined payment last. It writes the label to
     * mSureTxt and also returns it.
     */
    private String updateBtnText() {
        String orderPay = getStringResources(2131820866);
        LocalPayConfig.CPPayChannel defaultChannel = mPayInfoModel.getCurPayChannel();

        if (defaultChannel == null) {
            orderPay = getStringResources(2131822574);
        }

        // Besides the label, the add-new-card case swaps the button icon, moves the amount block
        // down and hides the change-mode row.
        if (defaultChannel != null && defaultChannel.isAddNewCardChannel()) {
            orderPay = getStringResources(2131822379);
            setSureButtonImageAsAddNewCard();
            setAmountViewPositionWhenNewAddCardPay();
            hidePayModeLayout();
        }
        // An empty default channel in the config also gets the add-card label and icon, but unlike
        // the case above it keeps the layout and the change-mode row.
        if (mPayConfig.isDefaultPayChannelEmpty()) {
            orderPay = getStringResources(2131822379);
            setSureButtonImageAsAddNewCard();
        }
        // The fingerprint or face label is used only while a payment is launched; fingerprint wins
        // when a channel needs both.
        if (defaultChannel != null && isLaunched) {
            if (defaultChannel.isNeedCheckFingerprint()) {
                orderPay = getStringResources(2131822489);
            } else if (defaultChannel.isNeedCheckFace()) {
                orderPay = getStringResources(2131822484);
            }
        }
        // In the server-guided flow, a channel whose biz method is the quick-query path gets its
        // own label, matching the route taken in onPayCheckClick.
        if (mPayData != null && mPayData.isGuideByServer()) {
            if (defaultChannel != null && !TextUtils.isEmpty(defaultChannel.getBizMethod())) {
                if ("/btQuickQuery".equals(defaultChannel.getBizMethod())) {
                    orderPay = getStringResources(2131822422);
                }
            }
        }
        // Checked last, so a channel that needs combined payment always ends with the
        // combined-payment label.
        if (mPayData != null && defaultChannel != null && defaultChannel.isNeedCombin()) {
            orderPay = getStringResources(2131822748);
        }
        mSureTxt.setText(orderPay);
        return orderPay;
    }

    /**
     * Resolves a string through the host activity rather than the fragment context.
     */
    private String getStringResources(int stringId) {
        return getBaseActivity().getString(stringId);
    }

    /**
     * Copies the amount block's layout params, replaces all four margins with only a top margin
     * taken from ConvertUtil, and wraps the result as LinearLayout params. Example: any old left
     * or bottom margin becomes 0.
     */
    private void setAmountViewPositionWhenNewAddCardPay() {
        int margin = ConvertUtil.getDimensionPixelSize(getContext(), 2131165908, 50);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(mAmountLayout.getLayoutParams());
        layoutParams.setMargins(0, margin, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
        mAmountLayout.setLayoutParams(params);
    }

    /**
     * Attaches listeners to the fixed controls. Since refreshView runs on each foreground, every
     * call installs new listener objects, and with them new DuplicateUtil instances.
     */
    private void initListener() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and help taps are ignored while PayData forbids going back, for example
                // while the getPlanInfo request is loading.
                if (canBack()) {
                    BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_BACK_LISTENER_ON_CLICK_C", CashierFragment.class);
                    cancelPay();
                }
            }
        });
        // The help icon is only made visible here, and only when the config has a help URL; this
        // method never hides it.
        if (mPayConfig != null && mPayConfig.isHelpUrlNotEmpty()) {
            mHelpImg.setVisibility(View.VISIBLE);
            mHelpImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canBack()) {
                        BuryManager.getEllaRia().onClick("PAY_PAGE_HELP");
                        onHelpImageClick();
                    }
                }
            });
        }

        // A tap on the tip text's right-hand drawable opens the goods detail dialog.
        mPayTipTxt.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_TIP_ON_CLICK_C", CashierFragment.class);
                onOrderDetailImageClick();
            }
        });
        // Each of these listeners keeps its own DuplicateUtil, so repeated taps are filtered per
        // control and do not affect other buttons.
        mRecommendBtn.setOnClickListener(new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_BT_RECOMMEND_ON_CLICK_C", CashierFragment.class);
                getRecDialogInfo();
            }
        });

        // The circle view calls finish() when its animation ends. mFinishListener is set in
        // startOkAnimation right after completeAnimation starts, so the end of the success
        // animation leads to finishPay.
        mSureImg.setCircleListener(new CircleListener() {
            @Override
            public void finish() {
                mFinishListener.isFinished(true);
            }
        });

        // Checked for null because findViewById may have returned none for this image.
        if (mPaymentTipBottomImgBtn != null) {
            mPaymentTipBottomImgBtn.setOnClickListener(new View.OnClickListener() {
                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_BT_REFUEL_CLICK_C", CashierFragment.class);
                    getBtRefuelDialogInfo();
                }
            });
        }

    }

    /**
     * Going back is allowed only when PayData exists and its can-back flag is set.
     */
    private boolean canBack() {
        return mPayData != null && mPayData.isCanBack();
    }

    /**
     * Ignored while a payment is launched. Saves the amount shown on screen so the next draw can
     * animate from it, turns on full-installment mode, then builds the installment page and its
     * presenter and starts it. The presenter object is made for its side effects and is not
     * stored.
     */
    private void onInstallmentClick() {
        if (isLaunched) {
            return;
        }
        // The saved value becomes the start value of setAmountWithAnimation when this page is
        // drawn again.
        mPayInfoModel.setLastShowAmount(getDisplayAmount());
        mPayInfoModel.setFullFenQi(true);
        InstallmentFragment installmentFragment = InstallmentFragment.newInstance(recordKey, getBaseActivity());
        new InstallmentPresenter(recordKey, installmentFragment, mPayData, mPayInfoModel);
        installmentFragment.start();
    }

    /**
     * Ignored while launched. When the model says the channel's coupon list must be fetched, it
     * queries with the current channel's token and opens the coupon page from the success
     * callback; otherwise it opens the page right away.
     */
    private void onCouponClick() {
        if (isLaunched) {
            return;
        }
        mPayInfoModel.setLastShowAmount(getDisplayAmount());
        // If a fetch is needed but there is no current channel, the tap does nothing.
        if (mPayInfoModel.isNeedQueryChannelCouponList()) {
            if (mPayInfoModel.getCurPayChannel() != null) {
                queryCouponList(mPayInfoModel.getCurPayChannel().getToken());
            }
        } else {
            goToSelectCoupon();
        }
    }

    /**
     * The more-discount callback lets the coupon page send the user to the channel list by the
     * same path as the change-mode row.
     */
    private void goToSelectCoupon() {
        CouponFragment couponFragment = CouponFragment.create(recordKey, getBaseActivity());
        new CouponCashierPresenter(recordKey, couponFragment, mPayData, mPayInfoModel, new CouponCashierPresenter.MoreDisCountListener() {
            @Override
            public void goToSelectPaymentMode() {
                onPaymentOptionClick();
            }
        });
        couponFragment.start();
    }

    /**
     * Saves the shown amount first, like the other selectors, so the price change after a coupon
     * choice can animate.
     */
    private void goToSelectCommonCoupon() {
        mPayInfoModel.setLastShowAmount(getDisplayAmount());
        CommonCouponFragment fragment = CommonCouponFragment.newInstance(recordKey, getBaseActivity());
        new CommonCouponPresenter(recordKey, fragment, mPayData, mPayInfoModel, new CommonCouponPresenter.MoreDisCountListener() {
            @Override
            public void goToSelectPaymentMode() {
                onPaymentOptionClick();
            }
        });

        fragment.start();
    }

    /**
     * Ignored while launched. A null config shows a toast and a log entry, because the channel
     * list is read from it.
     */
    private void onPaymentOptionClick() {
        if (isLaunched) {
            return;
        }
        if (mPayConfig == null) {
            String text = "\u6570\u636e\u9519\u8bef";
            ToastUtil.showText(text);
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPaymentOptionClick() mPayConfig == null toast = " + text);
            return;
        }
        mPayInfoModel.setLastShowAmount(getDisplayAmount());
        goToSelectPaymentMode(prepareChannelModel());
    }

    /**
     * Builds the list model from the config's common channel list, with the current channel id
     * preselected; that id stays null when no channel is current.
     */
    private ChannelModel prepareChannelModel() {
        List<LocalPayConfig.CPPayChannel> channelList = mPayConfig.getCommonPayChannelList();
        String defaultId = null;
        if (mPayInfoModel.getCurPayChannel() != null) {
            defaultId = mPayInfoModel.getCurPayChannel().getId();
        }
        return new ChannelModel(channelList, defaultId, getBaseActivity().getString(2131820870));
    }

    /**
     * ChannelModel.checkModelData decides whether the page opens; when it fails nothing is shown
     * and no message is given. The two boolean flags are passed unchanged to ChannelPresenter.
     */
    private void goToSelectPaymentMode(ChannelModel model) {
        if (!ChannelModel.checkModelData(model)) {
            return;
        }

        ChannelFragment channelFragment = ChannelFragment.newInstance(recordKey, getBaseActivity(), mPayData);
        new ChannelPresenter(recordKey, channelFragment, mPayData, model, true, false);
        channelFragment.start();
    }

    /**
     * Cancels through the host, which must be a CounterActivity; any other host makes the cast
     * throw ClassCastException.
     */
    private void cancelPay() {
        ((CounterActivity) getBaseActivity()).payCancel();
    }

    /**
     * url starts as an empty string, so with no config or no URL holder an empty string still
     * reaches openUrl; openUrl is skipped only when the config returns a null help URL.
     */
    private void onHelpImageClick() {
        String url = "";
        if (mPayConfig != null && mPayConfig.getUrl() != null) {
            url = mPayConfig.getUrl().getHelpUrl();
        }
        if (url != null) {
            ((CounterActivity) getBaseActivity()).openUrl(url, false);
        }
    }

    /**
     * Passes the goods list, or null when the config or its order info is missing; TipInfoDialog
     * gets that value as it is.
     */
    private void onOrderDetailImageClick() {
        showOrderDetail(mPayConfig != null && mPayConfig.getOrderDisInfo() != null ? mPayConfig.getOrderDisInfo().getGoodsInfo() : null);
    }

    /**
     * Skipped while the activity is finishing. Any earlier tip dialog is dismissed and replaced,
     * so at most one is tracked and onStop can dismiss it.
     */
    private void showOrderDetail(List<LocalPayConfig.GoodsInfo> goodsList) {
        if (getBaseActivity().isFinishing()) {
            BuryManager.getEllaRia().w("PAYINFOFRAGMENT_ERROR", "PayInfoFragment showOrderDetail() getBaseActivity().isFinishing()");
            return;
        }
        // Dismissing before replacing keeps an older dialog from staying on screen with no
        // reference left to close it.
        if (tipInfoDialog != null) {
            tipInfoDialog.dismiss();
            tipInfoDialog = null;
        }
        String title = getBaseActivity().getString(2131822561);
        tipInfoDialog = new TipInfoDialog(getBaseActivity(), title, goodsList);
        tipInfoDialog.show();
    }

    /**
     * Order: certificate check, then quick card binding through CounterPresenter when the config
     * supports it, then the card-optimize page. If the quick-bind presenter reports a failed
     * check, the code falls through to the card-optimize page.
     */
    private void onAddNewCardPayClick() {
        if (!checkQrLimit()) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onAddNewCardPayClick() !checkQrLimit()");
            return;
        }
        // The quick-bind presenter gets the config's timeout; queryQuickToCardInfo runs only if
        // construction passed its own check.
        if (mPayConfig != null && mPayConfig.isSupQuickBindCard()) {
            CounterPresenter counterPresenter = new CounterPresenter(recordKey, getBaseActivity(), mPayData, true, mPayConfig.getQuickBindCardTimeout());
            if (!counterPresenter.isCheckFail()) {
                counterPresenter.queryQuickToCardInfo();
                return;
            }
        }
        // The card-optimize page opens only when CardOptimizeModel.checkModelData accepts the
        // model; otherwise the tap ends silently.
        String moduleName = getBaseActivity().getString(2131822459);
        CardOptimizeModel model = new CardOptimizeModel(recordKey, mPayData, moduleName);
        if (CardOptimizeModel.checkModelData(model)) {
            CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey, getBaseActivity(), mPayData);
            new CardOptimizePresenter(recordKey, fragment, mPayData, model);
            fragment.start();
        }
    }

    /**
     * Runs the control's action for the tapped error entry, passing this fragment and the current
     * pay info so the control can act on them.
     */
    private void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo error) {
        control.onButtonClick(recordKey, getBaseFragment(), error, mPayData, mPayInfoModel.getPayInfo());
    }

    /**
     * Main confirm path. It first copies the channel's choices into the pay info extras (plan id,
     * plan pay info, coupon id, common coupon pay info) and records the recommend status. Then it
     * takes exactly one route: server-guided quick query, free password, face, fingerprint, card
     * and phone check, password check, or a direct pay call.
     */
    private void onPayCheckClick() {
        if (!checkQrLimit()) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPayCheckClick() \u9700\u8981\u5b89\u88c5\u6570\u5b57\u8bc1\u4e66");
            return;
        }
        // Without a counter processor nothing is sent; only a log is written.
        if (mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPayCheckClick() mPayData.counterProcessor == null");
            return;
        }
        LocalPayConfig.CPPayChannel defaultChannel = mPayInfoModel.getCurPayChannel();

        // For a channel with plan info, the default plan's installment fills plan id and plan pay
        // info, and a coupon is used only when a default coupon id exists. Without plan info all
        // three fields are cleared, so values left from another channel are not sent.
        if (defaultChannel != null && defaultChannel.getPlanInfo() != null) {
            LocalPayConfig.ChannelInstallment installment = defaultChannel.getChannelInstallment(defaultChannel.getPlanInfo().getDefaultPlanId());
            if (installment != null) {
                mPayInfoModel.getPayInfo().getExtraInfo().setPlanId(installment.getPid());
                mPayInfoModel.getPayInfo().getExtraInfo().setPlanPayInfo(installment.getPlanPayInfo());
            }

            // useCoupon is recomputed here from the default coupon id and replaces whatever value
            // the channel had before.
            defaultChannel.setUseCoupon(defaultChannel.getCouponInfo() != null && !StringUtils.isEmpty(defaultChannel.getCouponInfo().getDefaultCouponId()));
            if (defaultChannel.isUseCoupon()) {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponId(defaultChannel.getCouponInfo().getDefaultCouponId());
            } else {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponId("");
            }
        } else {
            mPayInfoModel.getPayInfo().getExtraInfo().setCouponId("");
            mPayInfoModel.getPayInfo().getExtraInfo().setPlanId("");
            mPayInfoModel.getPayInfo().getExtraInfo().setPlanPayInfo("");
        }

        // Runs for every channel, including null, which only logs; this keeps the common coupon
        // field in step with the current selection.
        setCommonCouponPayInfo(defaultChannel);

        // The status is reported only when the record wants it and the row was shown; the last
        // dialog answer chooses between set and not set.
        if (record.isNeedShowRecommendPayTool() && isShowRecommend) {
            if (isSetRecommend) {
                record.setDefaultPaytoolRecommendStatus(DEFAULT_PAYTOOL_RECOMMEND_STATUS_SET);
            } else {
                record.setDefaultPaytoolRecommendStatus(DEFAULT_PAYTOOL_RECOMMEND_STATUS_NO_SET);
            }
        }

        // The server-guided quick query wins over every other route; it leaves isLaunched and the
        // button state unchanged.
        if (mPayData.isGuideByServer()) {
            if (defaultChannel != null && !TextUtils.isEmpty(defaultChannel.getBizMethod())) {
                if ("/btQuickQuery".equals(defaultChannel.getBizMethod())) {
                    CounterPresenter counterPresenter = new CounterPresenter(recordKey, getBaseActivity(), mPayInfoModel.getPayInfo(), mPayData, true);
                    if (counterPresenter.isCheckFail()) {
                        BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPayCheckClick() counterPresenter.isCheckFail()");
                        return;
                    }
                    counterPresenter.queryBtFastInfo();
                    return;
                }
            }
        }
        // First routing block: isLaunched becomes true to block other taps. The free-password,
        // face and fingerprint routes return with it still true, and their callbacks reset it.
        // Every other branch sets it back to false and falls through to the password or direct-pay
        // step.
        if (!isLaunched) {
            isLaunched = true;
            if (defaultChannel != null && !StringUtils.isEmpty(defaultChannel.getCommendPayWay())) {
                // Free password: the button is disabled and payment starts at once, first fetching
                // a risk code when the channel needs a signed value.
                if ("smallfree".equals(defaultChannel.getCommendPayWay())) {
                    if (defaultChannel.isNeedTdSigned()) {
                        setSureButtonDisabled();
                        getJDTDSecurityStringByType();
                    } else {
                        setSureButtonDisabled();
                        pay("");
                    }
                    return;
                }

                // Face check needs the business id and token from the config; without a config the
                // method returns with isLaunched still true.
                if (defaultChannel.isNeedCheckFace()) {
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() \u68c0\u6d4b\u4eba\u8138");
                    // Returning here leaves the button enabled, because setSureButtonDisabled has
                    // not been called on this path.
                    if (mPayConfig == null) {
                        BuryManager.getEllaRia().e("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() mPayConfig == null");
                        return;
                    }
                    checkFacePay(mPayConfig.getFaceBusinessId(), mPayConfig.getFaceToken());
                    return;
                }

                // Fingerprint is checked after face, so a channel flagged for both goes to face,
                // which matches the label order in updateBtnText.
                if (defaultChannel.isNeedCheckFingerprint()) {
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() \u68c0\u6d4b\u6307\u7eb9");
                    checkFingerPay();
                    return;
                }
                // Card and phone confirmation is handed to the host, and the flow is released
                // straight away.
                if (defaultChannel.isNeedCheckCardNumberAndPhone()) {
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() \u65e0\u611f\u7ed1\u5361\u5361\u53f7\u548c\u624b\u673a\u53f7\u786e\u8ba4");
                    ((CounterActivity) getBaseActivity()).toCheckCardAndPhone(defaultChannel.getDefaultPayInfo(), getBaseFragment(), false);
                    isLaunched = false;
                    return;
                }
                isLaunched = false;
            }
            isLaunched = false;
        }

        // Channels that need a password go to the password page instead of paying here.
        if (defaultChannel != null && defaultChannel.needCheck()) {
            BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() \u77ed\u5bc6\u9a8c\u8bc1");
            checkPassword();
            return;
        }

        // Direct pay: the button is disabled first, and isLaunched is cleared again right after
        // pay or the risk-code request has been started; the disabled button blocks repeat taps
        // until dismissLoading enables it.
        if (!isLaunched) {
            setSureButtonDisabled();
            isLaunched = true;
            if (defaultChannel != null && defaultChannel.isNeedTdSigned()) {
                getJDTDSecurityStringByType();
            } else {
                pay("");
            }
            isLaunched = false;
        }
    }

    /**
     * Checked for null because mSureBtn is only bound in onViewCreated.
     */
    private void setSureButtonEnabled() {
        if (mSureBtn != null) {
            mSureBtn.setEnabled(true);
        }
    }

    /**
     * Same null check as above; used before every call that starts a payment.
     */
    private void setSureButtonDisabled() {
        if (mSureBtn != null) {
            mSureBtn.setEnabled(false);
        }
    }

    /**
     * Swaps the spinner's drawable for the add-card image; with the view missing it logs and
     * leaves things unchanged.
     */
    private void setSureButtonImageAsAddNewCard() {
        if (mSureImg == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mSureImg is null");
            BuryManager.getEllaRia().e("PAYINFOFRAGMENT_ERROR", "PayInfoFragment setSureButtonImageAsAddNewCard() mSureImg == null");
            return;
        }

        mSureImg.setDrawableResId(2131233006);
    }

    // 需要安装数字证书时跳转短信验证
    private boolean checkQrLimit() {
        // Returns true when no QR-code limit applies or the certificate exists. Otherwise it
        // stores the re-checked certificate state on the record, opens the full-view SMS page in
        // certificate-install mode with a fresh empty pay info and response, and returns false so
        // the caller stops.
        if (mPayConfig != null && mPayConfig.isQrCodeLimit()) {
            record.setCertExists(CertUtil.checkCertExists(recordKey, getBaseActivity(), true));
            if (!record.isCertExists()) {
                SMSModel model = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
                model.setUseFullView(true);
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, getBaseActivity());
                new PaySMSPresenterDigitalCer(recordKey, fragment, mPayData, model, "INSTALL_CERT_FOR_PAY");

                fragment.start();
                return false;
            }
        }
        return true;
    }

    /**
     * 短密校验
     */
    private void checkPassword() {
        // The shared password tip is cleared before init so the new page starts without an old
        // message. If init returns false, no page opens and the button stays as it was.
        PayCheckPasswordModel checkPasswordModel = new PayCheckPasswordModel();
        mPayData.clearPwdCommonTip();
        if (checkPasswordModel.init(mPayData, mPayInfoModel.getPayInfo())) {
            PayCheckPasswordFragment payCheckPasswordFragment = new PayCheckPasswordFragment(recordKey, getBaseActivity());
            new PayCheckPasswordPresenter(recordKey, payCheckPasswordFragment, checkPasswordModel, mPayData);
            payCheckPasswordFragment.start();
        }
    }

    /**
     * Requests a risk code of the no-payway type and calls pay with whatever onFinal supplies; the
     * function code passed to onFinal is not checked.
     */
    public void getJDTDSecurityStringByType() {
        RiskCodeManager.getInstance(getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int function, String tdSign) {
                pay(tdSign);
            }
        });
    }

    /**
     * Fills the pay info with the risk signature, the pay-way type, the business type and the
     * real-name tag, then posts it. The callback drives the UI: showLoading starts the spinner,
     * dismissLoading enables the button, and the result branches lead to the SMS pages, the face
     * guide, the password downgrade, the server guide or success.
     */
    private void pay(String tdSign) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() mPayData == null");
            return;
        }
        mPayInfoModel.getPayInfo().setTdSignedData(tdSign);
        // Reads the current channel without a null check. Small-free channels get the
        // free-password mark; any other channel has it cleared, so an earlier mark is not carried
        // into this request.
        if (mPayInfoModel.getCurPayChannel().isSmallFree()) {
            // 免密支付标记
            mPayInfoModel.getPayInfo().setPayWayType("freepassword");
        } else {
            mPayInfoModel.getPayInfo().setPayWayType(null);
        }
        // The config's business type is copied into the pay params on each call, after the
        // channel-specific fields.
        mPayInfoModel.getPayInfo().setBusinessTypeToPayParam(mPayConfig.getBusinessType());
        mPayInfoModel.getPayInfo().setConfirmRealNameTag(mPayData.getConfirmRealNameTag());

        // The callbacks are annotated @MainThread, so they may touch views and fields without
        // extra thread hops.
        NetHelper.pay(this.recordKey, getBaseActivity(), mPayInfoModel.getPayInfo(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void dismissLoading() {
                // Each view-touching callback checks isAdded, so a response that arrives after the
                // fragment has left does not touch its views.
                if (!isAdded()) {
                    return;
                }
                setSureButtonEnabled();
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                // Marks the payment failed, puts the spinner and label back to idle, shows the
                // message and releases isLaunched so the user can try again.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                stopLoadingAnimation(false);
                ToastUtil.showText(msg);
                setSureButtonEnabled();
                isLaunched = false;
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onFailure() message=" + msg + " ");
            }

            @Override
            @MainThread
            public void showLoading() {
                // An empty type selects the generic paying label in startLoadingAnimation.
                startLoadingAnimation("");
            }

            // On a business failure the control list decides the UI: no entries gives a toast,
            // entries give the error dialog with their buttons.
            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg,
                                  @Nullable ControlInfo data) {
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onVerifyFailure() message=" + msg + " errorCode=" + errorCode + " control=" + data + " ");
                if (!isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onVerifyFailure() !mView.isViewAdded()");
                    return;
                }
                stopLoadingAnimation(false);
                // The same reset as in onException (idle spinner, enabled button, isLaunched
                // false) follows in both cases.
                if (data == null || ListUtil.isEmpty(data.getControlList())) {
                    ToastUtil.showText(msg);
                } else {
                    showErrorDialog(msg, LocalControlInfo.from(data));
                }
                setSureButtonEnabled();
                isLaunched = false;
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String msg,
                              @Nullable ControlInfo control) {
                // An SMS result from the network layer skips the nextStep checks and goes straight
                // to the down-SMS page.
                BuryWrapper.onEvent("RISK_REVERSION3");
                toSMS(data);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String msg,
                                  @Nullable ControlInfo control) {
                // A null response only logs; the spinner keeps running until dismissLoading
                // re-enables the button.
                if (data == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onSuccess() data == null");
                    return;
                }
                if (!isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // In the server-guided flow, a response whose next step is an SMS check is saved
                // on PayData before branching, so the later page can read it.
                if (mPayData.isGuideByServer()) {
                    if (LocalPayResponse.smsVerify(data.getNextStep())) {
                        mPayData.setPayResponse(data);
                    }
                }
                // Routes by nextStep: up SMS, down SMS or voice, face detect, and everything else;
                // only the last group stops the spinner in success mode.
                if ("ConfirmUpSMS".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess() \u4e0a\u884c\u77ed\u4fe1");
                    toUPSMS(data);
                } else if ("InputRiskDownSMS".equals(data.getNextStep())
                        || "InputRiskDownVoice".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess() \u4e0b\u884c\u77ed\u4fe1");
                    toSMS(data);
                } else if ("FaceDetect".equals(data.getNextStep())) {
                    // Face detect opens the guide page on top; this screen is reset to idle
                    // because it stays underneath and may be used again.
                    mPayData.setPayResponse(data);
                    GuideOpenFacePayFragment guideOpenFacePayFragment = GuideOpenFacePayFragment.create(recordKey, getBaseActivity(), false);
                    new GuideVerifyFacePayPresenter(recordKey, guideOpenFacePayFragment, mPayInfoModel.getPayInfo(), mPayData);
                    mPayData.getControlViewUtil().setComePayGuide(false);
                    guideOpenFacePayFragment.start();
                    stopLoadingAnimation(false);
                    setSureButtonEnabled();
                    isLaunched = false;
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess()  \u4eba\u8138\u9a8c\u8bc1");
                } else {
                    // Stopping in success mode keeps the current label, so the text chosen next
                    // replaces it.
                    stopLoadingAnimation(true);
                    // Password downgrade: tracking is set up again, the response is saved, and the
                    // password check opens with the same pay info.
                    if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                        ((CounterActivity) getBaseActivity()).initBury(mPayData);
                        mPayData.setPayResponse(data);
                        ((CounterActivity) getBaseActivity()).toPayCheck(mPayInfoModel.getPayInfo());
                        isLaunched = false;
                        BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess() \u514d\u5bc6\u964d\u7ea7");
                    } else if (mPayData.isGuideByServer()) {
                        isLaunched = false;
                        mPayData.saveServerGuideInfo(data);
                        // For small-free channels a finish-type step counts as success and plays
                        // the success animation with the free-pay label; any other step goes to
                        // the server guide.
                        if (mPayInfoModel.getCurPayChannel().isSmallFree()) {
                            switch (data.getNextStep()) {
                                case "JDP_FINISH":
                                case "Success":
                                case "Finish":
                                    mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                    startOkAnimation(data, true);
                                    break;
                                default:
                                    guideByServer(data, LocalControlInfo.from(control), msg);
                                    break;
                            }
                        } else {
                            guideByServer(data, LocalControlInfo.from(control), msg);
                        }
                    } else {
                        // Plain success: the status is set, then the success animation starts;
                        // finishPay runs when it ends.
                        mPayData.setPayStatus("JDP_PAY_SUCCESS");
                        startOkAnimation(data, mPayInfoModel.getCurPayChannel().isSmallFree());
                    }
                }
            }
        });

    }

    /**
     * Packs the response, its next step, control info and message, together with this fragment,
     * into a ServerGuideInfo and lets GuideByServerUtil choose and open the next page.
     */
    private void guideByServer(LocalPayResponse payResponse, @Nullable LocalControlInfo controlInfo, String controlMsg) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(controlMsg);
        serverGuideInfo.setNextStep(payResponse.getNextStep());
        serverGuideInfo.setData(payResponse);
        serverGuideInfo.setControlInfo(controlInfo);
        serverGuideInfo.setFragment(getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mPayInfoModel.getPayInfo());
    }

    /**
     * Releases isLaunched even when data is null, but only with data does it open a page and reset
     * the spinner and button. Both SMS variants switch off full view in the model and in the
     * control state before the page is built.
     */
    private void toSMS(LocalPayResponse data) {
        isLaunched = false;
        if (data != null) {
            mPayInfoModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);

            // isSYL selects the protocol SMS page; every other response uses the standard SMS page
            // with full view off.
            if (data.isSYL()) {
                PayProtocolSMSFragment protocolSMSFragment = new PayProtocolSMSFragment(recordKey, getBaseActivity(), true);
                PayProtocolSMSMode mode = new PayProtocolSMSMode(mPayData, mPayInfoModel.getPayInfo(), data);
                new PayProtocolSMSPresenter(recordKey, protocolSMSFragment, mPayData, mode);

                ((CounterActivity) getBaseActivity()).toSMS(protocolSMSFragment);
            } else {
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, getBaseActivity());
                SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfoModel.getPayInfo(), data);
                smsModel.setUseFullView(false);
                new PaySMSPresenter(recordKey, fragment, mPayData, smsModel);
                ((CounterActivity) getBaseActivity()).toSMS(fragment);
            }

            stopLoadingAnimation(false);
            setSureButtonEnabled();
        }
    }

    /**
     * Same release-then-open pattern as toSMS, for the up-SMS page; the page is shown through the
     * host's toSMS as well.
     */
    private void toUPSMS(LocalPayResponse data) {
        isLaunched = false;
        if (data != null) {
            mPayInfoModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);

            PayUPSMSFragment fragment = PayUPSMSFragment.create(recordKey, getBaseActivity());
            SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfoModel.getPayInfo(), data);
            new PayUPSMSPresenter(recordKey, fragment, mPayData, smsModel);
            ((CounterActivity) getBaseActivity()).toSMS(fragment);
            stopLoadingAnimation(false);
            setSureButtonEnabled();
        }
    }

    /**
     * Starts the completion animation, sets the free-pay or normal success label, then arms
     * mFinishListener so finishPay runs when the circle view finishes. If any of this runs out of
     * memory, the payment is finished at once without the animation.
     */
    private void startOkAnimation(final LocalPayResponse payResponse, boolean isFreePay) {
        try {
            mSureImg.completeAnimation();
            if (isFreePay) {
                mSureTxt.setText(2131823903);
            } else {
                mSureTxt.setText(2131823626);
            }

            // The listener ignores its boolean and always finishes with the response captured
            // here.
            mFinishListener = new IJdPayCircleListener() {
                @Override
                public void isFinished(boolean isFinished) {
                    finishPay(payResponse);
                }
            };
        } catch (OutOfMemoryError e) {
            // Finishing before logging makes sure the user leaves the page even if the log call
            // fails too.
            finishPay(payResponse);
            BuryManager.getEllaRia().e("PAYINFOFRAGMENT_ERROR", "PayInfoFragment startOkAnimation() exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * Hands the response to the host, allows back navigation again and releases isLaunched.
     */
    private void finishPay(LocalPayResponse payResponse) {
        ((CounterActivity) getBaseActivity()).finishPay(payResponse);
        mPayData.setCanBack(true);
        isLaunched = false;
    }

    /**
     * Resets the spinner to its idle drawable. On failure it also restores the default button
     * text; on success the text is left for the caller to replace.
     */
    private void stopLoadingAnimation(boolean isSuccess) {
        try {
            mSureImg.stopAnimation();
            mSureImg.setDrawableResId(2131233115);
            if (!isSuccess) {
                mSureTxt.setText(2131820866);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            BuryManager.getEllaRia().e("PAYINFOFRAGMENT_ERROR", "PayInfoFragment stopLoadingAnimation() exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * faceType picks the label: fingerprint, face, or the default paying text for anything else,
     * including an empty string. The spinner starts in every case.
     */
    private void startLoadingAnimation(String faceType) {
        try {
            //  根据不同的动画交互菊花样式
            mSureImg.startAnimation();
            if ("fingerprint".equals(faceType)) {
                mSureTxt.setText(2131822489);
            } else if ("jdFacePay".equals(faceType)) {
                mSureTxt.setText(2131822484);
            } else {
                mSureTxt.setText(2131823625);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            BuryManager.getEllaRia().e("PAYINFOFRAGMENT_ERROR", "PayInfoFragment startLoadingAnimation() exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * Needs the counter processor and its order pay param. Queries allowance details, with the
     * current channel's token when there is one, shows progress during the call, and opens the
     * allowance page for a non-null response.
     */
    private void onAllowanceDetailClick() {
        if (mPayData == null || mPayData.getCounterProcessor() == null || mPayData.getCounterProcessor().getCPOrderPayParam() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onAllowanceDetailClick() mPayData == null \n" +
                    "        || mPayData.counterProcessor == null \n" +
                    "        || mPayData.counterProcessor.getCPOrderPayParam() == null");
            return;
        }
        // Without a current channel the query goes out with no token set.
        QueryGoWuJinDisInfoParam queryGoWuJinDisInfoParam = new QueryGoWuJinDisInfoParam(recordKey);
        if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null) {
            queryGoWuJinDisInfoParam.setToken(mPayInfoModel.getCurPayChannel().getToken());
        }

        // Failures and exceptions only toast and log; nothing else on the page changes.
        NetHelper.gouWuJinQueryDetails(recordKey, queryGoWuJinDisInfoParam, new BusinessCallback<QueryShoppingAllowanceResponse, ControlInfo>() {
            @Override
            @MainThread
            public void dismissLoading() {
                dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onVerifyFailure() onFailure() message=" + msg + " ");
            }

            @Override
            @MainThread
            public void showLoading() {
                showProgress();
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg,
                                  @Nullable ControlInfo data) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onAllowanceDetailClick() onFailure() code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable QueryShoppingAllowanceResponse response, @Nullable String msg,
                                  @Nullable ControlInfo data) {
                QueryShoppingAllowanceResponse allowanceResponse = response;
                if (allowanceResponse == null) {
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onAllowanceDetailClick() onSuccess() data == null");
                    return;
                }

                // The allowance presenter gets the fragment and mode; it is built for its side
                // effects and the page is started right after.
                ShoppingAllowanceMode shoppingAllowanceMode = new ShoppingAllowanceMode(mPayData, allowanceResponse);
                ShoppingAllowanceFragment shoppingAllowanceFragment = new ShoppingAllowanceFragment(recordKey, getBaseActivity());
                new ShoppingAllowancePresenter(shoppingAllowanceFragment, shoppingAllowanceMode);
                shoppingAllowanceFragment.start();
            }
        });
    }

    /**
     * Fetches the coupon list for a channel token with the "payIndex" source and progress shown.
     * On success it attaches the list to the config's copy of the channel, makes that copy
     * current, clears the need-query flag so later taps skip the fetch, and opens the coupon page.
     */
    private void queryCouponList(String token) {
        NetHelper.fetchCouponInfo(recordKey, token, "payIndex", new BusinessCallback<LocalChannelCouponList, Void>() {
            @Override
            @MainThread
            public void dismissLoading() {
                dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("CASHIER_FRAGMENT_QUERY_COUPON_LIST_ON_FAILURE_EX", "CashierFragment queryCouponList onFailure 2743 msg=" + msg + " ");
            }

            @Override
            @MainThread
            public void showLoading() {
                showProgress();
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg,
                                  @Nullable Void data) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("CASHIER_FRAGMENT_QUERY_COUPON_LIST_ON_FAILURE_E", "CashierFragment queryCouponList onFailure 2730 code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + data + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalChannelCouponList data, @Nullable String msg,
                                  @Nullable Void control) {
                if (!isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryCouponList() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // An empty list counts as failure: onFailure is called with code 1 and
                // "emptyData", so the user sees the same toast as on a real failure.
                if (data == null || ListUtil.isEmpty(data.getCouponList())) {
                    onFailure(1, "emptyData", msg, null);
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryCouponList() onSuccess() data == null || ListUtil.isEmpty(data.couponList)");
                    return;
                }

                // Stops when the current channel has no coupon info to hold the list.
                if (mPayInfoModel.getCurPayChannel().isCouponInfoEmpty()) {
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryCouponList() onSuccess() mPayInfoModel.getCurPayChannel().isCouponInfoEmpty()");
                    return;
                }
                // The channel is looked up again in the config by id, so the list is stored on the
                // config's instance, and that instance becomes current.
                LocalPayConfig.CPPayChannel channel = mPayConfig.getPayChannel(mPayInfoModel.getCurPayChannel().getId());
                if (channel == null) {
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryCouponList() onSuccess() payChannel == null");
                    return;
                }
                channel.getCouponInfo().setCouponList(data.getCouponList());
                // Clearing the query flag after storing the list means the next coupon tap opens
                // the page without another network call.
                mPayInfoModel.setCurPayChannel(channel);
                mPayInfoModel.setNeedQueryChannelCouponList(false);
                goToSelectCoupon();
            }
        });
    }

    /**
     * Fetches plan amounts for a coupon choice against the current channel's default plan. Input
     * that is null, unusable or lacks a plan is logged and dropped. Nothing is redrawn here;
     * updateCouponInfo reads the stored result on the next update.
     */
    private void getPlanInfo(final LocalPayConfig.ChannelCoupon optionItem, final PayData payData, final PayInfoModel payInfoModel) {
        if (optionItem == null || !optionItem.isCanUse() || payInfoModel == null || payInfoModel.getCurPayChannel() == null
                || payInfoModel.getCurPayChannel().getPlanInfo() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter getPlanInfo() optionItem == null || !optionItem.canUse || payInfoModel == null");
            return;
        }
        // Sends the channel token, the coupon's pid and pay info, and the default plan id in one
        // request.
        NetHelper.fetchPlanInfo(recordKey, payInfoModel.getCurPayChannel().getToken(), optionItem.getPid(), optionItem.getCouponPayInfo(), payInfoModel.getCurPayChannel().getPlanInfo().getDefaultPlanId(), new BusinessCallback<LocalPlaneInfoResult, Void>() {
            @Override
            @MainThread
            public void dismissLoading() {
                // Back navigation is blocked from showLoading to dismissLoading, so back and help
                // taps are ignored while the request runs.
                payData.setCanBack(true);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_EX", "CashierFragment getPlanInfo onFailure 2849 msg=" + msg + " ");
            }

            @Override
            @MainThread
            public void showLoading() {
                payData.setCanBack(false);
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg,
                                  @Nullable Void data) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_E", "CashierFragment getPlanInfo onFailure 2832 code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + data + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPlaneInfoResult result, @Nullable String msg,
                                  @Nullable Void data) {
                if (!isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter getPlanInfo() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // A missing result, plan info or empty plan list goes to onFailure with code 1,
                // like the coupon query.
                if (result == null || result.getPlanInfo() == null || ListUtil.isEmpty(result.getPlanInfo().getPlanList())) {
                    onFailure(1, "emptyData", msg, null);
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter getPlanInfo() onSuccess() info == null || info.planInfo == null || ListUtil.isEmpty(info.planInfo.planList)");
                    return;
                }

                // On success: store the amounts, turn on full installment, clear the selected
                // coupon id, and make the chosen coupon the channel's default together with the
                // returned plan info.
                mPayInfoModel.setBaiTiaoPlaneAmountInfo(result);
                mPayInfoModel.setFullFenQi(true);
                mPayInfoModel.setSelectCouponId("");
                if (mPayInfoModel.getCurPayChannel() != null) {
                    if (mPayInfoModel.getCurPayChannel().getCouponInfo() != null) {
                        mPayInfoModel.getCurPayChannel().getCouponInfo().setDefaultCouponId(optionItem.getPid());
                    }
                    mPayInfoModel.getCurPayChannel().setPlanInfo(result.getPlanInfo());
                }
            }
        });
    }

    /**
     * Skipped while the activity is finishing or when there is no alert data. Empty title and
     * button fall back to resource strings, and an empty message becomes a single space. The OK
     * button only dismisses the dialog.
     */
    private void showBtRefuelDialog(final LocalPayConfig.JPDialogResponseData dialogResponseData) {
        if (getBaseActivity().isFinishing()) {
            BuryManager.getEllaRia().w("PAYINFOFRAGMENT_ERROR", " showBtRefuelDialog() getBaseActivity().isFinishing() ");
            return;
        }

        if (dialogResponseData == null) {
            BuryManager.getEllaRia().e("PAYINFOFRAGMENT_ERROR", " showBtRefuelDialog() dialogResponseData == null ");
            return;
        }
        // The dialog is built inside runOnUiThread, so this method may be called from any thread.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CPDialog dialog = new CPDialog(getBaseActivity());
                dialog.setTitle(!TextUtils.isEmpty(dialogResponseData.getTitle()) ? dialogResponseData.getTitle() : getBaseActivity().getResources().getString(2131822750));
                dialog.setMsg(!TextUtils.isEmpty(dialogResponseData.getContent()) ? dialogResponseData.getContent() : " ");
                dialog.setOkButton(!TextUtils.isEmpty(dialogResponseData.getBtnText()) ? dialogResponseData.getBtnText() : getBaseActivity().getResources().getString(2131822749), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_SHOW_BT_REFUEL_DIALOG_OK_CLICK_C", CashierFragment.class);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Needs a current channel with an id. Requests combination info using the order param that
     * includes the business type; a non-null response is saved on PayData and the combined-payment
     * page is started. Without an id only a log entry is written.
     */
    public void goToCombinPay() {
        if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null && !TextUtils.isEmpty(mPayInfoModel.getCurPayChannel().getId())) {
            String defaultId = mPayInfoModel.getCurPayChannel().getId();

            // Progress is shown for the whole request; failures only toast and log.
            NetHelper.getCombinInfo(recordKey, mPayData.getOrderPayParamWithBusinessType(), defaultId, new BusinessCallback<LocalPayCombinationResponse, Void>() {
                @Override
                @MainThread
                public void dismissLoading() {
                    dismissProgress();
                }

                @Override
                @MainThread
                public void onException(@NonNull String msg, @NonNull Throwable e) {
                    ToastUtil.showText(msg);
                    BuryManager.getEllaRia().e("CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_EX", "CashierFragment goToCombinPay onFailure 3313 msg=" + msg + " ");
                }

                @Override
                @MainThread
                public void showLoading() {
                    showProgress();
                }

                @Override
                @MainThread
                public void onFailure(int code, @Nullable String errorCode, @Nullable String msg,
                                      @Nullable Void data) {
                    ToastUtil.showText(msg);
                    BuryManager.getEllaRia().e("CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_E", "CashierFragment goToCombinPay onFailure 3297 code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + data + " ");
                }

                @Override
                @MainThread
                public void onSuccess(@Nullable LocalPayCombinationResponse data, @Nullable String msg,
                                      @Nullable Void control) {
                    // Saving the response on PayData before the page is built lets later steps
                    // read it from the session.
                    if (data != null) {
                        mPayData.setCombinationResponse(data);
                        CombinePaymentModel model = CombinePaymentModel.getModel(data);
                        PayCombinationByFragment payCombinationByFragment = PayCombinationByFragment.getInstance(recordKey, getBaseActivity());
                        new CombinePaymentPresenter(recordKey, mPayData, model, payCombinationByFragment);
                        payCombinationByFragment.start();
                    } else {
                        BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter goToCombinPay() onSuccess data == null");
                    }
                }
            });
        } else {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter goToCombinPay() defaultId is null");
        }
    }

    /**
     * Opens the recommendation dialog only when the config carries recommend data.
     */
    private void getRecDialogInfo() {
        if (mPayConfig != null && mPayConfig.getRecommendData() != null) {
            showRecommendDialog(mPayConfig.getRecommendData());
        }
    }

    /**
     * Opens the refuel alert only when the current channel has plan info with alert data.
     */
    private void getBtRefuelDialogInfo() {
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment getBtRefuelDialogInfo() curPayChannel == null");
            return;
        }
        LocalPayConfig.PlaneInfo planInfo = channel.getPlanInfo();
        if (planInfo != null && planInfo.getExtraQuotaUsageAlertInfo() != null) {
            showBtRefuelDialog(planInfo.getExtraQuotaUsageAlertInfo());
        }
    }

    /**
     * Used only for baitiao channels whose plan has a quota description. hasDetails is true when
     * the alert info exists and its content is empty; it decides whether the detail icon shows.
     */
    private void getRefuelInfo() {
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment getRefuelInfo() curPayChannel == null");
            return;
        }
        LocalPayConfig.PlaneInfo planInfo = channel.getPlanInfo();
        // For any other channel, or with no description, the bottom tip is left as setPaymentMode
        // set it.
        if (channel.isBaiTiaoChannel() && planInfo != null && !StringUtils.isEmpty(planInfo.getExtraQuotaDesc())) {
            showRefuelInfo(planInfo.getExtraQuotaDesc(),
                    planInfo.getExtraQuotaUsageAlertInfo() != null && StringUtils.isEmpty(planInfo.getExtraQuotaUsageAlertInfo().getContent()));
        }
    }

    /**
     * True only with recommend data, a default channel that is neither of the two baitiao ids, no
     * earlier switch or dialog answer, and a record that asks for the row.
     */
    private boolean needShowRecommend() {
        return mPayConfig != null && mPayConfig.getRecommendData() != null && !"JDP_BAITIAO".equals(mPayConfig.getDefaultPayChannel())
                && !"JDP_BAITIAO_ONE".equals(mPayConfig.getDefaultPayChannel()) && !isHasSwitchBaitiao && record.isNeedShowRecommendPayTool();
    }

    /**
     * A null channel only logs. Otherwise the pay info's coupon pay info is set from the default
     * common coupon, or from the model's not-use-now coupon, or cleared to an empty string, so a
     * value from an earlier selection is not sent.
     */
    private void setCommonCouponPayInfo(LocalPayConfig.CPPayChannel channel) {
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment setCommonCouponPayInfo() failure() channel == null");
            return;
        }

        if (channel.hasDiscountOffInfo() && channel.getDiscountOffInfo().hasCouponLabel()) {
            LocalPayConfig.CommonCouponInfo couponInfo = channel.getDiscountOffInfo();
            if (couponInfo.hasAvailableDefaultCouponId()) {
                // The not-use-now branch takes its value from the model, not from the channel's
                // coupon info.
                if (!couponInfo.isDoNotUseNow()) {
                    mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo(couponInfo.getDefaultCouponPayInfo());
                } else {
                    mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo(mPayInfoModel.getNotUseNowCommonCoupon().getCouponPayInfo());
                }
            } else {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
            }
        } else {
            mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
        }
    }

    /**
     * Shows the row when data is given; each part is set only when non-empty, so an empty part
     * keeps its previous text.
     */
    private void showRecommendInfo(LocalPayConfig.RecommendData recommendInfo) {
        if (recommendInfo != null) {
            mRecommendLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(recommendInfo.getHead())) {
                mRecommendFrontTxt.setText(recommendInfo.getHead());
            }

            if (!TextUtils.isEmpty(recommendInfo.getContent())) {
                mRecommendDisTxt.setText(recommendInfo.getContent());
            }

            if (!TextUtils.isEmpty(recommendInfo.getTail())) {
                mRecommendRearTxt.setText(recommendInfo.getTail());
            }
        }
    }

    /**
     * Accepting switches to the recommended channel and rejecting keeps the current one; both go
     * through updateChannel. Missing texts become empty strings. A null argument only logs.
     */
    private void showRecommendDialog(final LocalPayConfig.RecommendData recommendData) {
        if (recommendData == null) {
            BuryManager.getEllaRia().e("PAYINFOFRAGMENT_ERROR", "PayInfoFragment showRecommendDialog() recommendData == null");
            return;
        }
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CPDialog dialog = new CPDialog(getBaseActivity());
                dialog.setTitle(!TextUtils.isEmpty(recommendData.getConfirmTitle()) ? recommendData.getConfirmTitle() : "");
                dialog.setMsg(!TextUtils.isEmpty(recommendData.getConfirmMsg()) ? recommendData.getConfirmMsg() : "");
                dialog.setOkButton(!TextUtils.isEmpty(recommendData.getConfirmBtnText()) ? recommendData.getConfirmBtnText() : "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_SHOW_RECOMMEND_DIALOG_OK_CLICK_C", CashierFragment.class);
                        updateChannel(true);
                    }
                });
                dialog.setCancelButton(!TextUtils.isEmpty(recommendData.getRejectBtnText()) ? recommendData.getRejectBtnText() : "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuryManager.getEllaRia().onClick("CASHIER_FRAGMENT_SHOW_RECOMMEND_DIALOG_CANCEL_CLICK_C", CashierFragment.class);
                        updateChannel(false);
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Needs the config and its recommend data; otherwise it only logs.
     */
    private void updateChannel(boolean isSetRecommend) {
        if (mPayConfig == null || mPayConfig.getRecommendData() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateChannel() mPayConfig == null\n" +
                    "            || mPayConfig.getRecommendData() == null");
            return;
        }

        // Stores the answer for onPayCheckClick and marks the switch as done, so needShowRecommend
        // stays false from now on.
        this.isSetRecommend = isSetRecommend;
        isHasSwitchBaitiao = true;

        // On accept, the recommended id is looked up in the config; if it is not found,
        // updateCurrentChannel gets null and falls back to the config's default channel.
        if (isSetRecommend) {
            String channelId = mPayConfig.getRecommendData().getRecommendChannelId();
            updateCurrentChannel(mPayConfig.getPayChannel(channelId));
        }
        updateView();
        updateClickListener();
        hideRecommendInfo();
    }

    /**
     * Passing null makes updateCurrentChannel take the current channel from the config's default
     * before the page is drawn and the confirm action is chosen.
     */
    private void updateViewAndListener() {
        updateCurrentChannel(null);
        updateView();
        updateClickListener();
    }

    /**
     * Animates to the order amount first; updateRealPriceAndOriginPriceAndDiscountDescByDefault
     * then animates again to the channel's own amount.
     */
    private void updateChannelAndProfit() {
        if (mPayConfig != null && mPayConfig.getOrderDisInfo() != null) {
            setAmountWithAnimation(mPayConfig.getOrderDisInfo().getAmount());
        }

        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        if (curPayChannel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateChannelAndProfit() curPayChannel == null");
            return;
        }

        // A channel with an empty id leaves the payment-mode row untouched. A server-guided
        // quick-query channel is drawn as the recommended default.
        if (!StringUtils.isEmpty(curPayChannel.getId())) {
            if (mPayData.isGuideByServer()) {
                if (!TextUtils.isEmpty(curPayChannel.getBizMethod())) {
                    if ("/btQuickQuery".equals(curPayChannel.getBizMethod())) {
                        setPaymentMode(curPayChannel, true);
                        return;
                    }
                }
            }
            setPaymentMode(curPayChannel, false);
        }
    }

    /**
     * Sets the channel name and logo. The remark is shown only for certain channel types, and
     * never for a recommended default. The two texts are placed so that both present gives the
     * discount text on the right and the remark at the bottom, one present goes on the right, and
     * none hides both.
     */
    private void setPaymentMode(LocalPayConfig.CPPayChannel defaultChannel, boolean isDefaultRecommend) {
        mPaymentModeTxt.setText(defaultChannel.getDesc());
        mPayModeLogo.setImageUrl(defaultChannel.getLogo());

        String remark = "";
        // The channel id is compared against fixed ids with equals, so a null id here would throw;
        // updateChannelAndProfit calls this only with a non-empty id.
        if (!isDefaultRecommend && (defaultChannel.isBaiTiaoChannel() || defaultChannel.getId().equals("JDP_XJK_XF") ||
                defaultChannel.getId().equals("JDP_QBB") || defaultChannel.getId().equals("JDP_XJK") ||
                defaultChannel.getId().equals("JDP_GOUWUJIN"))) {
            remark = defaultChannel.getRemark();
        }
        String moreDiscountRemark = defaultChannel.getMoreDiscountRemark();
        // Both remarks empty hides the right tip and the bottom layout.
        if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(moreDiscountRemark)) {
            mPaymentTipRight.setVisibility(View.GONE);
            mPaymentTipBottomLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(moreDiscountRemark)) {
            mPaymentTipRight.setVisibility(View.VISIBLE);
            mPaymentTipBottomLayout.setVisibility(View.VISIBLE);
            mPaymentTipRight.setText(moreDiscountRemark);
            mPaymentTipBottom.setText(remark);
        } else if (!TextUtils.isEmpty(remark)) {
            mPaymentTipRight.setVisibility(View.VISIBLE);
            mPaymentTipBottomLayout.setVisibility(View.GONE);
            mPaymentTipRight.setText(remark);
        } else if (!TextUtils.isEmpty(moreDiscountRemark)) {
            mPaymentTipRight.setVisibility(View.VISIBLE);
            mPaymentTipBottomLayout.setVisibility(View.GONE);
            mPaymentTipRight.setText(moreDiscountRemark);
        } else {
            getRefuelInfo();
        }

    }

    private void hidePayModeLayout() {
        mChangeModeLayout.setVisibility(View.GONE);
    }

    /**
     * Needs PayData and its config. Given a channel, it becomes both the config's default and the
     * current channel. Given null, the current channel is re-read from the config's default.
     */
    private void updateCurrentChannel(LocalPayConfig.CPPayChannel cpPayChannel) {
        if (mPayData == null || mPayData.getPayConfig() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateCurrentChannel() mPayData == null || mPayData.getPayConfig() == null");
            return;
        }

        // The real-name tag is not cleared on this path.
        if (cpPayChannel != null) {
            mPayData.getPayConfig().setDefaultPayChannel(cpPayChannel.getId());
            mPayInfoModel.setCurPayChannel(cpPayChannel);
        } else {
            // When the config's default differs from the current channel id, the confirmed
            // real-name tag is cleared before the switch.
            if (!TextUtils.isEmpty(mPayConfig.getDefaultPayChannel()) && mPayInfoModel.getCurPayChannel() != null) {
                if (!mPayConfig.getDefaultPayChannel().equals(mPayInfoModel.getCurPayChannel().getId())) {
                    mPayData.setConfirmRealNameTag(null);
                }
            } else {
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "defaultPayChannel is null or curPayChannel is null");
            }

            // If the default id is not in the config, the current channel becomes whatever
            // getPayChannel returns for it.
            mPayInfoModel.setCurPayChannel(mPayConfig.getPayChannel(mPayConfig.getDefaultPayChannel()));

            if ("JDP_BAITIAO".equals(mPayConfig.getDefaultPayChannel()) || "JDP_BAITIAO_ONE".equals(mPayConfig.getDefaultChannel())) {
                isHasSwitchBaitiao = true;
            }
        }
    }

    /**
     * Hides the discount label and the struck-through original price together.
     */
    private void hideOriginPriceAndDiscountDesc() {
        mPayChannelDiscountInfo.setVisibility(View.GONE);
        mPayChannelDiscountInfoOrigin.setVisibility(View.GONE);
    }

    /**
     * Makes both labels visible; their texts are set by the callers that follow.
     */
    private void showOriginPriceAndDiscountDesc() {
        mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
        mPayChannelDiscountInfoOrigin.setVisibility(View.VISIBLE);
    }

    private void setAmountWithAnimation(String shouldPayAmount) {
        String lastShowAmount = mPayInfoModel.getLastShowAmount();
        if (StringUtils.isEmpty(lastShowAmount)) {
            if (mPayConfig != null && mPayConfig.getOrderDisInfo() != null) {
                lastShowAmount = mPayConfig.getOrderDisInfo().getAmount();
            }
        }
        // The value saved by getDisplayAmount has no prefix, but the order amount from the config
        // may have one, so both are stripped.
        if (lastShowAmount != null && lastShowAmount.startsWith("\u00a5")) {
            lastShowAmount = lastShowAmount.substring(1);
        }

        if (shouldPayAmount != null && shouldPayAmount.startsWith("\u00a5")) {
            shouldPayAmount = shouldPayAmount.substring(1);
        }

        // When either side is empty, the target is written straight away with no animation.
        if (StringUtils.isEmpty(lastShowAmount) || StringUtils.isEmpty(shouldPayAmount)) {
            setRealAmount(shouldPayAmount);
        } else {
            showAmountAnimation(lastShowAmount, shouldPayAmount);
        }
    }

    /**
     * With no current channel, the discount and original-price labels are hidden and the amount is
     * left alone. Otherwise the amount animates to the channel's real amount; an empty top
     * discount keeps the old text.
     */
    private void updateRealPriceAndOriginPriceAndDiscountDescByDefault() {
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        if (curPayChannel == null) {
            hideOriginPriceAndDiscountDesc();
            return;
        }

        showOriginPriceAndDiscountDesc();

        setAmountWithAnimation(curPayChannel.getRealAmount());
        if (!StringUtils.isEmpty(curPayChannel.getTopDiscountDesc())) {
            setTopDiscountInfo(curPayChannel.getTopDiscountDesc());
        }
        setTopOriginPriceDesc(curPayChannel.getShouldPayDesc());
    }

    /**
     * Same price update as the default version, but the amount and the texts come from the chosen
     * common coupon, and the discount text is always set.
     */
    private void updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(@NonNull LocalPayConfig.CommonChannelCoupon coupon) {
        showOriginPriceAndDiscountDesc();

        setAmountWithAnimation(coupon.getRealAmount());
        setTopDiscountInfo(coupon.getTopDiscountDesc());
        setTopOriginPriceDesc(coupon.getShouldPayDesc());
    }

    /**
     * An empty value clears the text but does not change the label's visibility.
     */
    private void setTopDiscountInfo(String topDiscountDesc) {
        if (!TextUtils.isEmpty(topDiscountDesc)) {
            mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
            mPayChannelDiscountInfo.setText(topDiscountDesc);
        } else {
            mPayChannelDiscountInfo.setText(null);
        }
    }

    /**
     * setFlags replaces every paint flag with strike-through, fake bold and anti-alias; an empty
     * value only clears the text.
     */
    private void setTopOriginPriceDesc(String shouldPayDesc) {
        if (!TextUtils.isEmpty(shouldPayDesc)) {
            mPayChannelDiscountInfoOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mPayChannelDiscountInfoOrigin.setText(shouldPayDesc);
        } else {
            mPayChannelDiscountInfoOrigin.setText(null);
        }
    }

    /**
     * Parses both amounts with 0 as the fallback. Values that are zero or negative, or two equal
     * values, are written directly. Otherwise the amount view's number property animates linearly
     * from start to end after a 300 ms delay for 400 ms. Example: 100 to 80 counts down over 400
     * ms.
     */
    private void showAmountAnimation(String lastShowAmount, String shouldPayAmount) {
        try{
            float startAmount = ConvertUtil.convertStrToFloat(lastShowAmount, 0);
            float endAmount = ConvertUtil.convertStrToFloat(shouldPayAmount,  0);

            // Example: "abc" parses to 0, so an unparseable last amount skips the animation and
            // shows the target.
            if (startAmount <= 0 || endAmount <= 0 || startAmount == endAmount) {
                setRealAmount(shouldPayAmount);
                return;
            }

            // A running animation is cancelled and the text reset to the start value, so the new
            // roll does not jump from some middle number.
            if (this.amountAnimator != null && amountAnimator.isStarted()) {
                this.amountAnimator.cancel();
                mAmountTxt.setText(lastShowAmount);
            }
            mAmountUnitTxt.setVisibility(View.VISIBLE);
            // ObjectAnimator drives the "number" property by reflection, so JPAmountTextview must
            // have a matching float setter; any exception falls back to setRealAmount.
            amountAnimator = ObjectAnimator.ofFloat(mAmountTxt, "number", startAmount, endAmount);
            amountAnimator.setStartDelay(300);
            amountAnimator.setDuration(AMOUNT_DURATION_TIME);
            amountAnimator.setInterpolator(new LinearInterpolator());
            amountAnimator.start();
        }catch (Exception e) {
            e.printStackTrace();
            setRealAmount(shouldPayAmount);
            BuryManager.getEllaRia().e("PAYINFOFRAGMENT_ERROR", "PayInfoFragment showAmountAnimation() exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * Only while the activity is not finishing: drops the error dialog reference, dismisses the
     * tip dialog and cancels the amount animation. The parent's onStop always runs last.
     */
    @Override
    public void onStop() {
        if (!getBaseActivity().isFinishing()) {
            if (errorDialog != null) {
                errorDialog = null;
            }

            if (tipInfoDialog != null) {
                tipInfoDialog.dismiss();
                tipInfoDialog = null;
            }

            if (amountAnimator != null) {
                amountAnimator.cancel();
            }
        }

        super.onStop();
    }

    /**
     * Always true; what that means for display is decided in CPFragment.
     */
    @Override
    protected boolean isAlwaysShow() {
        return true;
    }

    /**
     * Tracking for the control is set up first. Then a new dialog is made whose main button runs
     * the control's action through onErrorDialogMainClick, and the host presents it through
     * processErrorControl. The dismiss and show hooks do nothing.
     */
    private void showErrorDialog(String msg, final LocalControlInfo control) {
        ((CounterActivity) getBaseActivity()).initDialogBury(control);
        errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());

        errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo error) {
                onErrorDialogMainClick(control, error);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        });
        ((CounterActivity) getBaseActivity()).processErrorControl(msg, control, errorDialog);
    }

    /**
     * Sends the page-start event on every view creation; onPause sends the matching end event.
     */
    @Override
    @Nullable
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void data) {
        BuryWrapper.onEvent("FIRST_PAGE_START");
        return inflater.inflate(2131494264, container, false);
    }

    /**
     * Binds every view, loads the tip text sizes, hides the coupon totals, protocol row and
     * channel list by default, sets the idle spinner, then refreshView fills in the content.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The foreground overlay is toggled by onBackground and onForeground.
        foreground = view.findViewById(R.id.foreground);
        mCouponTotalLayout = (FrameLayout) view.findViewById(R.id.coupon_total_layout);
        mCouponTotalText = (TextView) view.findViewById(R.id.coupon_total_txt);
        mCouponTotalLayout.setVisibility(View.GONE);

        mBackBtn = (ImageView) view.findViewById(R.id.back_btn);
        mHelpImg = (ImageView) view.findViewById(R.id.help_img);
        mPayTipTxt = (CPTextView) view.findViewById(R.id.pay_tip_txt);
        // Normal and small tip sizes come from dimension resources in pixels and are used with
        // COMPLEX_UNIT_PX.
        mPayTipNormalSize = getBaseActivity().getResources().getDimensionPixelSize(2131166471);
        mPayTipSmallSize = getBaseActivity().getResources().getDimensionPixelSize(2131166465);
        mPayChannelDiscountInfo = (CPTextView) view.findViewById(R.id.pay_channel_discount_info);
        //支付金额有删除线时
        mPayChannelDiscountInfoOrigin = (CPTextView) view.findViewById(R.id.pay_channel_discount_info_origin);
        // Anti-aliasing is turned on for the original-price text; setTopOriginPriceDesc later sets
        // the full flag set.
        mPayChannelDiscountInfoOrigin.getPaint().setAntiAlias(true);
        mPayChannelForeignExchangeDesc = (CPTextView) view.findViewById(R.id.pay_channel_foreign_exchange_desc);
        mPayChannelForeignExchangeDesc.getPaint().setAntiAlias(true);
        mAmountTxt = (JPAmountTextview) view.findViewById(R.id.amount_txt);
        mAmountUnitTxt = (TextView) view.findViewById(R.id.amount_unit_txt);
        mPayChannelView = (RecyclerView) view.findViewById(R.id.payment_channel_list_view);
        mPaymentModeTxt = (TextView) view.findViewById(R.id.payment_mode_txt);
        mPaymentTipRight = (TextView) view.findViewById(R.id.payment_tip_txt);
        mPaymentTipBottomLayout = view.findViewById(R.id.payment_tip_bottom_layout);
        mPaymentTipBottom = (TextView) view.findViewById(R.id.payment_tip_bottom_txt);
        mPaymentTipBottomImgBtn = (ImageView) view.findViewById(R.id.payment_countdown_img);
        mChangeModeLayout = view.findViewById(R.id.change_mode_layout);
        mPayModeLogo = (CPImageView) view.findViewById(R.id.payment_mode_logo);
        mInstallmentLayout = view.findViewById(R.id.installment_layout);
        mInstallmentLabelTxt = (TextView) view.findViewById(R.id.installment_label_txt);
        mInstallmentContentTxt = (TextView) view.findViewById(R.id.installment_content_txt);
        mCouponLayout = view.findViewById(R.id.coupon_layout);
        mCouponLabelTxt = (TextView) view.findViewById(R.id.coupon_label_txt);
        mCouponContentTxt = (TextView) view.findViewById(R.id.coupon_content_txt);
        mCommonCouponLayout = view.findViewById(R.id.common_coupon_layout);
        mCommonCouponLabelTxt = (TextView) view.findViewById(R.id.common_coupon_label_txt);
        mCommonCouponContentTxt = (TextView) view.findViewById(R.id.common_coupon_content_txt);
        mCommonCouponTotalLayout = (FrameLayout) view.findViewById(R.id.common_coupon_total_layout);
        mAmountLayout = (LinearLayout) view.findViewById(R.id.amount_layout);
        mCommonCouponTotalText = (TextView) view.findViewById(R.id.common_coupon_total_txt);
        mCommonCouponTotalLayout.setVisibility(View.GONE);
        mAllowanceLayout = view.findViewById(R.id.shopping_allowance_layout);
        mAllowanceDesc = (TextView) view.findViewById(R.id.shopping_allowance_desc);
        mAllowanceDisInfo = (TextView) view.findViewById(R.id.shopping_allowance_dis_info);
        mRecommendLayout = view.findViewById(R.id.recommend_layout);
        mRecommendFrontTxt = (TextView) view.findViewById(R.id.recommend_front_txt);
        mRecommendDisTxt = (TextView) view.findViewById(R.id.recommend_dis_txt);
        mRecommendRearTxt = (TextView) view.findViewById(R.id.recommend_rear_txt);
        mRecommendBtn = (CPButton) view.findViewById(R.id.recommend_bt);
        mProtocolLayout = (LinearLayout) view.findViewById(R.id.protocol_layout);
        mProtocolLayout.setVisibility(View.GONE);
        mProtocol = (TextView) view.findViewById(R.id.protocol);
        mCheckBox = (CheckBox) view.findViewById(R.id.protocol_checkbox);
        // The checkbox listener is attached before refreshView, so when updateProtocolStatus sets
        // the box, the button state follows it too.
        mCheckBox.setOnCheckedChangeListener(mCheckChangeListener);
        mProtocol.setOnClickListener(onProtocolClickListener);
        mSureBtn = (JPButton) view.findViewById(R.id.sure_btn);
        mSureTxt = (TextView) view.findViewById(R.id.sure_txt);
        mSureImg = (SmallCircleView) view.findViewById(R.id.sure_img);
        // Idle spinner drawable; stopLoadingAnimation restores this same one.
        mSureImg.setDrawableResId(2131233115);
        UdcUtil.apply(getBaseActivity(),mAmountTxt,mAmountUnitTxt);
        // The channel list view is hidden here; nothing in this fragment shows it again.
        mPayChannelView.setVisibility(View.GONE);
        refreshView();
    }

    /**
     * Shows the overlay while the page is in the background; the null check covers calls made
     * before onViewCreated.
     */
    @Override
    protected void onBackground() {
        if (foreground != null) {
            foreground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay and redraws the page, so model changes made on other pages, such as a new
     * channel or coupon, appear on return.
     */
    @Override
    protected void onForeground() {
        if (foreground != null) {
            foreground.setVisibility(View.GONE);
        }
        refreshView();
    }

    /**
     * Sends the page-end event and saves the amount on screen, so the next draw can animate from
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("FIRST_PAGE_END");
        if (mPayInfoModel != null) {
            mPayInfoModel.setLastShowAmount(getDisplayAmount());
        }
    }

    /**
     * Returns the trimmed amount text, or an empty string before the views are bound.
     */
    private String getDisplayAmount() {
        if (mAmountTxt != null) {
            return mAmountTxt.getText().toString().trim();
        }
        return "";
    }

    /**
     * Interrupts any FIDO operation, logs the tap and cancels the payment through the host;
     * returning true consumes the back event.
     */
    @Override
    protected boolean onBackPressed() {
        FidoManager.interrupt();
        BuryManager.getEllaRia().i("PAYINFOFRAGMENT_INFO", "PayInfoFragment onBackPressed() click");
        cancelPay();
        return true;
    }

    private void setRealAmount(String shouldPayAmount) {
        if (this.amountAnimator != null && amountAnimator.isStarted()) {
            this.amountAnimator.cancel();
        }
        mAmountUnitTxt.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(shouldPayAmount)) {
            if (shouldPayAmount.startsWith("\u00a5")) {
                mAmountTxt.setText(shouldPayAmount.substring(1));
            } else {
                mAmountTxt.setText(shouldPayAmount);
            }
        }
    }

    /**
     * Sets the row listeners and the confirm action for the current channel: no id goes to the
     * channel list, the add-new-card id to the card flow, combined channels to combination, and
     * everything else to the pay check.
     */
    private void updateClickListener() {
        if (mPayInfoModel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateClickListener() mPayInfoModel == null");
            return;
        }

        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();

        // For add new card, the change-mode row is hidden instead of made clickable.
        if (curPayChannel != null && "JDP_ADD_NEWCARD".equals(curPayChannel.getId())) {
            hidePayModeLayout();
        } else {
            mChangeModeLayout.setOnClickListener(mPaymentOptionClickListener);
        }

        mInstallmentLayout.setOnClickListener(mInstallmentClickListener);
        mCouponLayout.setOnClickListener(mCouponClickListener);
        mCommonCouponLayout.setOnClickListener(mCommonCouponClickListener);

        // A null channel and a channel with an empty id are treated the same, so the confirm
        // button opens the channel list.
        if (curPayChannel == null || StringUtils.isEmpty(curPayChannel.getId())) {
            setNextClick(CLICK_TYPE_OPTION);
        } else {
            if ("JDP_ADD_NEWCARD".equals(curPayChannel.getId())) setNextClick(CLICK_TYPE_ADD_BANK_CARD);
            else {
                if (curPayChannel.isNeedCombin()) {
                    setNextClick(CLICK_TYPE_COMBIN_PAY);
                } else {
                    setNextClick(CLICK_TYPE_CHECK_PAY);
                }
            }
        }
    }

    /**
     * Calls config methods without a null check. When both a pay description and a promotion
     * exist, the promotion is set last and stays. Goods info adds a right drawable with 10 px
     * padding, which the tip's right-click listener responds to.
     */
    private void updateAmountAndAccountInfo() {
        if (mPayConfig.isOrderPayDescNotEmpty()) {
            autoReSizePayTipText(mPayConfig.getOrderDisInfo().getOrderPayDesc());
        }
        // Each call to autoReSizePayTipText resets the size and measures again, so the check is
        // based on the promotion text.
        if (mPayConfig.isOrderPayPromotionNotEmpty()) {
            autoReSizePayTipText(mPayConfig.getOrderDisInfo().getOrderPromotionDesc());
        }
        if (mPayConfig.isOrderForeignExchangeDescNotEmpty()) {
            String exChangeDesc = mPayConfig.getOrderDisInfo().getOrderForexDesc();
            if (!TextUtils.isEmpty(exChangeDesc)) {
                mPayChannelForeignExchangeDesc.setVisibility(View.VISIBLE);
                mPayChannelForeignExchangeDesc.setText(exChangeDesc);
            } else {
                mPayChannelForeignExchangeDesc.setVisibility(View.GONE);
            }

        }
        // The drawable needs setBounds because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, uses the bounds already on the drawable.
        if (mPayConfig.isGoodInfoNotEmpty()) {
            Drawable drawable = AppCompatResources.getDrawable(getBaseActivity(), 2131233013);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mPayTipTxt.setCompoundDrawables(null, null, drawable, null);
                mPayTipTxt.setCompoundDrawablePadding(10);
            }
        }

        mPayInfoModel.getCurPayChannel();
    }

    /**
     * Hides the installment and coupon rows first, then shows the plan label and the default
     * installment's text when the plan exists and is valid, and finally updates the coupon row for
     * that plan.
     */
    private void updateInstallmentInfo() {
        hideInstallmentInfo();
        final LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateInstallmentInfo() channel == null");
            return;
        }

        LocalPayConfig.PlaneInfo planInfo = channel.getPlanInfo();
        // An invalid or missing plan keeps both rows hidden and only logs.
        if (planInfo != null && !planInfo.isInvalid()) {
            mInstallmentLayout.setVisibility(View.VISIBLE);
            mInstallmentLabelTxt.setText(planInfo.getPlanLabel());

            LocalPayConfig.ChannelInstallment installment = channel.getChannelInstallment(planInfo.getDefaultPlanId());
            if (installment != null) {
                mInstallmentLayout.setVisibility(View.VISIBLE);
                mInstallmentContentTxt.setText(installment.getSelectInfo());
            }

            // The coupon row depends on the default plan id because coupon choices are looked up
            // per plan.
            updateCouponInfo(planInfo.getDefaultPlanId());
        } else {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateInstallmentInfo() planInfo == null || planInfo.isInvalid()");
        }
    }

    /**
     * Hides the common coupon row when there is no channel, for baitiao channels, without
     * discount-off info, or without a coupon label; otherwise it shows the row.
     */
    private void updateCommonCouponInfo() {
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            hideCommonCouponInfo();
            return;
        }

        if (channel.isBaiTiaoChannel()) {
            hideCommonCouponInfo();
            return;
        }
        if (!channel.hasDiscountOffInfo()) {
            hideCommonCouponInfo();
            return;
        }
        LocalPayConfig.CommonCouponInfo couponInfo = channel.getDiscountOffInfo();
        if (!couponInfo.hasCouponLabel()) {
            hideCommonCouponInfo();
            return;
        }
        showCommonCouponInfo(couponInfo);
    }

    private void hideCommonCouponInfo() {
        mCommonCouponLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the label and, when a count text exists, the total badge. The content then has three
     * states: a coupon in use (price from the coupon), not used now (price from the model's
     * not-use-now coupon with the discount hidden), or unavailable.
     */
    private void showCommonCouponInfo(@NonNull LocalPayConfig.CommonCouponInfo couponInfo) {
        mCommonCouponLayout.setVisibility(View.VISIBLE);
        mCommonCouponLabelTxt.setText(couponInfo.getCouponLabel());

        // The total badge is hidden again when there is no count text, so an old count does not
        // stay visible.
        if (couponInfo.hasAvailableCouponNumberDesc()) {
            mCommonCouponTotalLayout.setVisibility(View.VISIBLE);
            mCommonCouponTotalText.setText(couponInfo.getCanUseCouponDesc());
        } else {
            mCommonCouponTotalLayout.setVisibility(View.GONE);
        }
        // No available default coupon id means unavailable, whatever the other flags say.
        if (couponInfo.hasAvailableDefaultCouponId()) {
            if (!couponInfo.isDoNotUseNow()) {
                if (couponInfo.hasAvailableCoupon()) {
                    updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(couponInfo.getDefaultCommonCoupon());
                    String couponDesc = couponInfo.getDefaultCouponDesc();
                    if (!TextUtils.isEmpty(couponDesc)) {
                        mCommonCouponContentTxt.setText(couponDesc);
                        mCommonCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101097));
                    } else {
                        setCommonCouponContentNotAvailable();
                    }
                } else {
                    setCommonCouponContentNotAvailable();
                }
            } else {
                // When the model has no not-use-now coupon, the amount keeps its current value and
                // only the discount labels are hidden.
                LocalPayConfig.CommonChannelCoupon channelCoupon = mPayInfoModel.getNotUseNowCommonCoupon();
                if (channelCoupon != null) {
                    setRealAmount(channelCoupon.getRealAmount());
                }
                hideOriginPriceAndDiscountDesc();
                setCommonCouponContentDoNotUseNow();
            }
        } else {
            setCommonCouponContentNotAvailable();
        }
    }

    /**
     * Not-use-now text and colour for the common coupon row; unlike the plain coupon version, it
     * leaves the discount label as it is.
     */
    private void setCommonCouponContentDoNotUseNow() {
        mCommonCouponContentTxt.setText(getBaseActivity().getText(2131822545));
        mCommonCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101081));
    }

    /**
     * Unavailable text and colour for the common coupon row.
     */
    private void setCommonCouponContentNotAvailable() {
        mCommonCouponContentTxt.setText(getBaseActivity().getText(2131822542));
        mCommonCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101081));
    }

    /**
     * Shows the coupon row only when the channel's coupon info has a label. A first pass of nested
     * checks picks the content. The channel coupon for the default id and plan is then looked up,
     * and the later checks below overwrite the content in a fixed order. Stored plan amounts, if
     * any, replace the price block.
     */
    private void updateCouponInfo(String planId) {
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateCouponInfo() channel == null");
            return;
        }

        LocalPayConfig.CouponInfo couponInfo = channel.getCouponInfo();
        // With no coupon info or an empty label the row is hidden and nothing else changes.
        if (couponInfo != null && !StringUtils.isEmpty(couponInfo.getCouponLabel())) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponLabelTxt.setText(couponInfo.getCouponLabel());
            if (!StringUtils.isEmpty(couponInfo.getTotalCouponInfo())) {
                if (!StringUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
                    if (channel.isUseCoupon()) {
                        if (!StringUtils.isEmpty(couponInfo.getDefaultCouponId()) && couponInfo.hasCoupon()) {
                            LocalPayConfig.ChannelCoupon channelCoupon = couponInfo.getSelectedCouponBySelectPlanId(planId);
                            if (channelCoupon != null && channelCoupon.hasAvailableInfo()) {
                                showCouponContent(channelCoupon.getInfo());
                            } else {
                                setCouponContentPleaseChoose();
                            }
                        } else {
                            setCouponContentPleaseChoose();
                        }
                    } else {
                        setCouponContentDoNotUseNow();
                    }
                } else {
                    setCouponContentNotAvailable();
                }
            } else {
                setCouponContentNoCoupon();
            }

            // With no matching coupon, the row shows please-choose, and getPlanInfo is called with
            // a new usable coupon item whose pid is the fixed disuse value; its result is used on
            // the next update. With a match, its info is shown.
            final LocalPayConfig.ChannelCoupon coupon = channel.getChannelCoupon(channel.getCouponInfo().getDefaultCouponId(), planId);
            if (coupon == null) {
                setCouponContentPleaseChoose();
                LocalPayConfig.ChannelCoupon item = LocalPayConfig.ChannelCoupon.create();
                item.setPid("JDPCOUPONDISUSE");
                item.setCanUse(true);
                getPlanInfo(item, mPayData, mPayInfoModel);
            } else {
                showCouponContent(coupon.getInfo());
            }

            // These checks run after the lookup and overwrite its text, in order: empty can-use
            // text gives unavailable, empty total gives no coupon, and not using a coupon gives
            // not-use-now and hides the discount.
            if (StringUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
                setCouponContentNotAvailable();
            }
            if (StringUtils.isEmpty(couponInfo.getTotalCouponInfo())) {
                setCouponContentNoCoupon();
            }
            if (!channel.isUseCoupon()) {
                setCouponContentDoNotUseNow();
                mPayChannelDiscountInfo.setVisibility(View.GONE);
            }

            // Plan amounts stored by getPlanInfo replace the channel price, the discount and the
            // original price.
            if (mPayInfoModel.getBaiTiaoPlaneAmountInfo() != null) {
                LocalPlaneInfoResult info = mPayInfoModel.getBaiTiaoPlaneAmountInfo();
                setAmountWithAnimation(info.getRealAmount());
                setTopDiscountInfo(info.getTopDiscountDesc());
                setTopOriginPriceDesc(info.getShouldPayDesc());
            }

            // The total badge follows the can-use text: visible with it, hidden without.
            if (!TextUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
                mCouponTotalLayout.setVisibility(View.VISIBLE);
                mCouponTotalText.setText(couponInfo.getCanUseCouponDesc());
            } else {
                mCouponTotalLayout.setVisibility(View.GONE);
            }

        } else {
            mCouponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the coupon row, which belongs to the installment section and is only shown
     * through updateInstallmentInfo.
     */
    private void hideInstallmentInfo() {
        mInstallmentLayout.setVisibility(View.GONE);
        mCouponLayout.setVisibility(View.GONE);
    }

    /**
     * Needs the config. With the cross-border protocol shown, the checkbox and the confirm button
     * both take the config's default checked state; otherwise the row is hidden and the button is
     * left alone.
     */
    private void updateProtocolStatus() {
        if (mPayConfig == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateProtocolStatus() mPayConfig == null");
            return;
        }
        // Called last in updateView, so the protocol state decides whether the confirm button is
        // enabled after each redraw.
        if (mPayConfig.needShowCrossBorderProtocol()) {
            mProtocolLayout.setVisibility(View.VISIBLE);
            boolean isCheck = mPayConfig.isCrossBorderNeedCheckProtocol();
            mCheckBox.setChecked(isCheck);
            mSureBtn.setEnabled(isCheck);
        } else {
            mProtocolLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the config without a null check. The allowance row is filled only when the default
     * channel is the allowance id and that channel has label info. For other defaults the row is
     * hidden; with the allowance default but no label, its visibility is left as it was.
     */
    private void updateAllowance() {
        if ("JDP_GOUWUJIN".equals(mPayConfig.getDefaultPayChannel())) {
            LocalPayConfig.CPPayChannel gouwujinChannel = mPayConfig.getPayChannel("JDP_GOUWUJIN");
            if (gouwujinChannel != null && gouwujinChannel.getLabelInfo() != null) {
                showAllowanceUseInfo(gouwujinChannel.getLabelInfo().getLabel(), gouwujinChannel.getLabelInfo().getDesc());
            }
        } else {
            if (mAllowanceLayout != null) {
                mAllowanceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skipped when the fragment is not added. Shows the row and sets a click listener with its own
     * DuplicateUtil; empty title or info keeps the previous text.
     */
    private void showAllowanceUseInfo(String title, String info) {
        if (!isAdded()) {
            return;
        }
        mAllowanceLayout.setVisibility(View.VISIBLE);

        // The row listener asks for allowance details first and then reports its event.
        mAllowanceLayout.setOnClickListener(new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                onAllowanceDetailClick();
                BuryManager.getEllaRia().onEvent("PAY_PAGE_GWJ_DETAIL");
            }
        });

        if (!TextUtils.isEmpty(title)) {
            mAllowanceDesc.setText(title);
        }

        if (!TextUtils.isEmpty(info)) {
            mAllowanceDisInfo.setText(info);
        }
    }

    /**
     * Sets the coupon content text in the normal text colour.
     */
    private void showCouponContent(String couponInfo) {
        mCouponContentTxt.setText(couponInfo);
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101097));
    }

    /**
     * Not-use-now text in the muted colour; it also hides the discount label, since no coupon
     * discount applies.
     */
    private void setCouponContentDoNotUseNow() {
        mCouponContentTxt.setText(getBaseActivity().getText(2131822545));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101081));
        mPayChannelDiscountInfo.setVisibility(View.GONE);
    }

    /**
     * Unavailable text in the muted colour.
     */
    private void setCouponContentNotAvailable() {
        mCouponContentTxt.setText(getBaseActivity().getText(2131822542));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101081));
    }

    /**
     * No-coupon text in the muted colour.
     */
    private void setCouponContentNoCoupon() {
        mCouponContentTxt.setText(getBaseActivity().getText(2131822522));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101081));
    }

    /**
     * Please-choose text in the muted colour.
     */
    private void setCouponContentPleaseChoose() {
        mCouponContentTxt.setText(getBaseActivity().getText(2131822524));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(2131101081));
    }

    /**
     * Hides the recommendation row; updateChannel calls it after any dialog answer.
     */
    private void hideRecommendInfo() {
        mRecommendLayout.setVisibility(View.GONE);
    }

    /**
     * Draw order: channel row and order amount, tips, channel price, then the installment section
     * for baitiao channels or the common coupon section for others, either of which may replace
     * the price. After that come the recommendation row, allowance, button label, and the protocol
     * state last.
     */
    private void updateView() {
        updateChannelAndProfit();
        updateAmountAndAccountInfo();
        updateRealPriceAndOriginPriceAndDiscountDescByDefault();

        // Exactly one of the two sections stays visible for a channel; with no channel both are
        // hidden.
        if (mPayInfoModel.getCurPayChannel() != null) {
            if (mPayInfoModel.getCurPayChannel().isBaiTiaoChannel()) {
                updateInstallmentInfo();
                hideCommonCouponInfo();
            } else {
                updateCommonCouponInfo();
                hideInstallmentInfo();
            }
        } else {
            hideCommonCouponInfo();
            hideInstallmentInfo();
        }

        // isShowRecommend is set to true but never reset here, so once the row has been shown the
        // status is still reported later.
        if (needShowRecommend()) {
            isShowRecommend = true;
            showRecommendInfo(mPayConfig.getRecommendData());
        } else {
            hideRecommendInfo();
        }

        // Allowance and button label come after the channel sections because updateBtnText may
        // move the amount block and hide the change-mode row for add-card channels.
        updateAllowance();
        updateBtnText();
        updateProtocolStatus();
    }

    /**
     * With a non-empty title, shows the quota text in the bottom tip, hides the right tip, and
     * shows the detail icon only when hasDetails is true; an empty title changes nothing.
     */
    private void showRefuelInfo(String title, boolean hasDetails) {
        if (!StringUtils.isEmpty(title)) {
            mPaymentTipRight.setVisibility(View.GONE);
            mPaymentTipBottomLayout.setVisibility(View.VISIBLE);
            mPaymentTipBottom.setText(title);
            if (hasDetails) {
                mPaymentTipBottomImgBtn.setVisibility(View.VISIBLE);
            } else {
                mPaymentTipBottomImgBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the spinner with the face label and hands control to the host's face check. Failure
     * puts the page back to idle and releases isLaunched; finish blocks back navigation and plays
     * the success animation, whose end calls finishPay.
     */
    private void checkFacePay(String businessId, String faceToken) {
        BioPayListener bioPayListener = new BioPayListener() {

            @Override
            public void failure() {
                if (!isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoFragment checkFacePay() failure() !mView.isViewAdded()");
                    return;
                }
                stopLoadingAnimation(false);
                setSureButtonEnabled();
                isLaunched = false;
            }

            @Override
            public void finish(LocalPayResponse payResponse) {
                // Back navigation is blocked until finishPay allows it again after the animation.
                mPayData.setCanBack(false);
                stopLoadingAnimation(true);
                startOkAnimation(payResponse, false);
            }

        };

        // The spinner starts before the host is called, so the face label is shown while the check
        // runs.
        startLoadingAnimation("jdFacePay");
        ((CounterActivity) getBaseActivity()).toCheckFace(bioPayListener, true, businessId, faceToken);
    }

    /**
     * Same flow as checkFacePay, through the host's fingerprint check, with the fingerprint label
     * on the spinner.
     */
    private void checkFingerPay() {
        BioPayListener bioPayListener = new BioPayListener() {

            @Override
            public void failure() {
                if (!isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoFragment checkFingerPay() failure() !mView.isViewAdded()");
                    return;
                }
                stopLoadingAnimation(false);
                setSureButtonEnabled();
                isLaunched = false;
            }

            @Override
            public void finish(LocalPayResponse payResponse) {
                // Like the face path, success here does not set the pay status itself; it blocks
                // back navigation and runs the success animation with the normal label.
                mPayData.setCanBack(false);
                stopLoadingAnimation(true);
                startOkAnimation(payResponse, false);
            }
        };

        // The label is set before the host call so it is visible during the fingerprint prompt.
        startLoadingAnimation("fingerprint");
        ((CounterActivity) getBaseActivity()).toCheckFingerprint(bioPayListener, true);
    }
}
