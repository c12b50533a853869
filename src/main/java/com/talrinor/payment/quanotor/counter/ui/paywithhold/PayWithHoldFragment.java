/*
 * Renders a payment page for signing up a withholding agreement and acts as the passive view of a
 * presenter contract. The presenter pushes amounts, the payment channel, coupon, installment,
 * recommendation and protocol text, and confirm-button states through the setter methods. Click
 * listeners log an event through BuryManager and then report the user's action back to the
 * presenter, and each does nothing while no presenter is set. onCreateView must run before
 * initView, and initView must run before any view setter, because the setters dereference the
 * bound views. The confirm button's click target is chosen by setNextClick, and its circle view
 * runs the loading and completion animations, after which the finish callback set by
 * startOkAnimation calls finishPay.
 */
package com.talrinor.payment.quanotor.counter.ui.paywithhold;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.UdcUtil;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.JPAmountTextview;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.dialog.TipInfoDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

/**
 * Every view is found by id under mView, and most are used without null checks. A layout returned
 * by getLayoutId must therefore contain all of these ids, or initView will throw.
 */
public class PayWithHoldFragment extends CPFragment implements PayWithHoldContract.View {

    /**
     * These three constants are the values setNextClick accepts for cardCount, and each one
     * selects one listener for the confirm button. Any other value leaves the button's current
     * listener in place.
     */
    private static final int CLICK_TYPE_ADD_BANK_CARD = 0;

    private static final int CLICK_TYPE_OPTION = 1;

    private static final int CLICK_TYPE_CHECK_PAY = 2;

    /**
     * Only setPaymentMode reads this, for the sign template description, and initWithHoldText
     * reads it for the default channel id. It is set once in the constructor.
     */
    @NonNull
    private final PayData mPayData;

    private PayWithHoldContract.Presenter mPresenter;

    private PayNewErrorDialog errorDialog;

    private TipInfoDialog tipInfoDialog;

    private View mView;

    private View mInfoView;

    private CheckBox mCheckBox;

    private TextView mProtocol;

    private LinearLayout mProtocolLayout;

    private JPButton mSureBtn;

    private TextView mSureTxt;

    private SmallCircleView mSureImg;

    private ImageView mTitleBack;

    private ImageView mTitleHelp;

    private CPTextView mPayTipTxt;

    /**
     * This size and mPayTipSmallSize are pixel values read in initView, because
     * autoReSizePayTipText applies them with COMPLEX_UNIT_PX.
     */
    private int mPayTipNormalSize;

    private int mPayTipSmallSize;

    private CPTextView mPayDiscountTipTxt;

    private ViewGroup mAccountLayout;

    private CPTextView mJdAccountTitleTxt;

    private CPTextView mJdAccountTxt;

    private JPAmountTextview mAmountTxt;

    private TextView mAmountUnitTxt;

    private TextView mPaymentModeTxt;

    private TextView mPaymentTipRight;

    private TextView mPaymentTipBottom;

    private TextView mPaymentChannelTip;

    private ImageView mModeArrowsImg;

    private View mChangeModeLayout;

    private CPImageView mPayModeLogo;

    private View mInstallmentLayout;

    private TextView mInstallmentLabelTxt;

    private TextView mInstallmentContentTxt;

    private View mCouponLayout;

    private TextView mCouponLabelTxt;

    private TextView mCouponContentTxt;

    private ImageView mCouponArrowsImg;

    private View mCommonCouponLayout;

    private FrameLayout mCommonCouponTotalLayout;

    private TextView mCommonCouponLabelTxt;

    private TextView mCommonCouponContentTxt;

    private FrameLayout mCouponTotalLayout;

    private TextView mCouponTotalText;

    private TextView mCommonCouponTotalText;

    private FrameLayout mButtonLayout;

    private LinearLayout mAmountLayout;

    private ImageView mCommonCouponArrowsImg;

    /**
     * This is the most recent amount animation. It is cancelled before a new one starts, in
     * setRealAmount, and in onStop while the activity is not finishing.
     */
    private ObjectAnimator amountAnimator;

    /**
     * startOkAnimation sets this listener, and the circle listener registered in initListener
     * calls it when the completion animation finishes. It must be set before that callback fires.
     */
    private IJdPayCircleListener mFinishListener;

    private LocalBroadcastManager broadcastManager;

    private IntentFilter intentFilter;

    private View mRecommendLayout;

    private TextView mRecommendFrontTxt;

    private TextView mRecommendDisTxt;

    private TextView mRecommendRearTxt;

    private CPButton mRecommendBtn;

    private CPTextView mPayChannelDiscountInfo;

    private CPTextView mPayChannelDiscountInfoOrigin;

    private CPTextView mPayChannelForeignExchangeDesc;

    /**
     * This is the content cover found in onCreateView. It is shown in onBackground and hidden in
     * onForeground, and the null checks cover a layout that lacks the id.
     */
    private View foreground;

    /**
     * This stays null until setChannelClickListenerToOptionClickListener assigns it.
     * setChannelClick treats null as a request to hide the payment-mode row instead of wiring a
     * click.
     */
    protected View.OnClickListener channelClick;

    private LinearLayout mLayoutWithholdCoupon;

    private TextView mTvWithHoldConupon;

    private TextView mTvWithHoldScene;

    private TextView mTvSignUpMerchant;

    /**
     * The local broadcast action is the fully qualified class name. Sending an intent with this
     * action makes the registered receiver call onResume again.
     */
    public static final String PAYWITHHOLDACTION = PayWithHoldFragment.class.getName();

    /**
     * The confirm button (CLICK_TYPE_OPTION) and the payment-mode row (through channelClick) share
     * this listener. A click logs PAY_PAGE_PAYTYPE and asks the presenter to open the payment
     * options.
     */
    private final View.OnClickListener mPaymentOptionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_PAGE_PAYTYPE", PayWithHoldFragment.class);
                mPresenter.onPaymentOptionClick();
            }
        }
    };

    /**
     * setInstallmentClick attaches this listener to the installment row.
     */
    private final View.OnClickListener mInstallmentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_PAGE_WHITEBAR_STAGES", PayWithHoldFragment.class);
                mPresenter.onInstallmentClick();
            }
        }
    };

    /**
     * setCouponClick attaches this listener to the coupon row. Unlike most listeners here, it logs
     * its event without the class argument.
     */
    private final View.OnClickListener mCouponClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_PAGE_WHITEBAR_DISCOUNT");
                mPresenter.onCouponClick();
            }
        }
    };

    /**
     * setCommonCouponClick attaches this listener to the common coupon row, and it asks the
     * presenter to open common coupon selection.
     */
    private final View.OnClickListener mCommonCouponClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_WITH_HOLD_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C",
                        PayWithHoldFragment.class);
                mPresenter.goToSelectCommonCoupon();
            }
        }
    };

    /**
     * setNextClick installs this listener on the confirm button for CLICK_TYPE_ADD_BANK_CARD.
     */
    private final View.OnClickListener mToAddBankcardClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_WITHHOLD_ADDNEWCARD");
                mPresenter.onAddNewCardPayClick();
            }
        }
    };

    /**
     * setNextClick installs this listener on the confirm button for CLICK_TYPE_CHECK_PAY, and it
     * starts the presenter's pay check.
     */
    private final View.OnClickListener mPayCheckClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_WITHHOLD_PAY");
                mPresenter.onPayCheckClick();
            }
        }
    };

    /**
     * The confirm button is enabled exactly when the agreement box is checked. This listener fires
     * only on a change, so initCheckProtocol sets the starting state.
     */
    private final CompoundButton.OnCheckedChangeListener mCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mSureBtn.setEnabled(isChecked);
        }
    };

    /**
     * Attached to the protocol text in initView. The presenter handles the click, and it may call
     * back onProtocolClick with a URL.
     */
    private final View.OnClickListener onProtocolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_WITH_HOLD_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C",
                        PayWithHoldFragment.class);
                mPresenter.onProtocolClick();
            }
        }
    };

    /**
     * This rectangle is reused for every pay-tip measurement, so posted measurements do not
     * allocate a new Rect.
     */
    private Rect mPayTipRect = new Rect();

    /**
     * The method resets to the normal size before setting the text, so a small size from an
     * earlier long message does not stick to a shorter one.
     */
    private void autoReSizePayTipText(String text) {
        mPayTipTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPayTipNormalSize);
        mPayTipTxt.setText(text);
        // The check is posted because the view has no measured height until after the next layout
        // pass, so an immediate getHeight would not reflect the new text.
        mPayTipTxt.post(new Runnable() {
            @Override
            public void run() {
                double height = mPayTipTxt.getHeight();
                // The bounds of one sample character give a glyph height. For example, with bounds
                // 30 px tall and a laid-out view 90 px tall, 90 > 60, so the text switches to the
                // small size.
                mPayTipTxt.getPaint().getTextBounds("高", 0, 1, mPayTipRect);
                //大于2行使用小字体展开
                if (height > 2 * mPayTipRect.height()) {
                    mPayTipTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPayTipSmallSize);
                }
            }
        });
    }

    /**
     * The third super argument is always true here. The PayData is stored as the final mPayData
     * and is read later by setPaymentMode and initWithHoldText.
     */
    protected PayWithHoldFragment(int rid, @NonNull BaseActivity activity, @NonNull PayData data) {
        super(rid, activity, true);
        mPayData = data;
    }

    /**
     * This is the factory used to create the page. It passes the resource id, host activity and
     * pay data straight to the protected constructor.
     */
    public static PayWithHoldFragment newInstance(int rid, @NonNull BaseActivity activity, @NonNull PayData data) {
        return new PayWithHoldFragment(rid, activity, data);
    }

    /**
     * Actions other than PAYWITHHOLDACTION are ignored. A matching intent calls the inherited
     * onResume directly, with no real lifecycle change.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PAYWITHHOLDACTION.equals(action)) {
                PayWithHoldFragment.this.onResume();
            }
        }
    };

    /**
     * The receiver is registered here and removed in onDestroy, so broadcasts are received for the
     * whole created lifetime, including while the page is in the background.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(getBaseActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction(PAYWITHHOLDACTION);
        broadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);

        // The page-open event is logged once for each fragment creation, not on each return to the
        // foreground.
        BuryManager.getEllaRia().onPage("PAY_WITHHOLD_PAGE_OPEN");
    }

    /**
     * An alpha animation from 1 to 1 keeps the page fully opaque. Enter and exit transitions
     * therefore show no visible fade while an Animation object is still returned.
     */
    @CallSuper
    @Nullable
    @Override
    protected Animation getAnimation(int transit, int enter, boolean nextAnim) {
        return new AlphaAnimation(1f, 1f);
    }

    /**
     * attachToRoot is false because the returned view is attached by the caller. mView must be set
     * here, since initView looks up every child through it.
     */
    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        mView = inflater.inflate(getLayoutId(), container, false);
        foreground = mView.findViewById(R.id.layout_withhold_content);
        return mView;
    }

    /**
     * The page's layout; the pay info page, built on this one, has its own with the same ids.
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.jp_pay_fragment_pay_newwithhold;
    }

    /**
     * The receiver is unregistered before super.onDestroy, matching the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        if (broadcastManager != null) {
            if (mBroadcastReceiver != null) {
                broadcastManager.unregisterReceiver(mBroadcastReceiver);
            }
        }
        super.onDestroy();
    }

    /**
     * This method must run after onCreateView. Both coupon-total badges and the protocol row start
     * hidden, and presenter calls such as updateCouponTotalCanUse, showAvailableCommonCouponNumber
     * and showProtocol reveal them.
     */
    @Override
    public void initView() {

        mCouponTotalLayout = (FrameLayout) mView.findViewById(R.id.fl_withhold_coupon_total);
        mCouponTotalText = (TextView) mView.findViewById(R.id.iv_withhold_coupon_total);
        mCouponTotalLayout.setVisibility(View.GONE);

        mInfoView = mView.findViewById(R.id.layout_payinfo);
        mTitleBack = (ImageView) mView.findViewById(R.id.title_bar_back);
        mTitleHelp = (ImageView) mView.findViewById(R.id.title_bar_help);
        mPayTipTxt = (CPTextView) mView.findViewById(R.id.payByHand_tip_txt);

        // Two dimension resources give the pay tip's normal and small sizes. The switch between
        // them happens in autoReSizePayTipText.
        mPayTipNormalSize = getBaseActivity().getResources().getDimensionPixelSize(R.dimen.jp_pay_font_size_d);
        mPayTipSmallSize = getBaseActivity().getResources().getDimensionPixelSize(R.dimen.jp_pay_font_size_b);

        mPayDiscountTipTxt = (CPTextView) mView.findViewById(R.id.payBydaifu_tip_txt);

        mAccountLayout = (ViewGroup) mView.findViewById(R.id.layout_account);
        mJdAccountTitleTxt = (CPTextView) mView.findViewById(R.id.jd_account_title_txt);
        mJdAccountTxt = (CPTextView) mView.findViewById(R.id.jd_account_txt);

        mPayChannelDiscountInfo = (CPTextView) mView.findViewById(R.id.jdpay_txt_paychannel_discount_info);
        mPayChannelDiscountInfoOrigin = (CPTextView) mView
                .findViewById(R.id.jdpay_txt_paychannel_discount_info_origin);
        // Anti-aliasing is enabled on the origin-price paint, which setTopOriginPriceDesc later
        // gives strike-through and fake-bold flags.
        mPayChannelDiscountInfoOrigin.getPaint().setAntiAlias(true);
        mPayChannelForeignExchangeDesc = (CPTextView) mView.findViewById(R.id.txt_order_exchange);
        mPayChannelForeignExchangeDesc.getPaint().setAntiAlias(true);

        mAmountTxt = (JPAmountTextview) mView.findViewById(R.id.jd_amount_txt);
        mAmountUnitTxt = (TextView) mView.findViewById(R.id.jd_unit_txt);
        mPaymentModeTxt = (TextView) mView.findViewById(R.id.payment_method_txt);
        mPaymentTipRight = (TextView) mView.findViewById(R.id.payment_tips_right);
        mPaymentTipBottom = (TextView) mView.findViewById(R.id.payment_tips_bottom);
        mPaymentChannelTip = (TextView) mView.findViewById(R.id.tv_payment_channel_tip);
        mModeArrowsImg = (ImageView) mView.findViewById(R.id.arrows2_img);
        mChangeModeLayout = mView.findViewById(R.id.change_register_layout);
        mPayModeLogo = (CPImageView) mView.findViewById(R.id.payment_method_logo_img);

        mInstallmentLayout = mView.findViewById(R.id.split_pay_layout);
        mInstallmentLabelTxt = (TextView) mView.findViewById(R.id.split_pay_lable_txt);
        mInstallmentContentTxt = (TextView) mView.findViewById(R.id.split_pay_content_txt);

        mCouponLayout = mView.findViewById(R.id.coupon_layout);
        mCouponLabelTxt = (TextView) mView.findViewById(R.id.coupon_lable_txt);
        mCouponContentTxt = (TextView) mView.findViewById(R.id.coupon_content_txt);
        mCouponArrowsImg = (ImageView) mView.findViewById(R.id.arrows_img);

        mCommonCouponLayout = (View) mView.findViewById(R.id.common_coupon_layout);
        mCommonCouponLabelTxt = (TextView) mView.findViewById(R.id.common_coupon_lable_txt);
        mCommonCouponContentTxt = (TextView) mView.findViewById(R.id.common_coupon_content_txt);
        mCommonCouponTotalLayout = (FrameLayout) mView.findViewById(R.id.fl_coupon_total);
        mButtonLayout = (FrameLayout) mView.findViewById(R.id.layout_button);
        mAmountLayout = (LinearLayout) mView.findViewById(R.id.pay_amount);
        mCommonCouponTotalText = (TextView) mView.findViewById(R.id.iv_coupon_total);
        mCommonCouponTotalLayout.setVisibility(View.GONE);

        mRecommendLayout = (View) mView.findViewById(R.id.view_recommend);
        mRecommendFrontTxt = (TextView) mView.findViewById(R.id.recommend_front);
        mRecommendDisTxt = (TextView) mView.findViewById(R.id.recommend_dis);
        mRecommendRearTxt = (TextView) mView.findViewById(R.id.recommend_rear);
        mRecommendBtn = (CPButton) mView.findViewById(R.id.btn_recommend);

        mProtocolLayout = (LinearLayout) mView.findViewById(R.id.fragment_protocol);
        mProtocolLayout.setVisibility(View.GONE);
        mProtocol = (TextView) mView.findViewById(R.id.protocol_txt);
        mProtocol.setOnClickListener(onProtocolClickListener);
        mCheckBox = (CheckBox) mView.findViewById(R.id.check);
        mCheckBox.setOnCheckedChangeListener(mCheckChangeListener);
        mSureBtn = (JPButton) mView.findViewById(R.id.next_btn);
        mSureTxt = (TextView) mView.findViewById(R.id.next_txt);
        mSureImg = (SmallCircleView) mView.findViewById(R.id.next_small_circle);
        // This starting drawable is the same one setAnimationStop restores.
        // setSureButtonImageAsAddNewCard swaps it for the add-card drawable.
        mSureImg.setDrawableResId(R.drawable.jp_pay_next_selector);

        mTvSignUpMerchant = (TextView) mView.findViewById(R.id.tv_sign_merchant);
        mTvWithHoldScene = (TextView) mView.findViewById(R.id.tv_withhold_scene);
        mLayoutWithholdCoupon = (LinearLayout) mView.findViewById(R.id.layout_withhold_coupon);
        mTvWithHoldConupon = (TextView) mView.findViewById(R.id.tv_withhold_coupon);

        UdcUtil.apply(getBaseActivity(),mAmountTxt,mAmountUnitTxt);

    }

    /**
     * The host activity must be a CounterActivity, or the cast throws ClassCastException. The same
     * holds for onProtocolClick, showHelpWebView and showErrorDialog.
     */
    @Override
    public void initBury(PayData payData) {
        ((CounterActivity) getBaseActivity()).initBury(payData);
    }

    /**
     * Back and help clicks both require canBack. The help listener is attached only when a
     * presenter is already set and canShowHelpImage is true, so calling this before setPresenter
     * leaves help unwired.
     */
    @Override
    public void initListener() {
        mTitleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPresenter != null && mPresenter.canBack()) {
                    BuryManager.getEllaRia().onClick("PAY_WITH_HOLD_FRAGMENT_BACK_CLICK_C",
                            PayWithHoldFragment.class);
                    mPresenter.cancelPay();
                }
            }
        });
        if (mPresenter != null) {
            if (mPresenter.canShowHelpImage()) {
                mTitleHelp.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null && mPresenter.canBack()) {
                            BuryManager.getEllaRia().onClick("PAY_PAGE_HELP");
                            mPresenter.onHelpImageClick();
                        }
                    }
                });
            }
        }
        // The right-side click on the pay tip opens the order detail. This pairs with
        // showPaymentRemindersImage, which puts an icon on the right of the same view.
        mPayTipTxt.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_WITH_HOLD_FRAGMENT_DETAIL_C", PayWithHoldFragment.class);
                    mPresenter.onOrderDetailImageClick();
                }
            }
        });

        mRecommendBtn.setOnClickListener(new View.OnClickListener() {
            // The DuplicateUtil is a field of this listener instance, so its state carries across
            // clicks. A true isDuplicate result drops the click before anything is logged.
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("PAY_WITH_HOLD_FRAGMENT_BT_REC_CLICK_C",
                            PayWithHoldFragment.class);
                    mPresenter.getRecDialogInfo();
                }
            }
        });

        // The circle view reports the end of the completion animation here. The report is
        // forwarded to whatever startOkAnimation last set as mFinishListener.
        mSureImg.setCircleListener(new CircleListener() {
            @Override
            public void finish() {
                mFinishListener.isFinished(true);
            }
        });

    }

    /**
     * This interrupts FidoManager, logs the press and asks the presenter to cancel. It returns
     * true in every case, so the press is consumed even when no presenter is set.
     */
    @CallSuper
    @Override
    protected boolean onBackPressed() {
        FidoManager.interrupt();
        BuryManager.getEllaRia().i("PAYWITHHOLDFRAGMENT_INFO", "PayWithHoldFragment onBackPressed() click");
        if (mPresenter != null) {
            mPresenter.cancelPay();
        }
        return true;
    }

    /**
     * Hides the cover and then refreshes through the presenter each time the page returns to the
     * front.
     */
    @CallSuper
    @Override
    public void onForeground() {
        if (foreground != null) {
            foreground.setVisibility(View.GONE);
        }
        refreshView();
    }

    /**
     * Shows the cover over the content while the page is behind another one. onForeground hides it
     * again.
     */
    @Override
    public void onBackground() {
        if (foreground != null) {
            foreground.setVisibility(View.VISIBLE);
        }
    }

    // 前台出现时执行的逻辑
    private void refreshView() {
        // presenter.start runs again on every call to onForeground, not only the first, so the
        // page is rebuilt from presenter state each time. A missing presenter is only logged.
        if (mPresenter != null) {
            mPresenter.start();
            String key = PayWithHoldFragment.class.getSimpleName();
            String tag = "";
            tag += key;
        } else {
            BuryManager.getEllaRia().e("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment onResume() mPresenter==null");
        }
    }

    @Override
    public void showOrderDetail(List<LocalPayConfig.GoodsInfo> list) {
        // No dialog is shown on a finishing activity. The request is logged as a warning instead.
        if (getBaseActivity().isFinishing()) {
            BuryManager.getEllaRia().w("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment showOrderDetail() getBaseActivity().isFinishing()");
            return;
        }

        // Any open detail dialog is dismissed and replaced, so at most one order-detail dialog
        // held by this fragment is showing.
        if (tipInfoDialog != null) {
            tipInfoDialog.dismiss();
            tipInfoDialog = null;
        }
        String couponTitle = getBaseActivity().getString(R.string.couter_coupon_detail);
        tipInfoDialog = new TipInfoDialog(getBaseActivity(),
                couponTitle, list);
        tipInfoDialog.show();
    }

    /**
     * The presenter hears about the pause after the base class has handled it, and only when a
     * presenter is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @CallSuper
    @Override
    public void onStop() {

        // The cleanup runs only while the activity is not finishing. It drops the error dialog
        // reference, dismisses the tip dialog and cancels a running amount animation.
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
     * Resolves the id against the host activity's resources.
     */
    @Override
    public String getStringResources(int id) {
        return getBaseActivity().getString(id);
    }

    /**
     * Sets the confirm button's initial enabled state. After this, mCheckChangeListener keeps it
     * in step with the agreement box.
     */
    @Override
    public void initCheckProtocol(boolean b) {
        mSureBtn.setEnabled(b);
    }

    /**
     * Both strings are parsed with 0 as the fallback. Unparsable, zero, negative or equal values
     * therefore skip the animation, and amountValue is shown directly through setRealAmount.
     */
    @Override
    public void showAmountAnimation(String sitTotalFee, String amountValue, int duration) {
        try {
            float startValue = ConvertUtil.convertStrToFloat(sitTotalFee, 0);
            float endValue = ConvertUtil.convertStrToFloat(amountValue, 0);
            if (startValue <= 0 || endValue <= 0 || startValue == endValue) {
                setRealAmount(amountValue);
                return;
            }

            // A running animation is cancelled and the view reset to the start value, so the new
            // run begins from sitTotalFee rather than from a half-way number.
            if (amountAnimator != null && amountAnimator.isStarted()) {
                amountAnimator.cancel();
                mAmountTxt.setText(sitTotalFee);
            }

            mAmountUnitTxt.setVisibility(View.VISIBLE);
            // ObjectAnimator drives the view's "number" property, so JPAmountTextview must offer a
            // matching float setter. For example, start 100.00 and end 88.00 counts from 100 to 88
            // over duration ms after a 300 ms delay at a linear rate.
            amountAnimator = ObjectAnimator.ofFloat(mAmountTxt, "number", startValue, endValue);
            amountAnimator.setStartDelay(300);
            amountAnimator.setDuration(duration);
            amountAnimator.setInterpolator(new LinearInterpolator());
            amountAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
            setRealAmount(amountValue);
            BuryManager.getEllaRia().e("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment showAmountAnimation() exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the coupon badge with the description when it is non-empty and hides the badge
     * otherwise. The presenter can therefore call this on every coupon change.
     */
    @Override
    public void updateCouponTotalCanUse(@NonNull LocalPayConfig.CouponInfo couponInfo) {
        // 显示优惠券总可用张数
        if (!TextUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
            mCouponTotalLayout.setVisibility(View.VISIBLE);
            mCouponTotalText.setText(couponInfo.getCanUseCouponDesc());
        } else {
            mCouponTotalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The amount is routed back through the presenter's setAmountWithAnimation instead of being
     * set here. The discount line and the original-price line come from the same result.
     */
    @Override
    public void updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(
            @NonNull LocalPlaneInfoResult localPlaneInfoResult) {
        // 刷新各优惠信息、支付金额，执行动画
        if (mPresenter != null) {
            mPresenter.setAmountWithAnimation(localPlaneInfoResult.getRealAmount());
        }
        setTopDiscountInfo(localPlaneInfoResult.getTopDiscountDesc());
        setTopOriginPriceDesc(localPlaneInfoResult.getShouldPayDesc());
    }

    /**
     * Both discount lines are made visible before their text is set. Empty descriptions still
     * leave the views visible, but with their text cleared.
     */
    @Override
    public void updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(
            @NonNull LocalPayConfig.CommonChannelCoupon commonChannelCoupon) {
        // 刷新优惠金额，支付金额信息，执行动画
        showOriginPriceAndDiscountDesc();
        if (mPresenter != null) {
            mPresenter.setAmountWithAnimation(commonChannelCoupon.getRealAmount());
        }
        setTopDiscountInfo(commonChannelCoupon.getTopDiscountDesc());
        setTopOriginPriceDesc(commonChannelCoupon.getShouldPayDesc());
    }

    @Override
    public void showRecommendDialog(final LocalPayConfig.RecommendData recommendData) {
        // A null recommendation is logged and no dialog is shown.
        if (recommendData == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment showRecommendDialog() recommendData == null");
            return;
        }

        // The dialog is built on the UI thread, so this method may be called from a background
        // thread. Missing title, message or button texts become empty strings.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CPDialog dialog = new CPDialog(getBaseActivity());
                String title = !TextUtils.isEmpty(recommendData.getConfirmTitle()) ? recommendData.getConfirmTitle() : "";
                String msg = !TextUtils.isEmpty(recommendData.getConfirmMsg()) ? recommendData.getConfirmMsg() : "";
                String ok = !TextUtils.isEmpty(recommendData.getConfirmBtnText()) ? recommendData.getConfirmBtnText() : "";
                String cancel = !TextUtils.isEmpty(recommendData.getRejectBtnText()) ? recommendData.getRejectBtnText() : "";
                dialog.setTitle(title);
                dialog.setMsg(msg);
                // Confirming calls updateChannel(true) and declining calls updateChannel(false),
                // so the presenter learns the choice either way.
                dialog.setOkButton(ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            BuryManager.getEllaRia().onClick("PAY_WITH_HOLD_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C",
                                    PayWithHoldFragment.class);
                            mPresenter.updateChannel(true);
                        }
                    }
                });
                dialog.setCancelButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            BuryManager.getEllaRia().onClick("PAY_WITH_HOLD_FRAGMENT_ECOMMEND_DIALOG_CANCEL_CLICK_C",
                                    PayWithHoldFragment.class);
                            mPresenter.updateChannel(false);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Reveals the protocol row that initView hid. The confirm button's enabled state still follows
     * the checkbox.
     */
    @Override
    public void showProtocol(String text) {
        mProtocolLayout.setVisibility(View.VISIBLE);
        mProtocol.setText(text);
    }

    /**
     * Opens the URL through the host activity with true as the second argument. showHelpWebView
     * passes false.
     */
    @Override
    public void onProtocolClick(String url) {
        ((CounterActivity) getBaseActivity()).openUrl(url, true);
    }

    /**
     * A null recommendation changes nothing. An empty head, content or tail leaves that part's
     * earlier text in place rather than clearing it.
     */
    @Override
    public void showRecommendInfo(LocalPayConfig.RecommendData recommendData) {
        if (recommendData != null) {
            mRecommendLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(recommendData.getHead())) {
                mRecommendFrontTxt.setText(recommendData.getHead());
            }
            if (!TextUtils.isEmpty(recommendData.getContent())) {
                mRecommendDisTxt.setText(recommendData.getContent());
            }
            if (!TextUtils.isEmpty(recommendData.getTail())) {
                mRecommendRearTxt.setText(recommendData.getTail());
            }
        }
    }

    @Override
    public void hideRecommendInfo() {
        mRecommendLayout.setVisibility(View.GONE);
    }

    /**
     * This is the pair of showAvailableCommonCouponNumber, hiding the same badge.
     */
    @Override
    public void hideAvailableCommonCouponNumber() {
        mCommonCouponTotalLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAvailableCommonCouponNumber(@NonNull String availableCommonCouponNumber) {
        mCommonCouponTotalLayout.setVisibility(View.VISIBLE);
        mCommonCouponTotalText.setText(availableCommonCouponNumber);
    }

    /**
     * Shows the coupon row along with its label. The content and colour are set separately by
     * showCouponContent or one of the setCouponContent methods.
     */
    @Override
    public void showCouponLabel(String label) {
        mCouponLayout.setVisibility(View.VISIBLE);
        mCouponLabelTxt.setText(label);
    }

    /**
     * Real coupon content is orange. The fixed status texts set below are all gray.
     */
    @Override
    public void showCouponContent(String content) {
        mCouponContentTxt.setText(content);
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_txt_orange));
    }

    /**
     * When the coupon is not used, the discount line is hidden as well, so no discount figure is
     * shown next to an unused coupon.
     */
    @Override
    public void setCouponContentDoNotUseNow() {
        mCouponContentTxt.setText(getBaseActivity().getText(R.string.jp_pay_coupon_do_not_use));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_gray_99));
        // 红包不可优惠时隐藏优惠总额
        mPayChannelDiscountInfo.setVisibility(View.GONE);
    }

    @Override
    public void setCouponContentNotAvailable() {
        mCouponContentTxt.setText(getBaseActivity().getText(R.string.jp_pay_coupon_not_available));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_gray_99));
    }

    @Override
    public void setCouponContentNoCoupon() {
        mCouponContentTxt.setText(getBaseActivity().getText(R.string.jp_pay_coupon_no_available));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_gray_99));
    }

    @Override
    public void setCouponContentPleaseChoose() {
        mCouponContentTxt.setText(getBaseActivity().getText(R.string.jp_pay_coupon_please_choose));
        mCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_gray_99));
    }

    @Override
    public void showCommonCouponLabel(String label) {
        mCommonCouponLayout.setVisibility(View.VISIBLE);
        mCommonCouponLabelTxt.setText(label);
    }

    /**
     * This hides the coupon row too, not only the installment row.
     */
    @Override
    public void hideInstallmentInfo() {
        mInstallmentLayout.setVisibility(View.GONE);
        mCouponLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCouponLayout() {
        mCouponLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCommonCouponInfo() {
        mCommonCouponLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInstallmentLabel(String label) {
        mInstallmentLayout.setVisibility(View.VISIBLE);
        mInstallmentLabelTxt.setText(label);
    }

    /**
     * Also makes the installment row visible, so content can be shown without showInstallmentLabel
     * having run first.
     */
    @Override
    public void showInstallmentContent(String content) {
        mInstallmentLayout.setVisibility(View.VISIBLE);
        mInstallmentContentTxt.setText(content);
    }

    /**
     * The coupon row gets a listener only when the presenter calls this, so the row can be shown
     * but not clickable.
     */
    @Override
    public void setCouponClick() {
        mCouponLayout.setOnClickListener(mCouponClickListener);
    }

    @Override
    public void setInstallmentClick() {
        mInstallmentLayout.setOnClickListener(mInstallmentClickListener);
    }

    @Override
    public void setCommonCouponContentNotAvailable() {
        mCommonCouponContentTxt.setText(getBaseActivity().getText(R.string.jp_pay_coupon_not_available));
        mCommonCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_gray_99));
    }

    @Override
    public void setCommonCouponContentDoNotUseNow() {
        mCommonCouponContentTxt.setText(getBaseActivity().getText(R.string.jp_pay_coupon_do_not_use));
        mCommonCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_gray_99));
    }

    /**
     * An empty description falls back to the gray not-available text instead of showing a blank
     * orange line.
     */
    @Override
    public void setCommonCouponContentDesc(String availableCommonCouponDesc) {
        if(!TextUtils.isEmpty(availableCommonCouponDesc)) {
            mCommonCouponContentTxt.setText(availableCommonCouponDesc);
            mCommonCouponContentTxt.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_txt_orange));
        }else {
            setCommonCouponContentNotAvailable();
        }
    }

    @Override
    public void setCommonCouponClick() {
        mCommonCouponLayout.setOnClickListener(mCommonCouponClickListener);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set here from its minimum
     * size. The padding of 10 is in pixels.
     */
    @Override
    public void showPaymentRemindersImage() {
        Drawable rightDrawable = AppCompatResources.getDrawable(getBaseActivity(),
                R.drawable.jp_pay_instructions_icon);
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mPayTipTxt.setCompoundDrawables(null, null, rightDrawable, null);
            mPayTipTxt.setCompoundDrawablePadding(10);
        }
    }

    /**
     * The message goes through autoReSizePayTipText, so long reminders may drop to the small font.
     * setOrderPromotionDesc writes to the same view.
     */
    @Override
    public void setPaymentReminders(String message) {
        autoReSizePayTipText(message);
    }

    /**
     * Shows the account row with the channel's owner label and masked owner value. hideAccountInfo
     * hides it again.
     */
    @Override
    public void setAccountInfo(LocalPayConfig.CPPayChannel cpPayChannel) {
        mAccountLayout.setVisibility(View.VISIBLE);
        mJdAccountTitleTxt.setText(cpPayChannel.getOwnerLabel());
        mJdAccountTxt.setText(cpPayChannel.getOwnerMask());
    }

    /**
     * Returns an empty string when the amount view has not been bound yet. Otherwise it returns
     * the view's current text with surrounding whitespace trimmed.
     */
    @Nullable
    @Override
    public String getDisplayAmount() {
        String amount = "";
        if (mAmountTxt != null) {
            amount = mAmountTxt.getText().toString().trim();
        }
        return amount;
    }

    /**
     * An OutOfMemoryError from the loading animation is only logged, so the pay flow carries on
     * without the animation.
     */
    @Override
    public void startLoadingAnimation(final String payInstrumentType) {
        try {
            setAnimationLoading(payInstrumentType);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            BuryManager.getEllaRia().e("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment startLoadingAnimation() exception " + Log.getStackTraceString(error));
        }
    }

    /**
     * The label depends on the instrument type: "fingerprint" and "jdFacePay" each have their own
     * text, and any other value, including null, gets the generic loading text.
     */
    @Override
    public void setAnimationLoading(final String payInstrumentType) {

        mSureImg.startAnimation();
        if ("fingerprint".equals(payInstrumentType)) {
            mSureTxt.setText(R.string.jd_fingerprint_loading);
        } else if ("jdFacePay".equals(payInstrumentType)) {
            mSureTxt.setText(R.string.jdpay_face_loadings);
        } else {
            mSureTxt.setText(R.string.jdpay_loadings);
        }
    }

    /**
     * The completion animation starts first and then the finish listener is set. finishPay is
     * called when the circle view reports that it has finished.
     */
    @Override
    public void startOkAnimation(final LocalPayResponse finishedPayResponse, final boolean isSJZF) {
        try {
            setAnimationOk(isSJZF);
            setCircleFinishListener(new IJdPayCircleListener() {
                @Override
                public void isFinished(boolean isFinished) {
                    mPresenter.finishPay(finishedPayResponse);
                }
            });
        } catch (OutOfMemoryError error) {
            mPresenter.finishPay(finishedPayResponse);
            error.printStackTrace();
            BuryManager.getEllaRia().onException("PayWithHoldFragment_startOkAnimation_EXCEPTION",
                    "PayWithHoldFragment startOkAnimation 851 isSmallFree=" + isSJZF + " ",
                    error);
        }
    }

    /**
     * When true, the flag shows the small-free opening text instead of the plain success text.
     */
    private void setAnimationOk(final boolean isSMallFree) {
        mSureImg.completeAnimation();
        if (isSMallFree) {
            mSureTxt.setText(R.string.jdpay_sm_free_open);
        } else {
            mSureTxt.setText(R.string.jdpay_ok);
        }
    }

    /**
     * An OutOfMemoryError is logged and not rethrown, which leaves the button as it was.
     */
    @Override
    public void stopLoadingAnimation(boolean isChangePaymentMethod) {
        try {
            setAnimationStop(isChangePaymentMethod);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            BuryManager.getEllaRia().e("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment stopLoadingAnimation() exception " + Log.getStackTraceString(error));
        }

    }

    /**
     * The button image is restored to the next drawable. The label is reset to the next text only
     * when the payment method was not changed, so a new label set by the change is kept.
     */
    private void setAnimationStop(final boolean isChanged) {
        mSureImg.stopAnimation();
        mSureImg.setDrawableResId(R.drawable.jp_pay_next_selector);
        if (!isChanged) {
            mSureTxt.setText(R.string.jdpay_ba_mask_btn_next);
        }
    }

    @Override
    public void showHelpWebView(String url) {
        ((CounterActivity) getBaseActivity()).openUrl(url, false);
    }

    @Override
    public void hideAccountInfo() {
        mAccountLayout.setVisibility(View.GONE);
    }

    /**
     * The channel description and logo are always updated. The sign-template line is shown only
     * when every step from pay config down to a non-empty show description is present, and
     * otherwise it is hidden and cleared.
     */
    @Override
    public void setPaymentMode(LocalPayConfig.CPPayChannel payChannel, boolean showPayTypeTipsTop) {
        mPaymentModeTxt.setText(payChannel.getDesc());
        // 显示用户选择的支付工具图标
        mPayModeLogo.setImageUrl(payChannel.getLogo());
        // 显示签约的提示信息
        if (mPayData.getPayConfig() != null && mPayData.getPayConfig().getOrderDisInfo() != null && mPayData.getPayConfig().getOrderDisInfo().getSignTemplateInfo() != null
                && !TextUtils.isEmpty(mPayData.getPayConfig().getOrderDisInfo().getSignTemplateInfo().getShowDesc())) {
            mPaymentChannelTip.setVisibility(View.VISIBLE);
            mPaymentChannelTip.setText(mPayData.getPayConfig().getOrderDisInfo().getSignTemplateInfo().getShowDesc());
        } else {
            mPaymentChannelTip.setVisibility(View.GONE);
            mPaymentChannelTip.setText("");
        }
        // 拼接付款方式的备注和优惠
        String remark = "";
        // The remark is kept only when tips are not shown at the top and the channel is isBtAll or
        // has one of the three listed ids. For example, a channel with any other id and isBtAll
        // false gets an empty remark.
        if (!showPayTypeTipsTop) {
            remark = payChannel.getRemark();
            if (!payChannel.isBtAll()
                    && !payChannel.getId().equals("JDP_XJK_XF")
                    && !payChannel.getId().equals("JDP_QBB")
                    && !payChannel.getId().equals("JDP_XJK")) {
                remark = "";
            }
        }
        String discountRemark = payChannel.getMoreDiscountRemark();
        // With both texts, the discount goes on the right and the remark below. With only one, it
        // goes on the right and the bottom line is hidden. With neither, both lines are hidden.
        if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(discountRemark)) {
            mPaymentTipRight.setVisibility(View.GONE);
            mPaymentTipBottom.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(discountRemark)) {
            mPaymentTipRight.setVisibility(View.VISIBLE);
            mPaymentTipBottom.setVisibility(View.VISIBLE);
            mPaymentTipRight.setText(discountRemark);
            mPaymentTipBottom.setText(remark);
        } else if (!TextUtils.isEmpty(remark)) {
            mPaymentTipRight.setVisibility(View.VISIBLE);
            mPaymentTipBottom.setVisibility(View.GONE);
            mPaymentTipRight.setText(remark);
        } else if (!TextUtils.isEmpty(discountRemark)) {
            mPaymentTipRight.setVisibility(View.VISIBLE);
            mPaymentTipBottom.setVisibility(View.GONE);
            mPaymentTipRight.setText(discountRemark);
        }
    }

    @Override
    public void setPaymentModePleaseSelect() {
        String select = getBaseActivity().getString(R.string.jp_pay_please_select_pay_tool);
        mPaymentModeTxt.setText(select);
    }

    /**
     * Shows the arrow and wires the row only when channelClick has been set. Otherwise the whole
     * payment-mode row is hidden.
     */
    @Override
    public void setChannelClick() {
        if (channelClick != null) {
            mModeArrowsImg.setVisibility(View.VISIBLE);
            mChangeModeLayout.setOnClickListener(channelClick);
        } else {
            hidePayModeLayout();
        }

    }

    @Override
    public void showSureButton() {
        mSureBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The null check lets the presenter call this before initView has bound the button.
     */
    @Override
    public void setSureButtonDisabled() {
        if (null != mSureBtn) {
            mSureBtn.setEnabled(false);
        }
    }

    @Override
    public void setSureButtonEnabled() {
        if (null != mSureBtn) {
            mSureBtn.setEnabled(true);
        }
    }

    /**
     * Makes the circle image visible and sets the label. The click target is set separately by
     * setNextClick.
     */
    @Override
    public void setSureButton(String content) {
        mSureImg.setVisibility(View.VISIBLE);
        mSureTxt.setText(content);
    }

    @Override
    public void setSureButtonImageAsAddNewCard() {
        // A missing circle view is logged to both logs and the drawable is left unchanged.
        if (mSureImg == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,
                    "PayWithHoldFragment setSureButtonImageAsAddNewCard() mSureImg == null");
            BuryManager.getEllaRia().e("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment setSureButtonImageAsAddNewCard() mSureImg == null");
            return;
        }
        mSureImg.setDrawableResId(R.drawable.jp_next_addbank_selector);

    }

    /**
     * Any running amount animation is cancelled first so it cannot keep changing the text
     * afterwards. The unit view is always shown.
     */
    @Override
    public void setRealAmount(String realAmount) {
        if (amountAnimator != null && amountAnimator.isStarted()) {
            amountAnimator.cancel();
        }
        mAmountUnitTxt.setVisibility(View.VISIBLE);
        // A null or empty amount leaves the previous text. A leading ¥ sign is removed because the
        // unit has its own view, so "¥12.50" shows as "12.50".
        if (!TextUtils.isEmpty(realAmount)) {
            if (realAmount.startsWith("" + '\u00a5')) {
                mAmountTxt.setText(realAmount.substring(1));
            } else {
                mAmountTxt.setText(realAmount);
            }
        }
    }

    @Override
    public void setAmountViewPositionWhenNewAddCardPay() {
        // The top margin is the title-height dimension, with 50 passed to ConvertUtil as the
        // fallback. The other margins are zero.
        int topSpace = ConvertUtil.getDimensionPixelSize(getContext(), R.dimen.jdpay_title_height, 50);
        // The new params copy the current width and height and then become
        // LinearLayout.LayoutParams with the new margins. Any other margins of the old params are
        // replaced.
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(mAmountLayout.getLayoutParams());
        lp.setMargins(0, topSpace, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lp);
        mAmountLayout.setLayoutParams(layoutParams);

    }

    /**
     * Until this runs, every presenter-guarded listener ignores clicks, and refreshView only logs
     * an error.
     */
    @Override
    public void setPresenter(PayWithHoldContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returning true is passed to the base fragment's isAlwaysShow check.
     */
    @Override
    protected boolean isAlwaysShow() {
        return true;
    }

    /**
     * The host activity records the dialog's bury data and then decides through
     * processErrorControl how to show the dialog. recordKey is an inherited field passed to the
     * dialog.
     */
    @Override
    public void showErrorDialog(String errMsg, final LocalControlInfo controlInfo) {

        ((CounterActivity) getBaseActivity()).initDialogBury(controlInfo);
        errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
        errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onDismiss() {

            }

            // The main button passes both the original control info and the chosen error info to
            // the presenter. Dismiss and show need no handling here.
            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                mPresenter.onErrorDialogMainClick(controlInfo, errorInfo);
            }

            @Override
            public void onShow() {
            }
        });
        ((CounterActivity) getBaseActivity()).processErrorControl(errMsg, controlInfo, errorDialog);


    }

    /**
     * Replaces any earlier listener, so only the latest startOkAnimation's response reaches
     * finishPay.
     */
    public void setCircleFinishListener(IJdPayCircleListener listener) {
        this.mFinishListener = listener;
    }

    @Override
    public void setNextClick(int cardCount) {
        // A fresh DuplicateUtil is created on each call. A true isDuplicate result is logged and
        // leaves the button's listener unchanged.
        DuplicateUtil duplicateUtil = new DuplicateUtil();
        if (duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().w("PAYWITHHOLDFRAGMENT_ERROR",
                    "PayWithHoldFragment setNextClick() 重复点击");
            return;
        }
        // Maps cardCount to a listener: 0 opens add card, 1 opens payment options and 2 starts the
        // pay check.
        switch (cardCount) {
            case CLICK_TYPE_ADD_BANK_CARD:
                mSureBtn.setOnClickListener(mToAddBankcardClick);
                break;
            case CLICK_TYPE_OPTION:
                mSureBtn.setOnClickListener(mPaymentOptionClickListener);
                break;
            case CLICK_TYPE_CHECK_PAY:
                mSureBtn.setOnClickListener(mPayCheckClickListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOriginPriceAndDiscountDesc() {
        mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
        mPayChannelDiscountInfoOrigin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOriginPriceAndDiscountDesc() {
        mPayChannelDiscountInfo.setVisibility(View.GONE);
        mPayChannelDiscountInfoOrigin.setVisibility(View.GONE);
    }


    /**
     * A non-empty text is shown and made visible. An empty one only clears the text and leaves the
     * view's visibility as it was.
     */
    @Override
    public void setTopDiscountInfo(String discountInfo) {
        if (!TextUtils.isEmpty(discountInfo)) {
            mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
            mPayChannelDiscountInfo.setText(discountInfo);
        } else {
            mPayChannelDiscountInfo.setText(null);
        }
    }

    @Override
    public void hidePayChannelDiscountInfo() {
        mPayChannelDiscountInfo.setVisibility(View.GONE);
    }

    @Override
    public void hidePayModeLayout() {
        mChangeModeLayout.setVisibility(View.GONE);
    }

    /**
     * The strike-through and fake-bold flags are added to the existing paint flags, not replacing
     * them. Clearing with null leaves those flags set for later text.
     */
    @Override
    public void setTopOriginPriceDesc(String originPriceDesc) {
        if (!TextUtils.isEmpty(originPriceDesc)) {
            mPayChannelDiscountInfoOrigin.getPaint().setFlags(mPayChannelDiscountInfoOrigin.getPaint().getFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            mPayChannelDiscountInfoOrigin.setText(originPriceDesc);
        } else {
            mPayChannelDiscountInfoOrigin.setText(null);
        }
    }

    /**
     * The payment-mode row and the option button then share one listener. setChannelClick must be
     * called afterwards for the row to use it.
     */
    @Override
    public void setChannelClickListenerToOptionClickListener() {
        channelClick = mPaymentOptionClickListener;
    }

    /**
     * The foreign-exchange line is visible only when there is text to show.
     */
    @Override
    public void setOrderForeignExchangeDesc(String foreignExchangeDesc) {
        if (!TextUtils.isEmpty(foreignExchangeDesc)) {
            mPayChannelForeignExchangeDesc.setVisibility(View.VISIBLE);
            mPayChannelForeignExchangeDesc.setText(foreignExchangeDesc);
        } else {
            mPayChannelForeignExchangeDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same pay-tip view and resizing as setPaymentReminders, so whichever call comes last
     * decides the text.
     */
    @Override
    public void setOrderPromotionDesc(String promotionDesc) {
        autoReSizePayTipText(promotionDesc);
    }

    @Override
    public void initWithHoldText(String signSubjectName, String hintText, String couponText) {
        // Each view is null-checked, so a layout without these ids skips its part instead of
        // throwing.
        if(mTvSignUpMerchant != null){
            mTvSignUpMerchant.setText(signSubjectName);
        }

        if(mTvWithHoldScene != null){
            mTvWithHoldScene.setText(hintText);
        }

        // The withhold coupon row is shown only when the coupon text is non-empty and the default
        // channel id is "JDP_ADD_NEWCARD". In that case the discount line is hidden, and in every
        // other case the row is cleared and the discount line is shown.
        if(mLayoutWithholdCoupon != null && mTvWithHoldConupon != null){
            if(TextUtils.isEmpty(couponText) ||
                    !"JDP_ADD_NEWCARD".equals(mPayData.getPayConfig().getDefaultChannel().getId())){
                mLayoutWithholdCoupon.setVisibility(View.GONE);
                mTvWithHoldConupon.setText("");
                mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
            } else {
                mLayoutWithholdCoupon.setVisibility(View.VISIBLE);
                mTvWithHoldConupon.setText(couponText);
                mPayChannelDiscountInfo.setVisibility(View.GONE);
            }
        }
    }
}
