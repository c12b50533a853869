/*
 * Fragment for the combined-payment page. It shows two payment channels, a top one and a passive
 * one, each with an amount, remark, logos and optional extra-quota notes, plus a
 * coupon/installment block, a discount line and a pay button with a loading circle. It is the View
 * half of CombinePaymentContract: the presenter, injected through setPresenter, pushes data into
 * the update, set, show and hide methods, and the click listeners held in fields log an event and
 * forward the click back to it. The coupon and installment field references are bound from
 * whichever include container the presenter hands to initCouponAndInstallmentResources, so that
 * call must come before any coupon or installment setter or listener hookup. The exit and
 * error-control dialogs are kept in fields and released in onStop while the activity is not
 * finishing.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.ProtocolUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.AlertInfoDialog;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class PayCombinationByFragment extends CPFragment implements CombinePaymentContract.View {

    private CPTitleBar mTitleBar;
    private View mChangeChannelLayout;
    private SmallCircleView mSureImg;
    private TextView mSureTv;
    /**
     * Set only through setPresenter; each click listener declared as a field checks it for null,
     * so taps that arrive before injection do nothing.
     */
    private CombinePaymentContract.Presenter mPresenter;

    private TextView mCombinationByPromotion;
    private TextView mCombinationTopChannelName;
    private CPImageView mTopChannelLogo;
    private CPImageView mPassiveChannelLogo;
    private CPImageView mTopChannelSubLogo;
    private CPImageView mPassiveChannelSubLogo;
    private TextView mTopChannelRemark;
    private TextView mPassiveChannelRemark;
    private TextView mPassiveChannelRefuelRemark;
    private TextView mTopChannelRefuelRemark;
    private TextView mCombinationTopChannelPrice;
    private TextView mCombinationPassiveChannelName;
    private TextView mCombinationPassiveChannelPrice;
    private TextView mCombinationByCutPrice;
    private CPButton mCombinationPayBtn;
    private TextView mBottomBrand;
    /**
     * Two include containers with the same coupon/installment content, one under each channel; the
     * presenter reaches them through getTopIncludeLayout and getPassiveIncludeLayout.
     */
    private LinearLayout mIncludeLayout;
    private LinearLayout mIncludeLayoutPassive;

    /**
     * These coupon and installment fields are not bound in initView;
     * initCouponAndInstallmentResources fills them from the container it is given, and a later
     * call with the other container re-points all of them.
     */
    private LinearLayout mCouponLayout;
    private TextView mCouponLabel;
    private TextView mCouponContent;
    private View mDivider;

    private View mInstallmentLayout;
    private TextView mBtProtocol;
    private TextView mInstallmentLabel;
    private TextView mInstallmentContent;
    private TextView mInstallmentRefuelRemark;

    private ImageView mPassiveChannelRefuelRemarkImgBtn;
    private ImageView mTopChannelRefuelRemarkImgBtn;

    /**
     * Root view returned by onCreateView; initTitleBar, initView and their lookups search inside
     * it, so they depend on onCreateView having run first.
     */
    private View mView;
    /**
     * Told when the loading circle's animation ends; it is supplied by setCircleFinishListener and
     * read in the CircleListener set up in initListener.
     */
    private IJdPayCircleListener finishListener;
    /**
     * The exit-confirmation dialog, kept so that showExitDialog and onStop can cancel the current
     * instance.
     */
    private CPDialog                           cancelDialog;
    private PayNewErrorDialog                  controlDialog;


    /**
     * Pattern shared by the listener fields below: record a click event through
     * BuryManager.getEllaRia() with a fixed event name, then forward to the matching presenter
     * method.
     */
    private View.OnClickListener mChangeChannelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_COMBINATION_PAGE_CHANGE_PAYTYPE", PayCombinationByFragment.class);
                mPresenter.onChangeChannelClick();
            }
        }
    };

    private View.OnClickListener mInstallmentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_COMBINATION_BY_FRAGMENT_M_INSTALLMENT_CLICK_LISTENER_ON_CLICK_C", PayCombinationByFragment.class);
                mPresenter.onInstallmentClick();
            }
        }
    };

    /**
     * Passive-channel twin of the installment listener. It is attached to the same installment
     * view as the top one by setCouponAndInstallmentLayoutPassiveListener and routes to
     * onInstallmentPassiveClick instead.
     */
    private View.OnClickListener mInstallmentPassiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(mPresenter != null){
                BuryManager.getEllaRia().onClick("PAY_COMBINATION_PAGE_WHITEBAR__STAGES", PayCombinationByFragment.class);
                mPresenter.onInstallmentPassiveClick();
            }
        }
    };

    private View.OnClickListener mCouponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_COMBINATION_PAGE_WHITEBAR__DISCOUNT", PayCombinationByFragment.class);
                mPresenter.onCouponClick();
            }
        }
    };

    /**
     * Passive-channel twin of the coupon listener; it is swapped onto the same coupon view and
     * routes to onCouponPassiveClick.
     */
    private View.OnClickListener mCouponPassiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(mPresenter != null){
                BuryManager.getEllaRia().onClick("PAY_COMBINATION_PAGE_WHITEBAR__DISCOUNT", PayCombinationByFragment.class);
                mPresenter.onCouponPassiveClick();
            }
        }
    };

    /**
     * 支付
     */
    private View.OnClickListener mPayClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("PAY_COMBINATION_PAGE_PAYING", PayCombinationByFragment.class);
                mPresenter.onPayClick();
            }
        }
    };

    /**
     * Private, so getInstance is the only way to build one; recordKey and the activity go straight
     * to CPFragment.
     */
    private PayCombinationByFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity, true);
    }

    public static PayCombinationByFragment getInstance(int recordKey, @NonNull BaseActivity activity) {
        return new PayCombinationByFragment(recordKey, activity );
    }

    /**
     * Lets the presenter decide whether back is consumed and returns its answer; with no presenter
     * set it returns false.
     */
    @Override
    protected boolean onBackPressed() {
        if (mPresenter != null) {
            BuryManager.getEllaRia().i("PAYCOMBINATIONBYFRAGMENT_INFO","PayCombinationByFragment onBackPressed() click");
            return mPresenter.onBackPressedClick();
        }
        return false;
    }

    /**
     * In elder mode an extra elder page-open event is recorded before the common page-open event,
     * so elder sessions log both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ElderHelper.isElderMode()){
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_COMBINATION_OPEN", PayCombinationByFragment.class);
        }
        BuryManager.getEllaRia().onPage("PAY_COMBINATION_PAGE_OPEN",PayCombinationByFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void data) {

        // The layout is picked by elder mode, but initView looks up the same view ids either way,
        // so both layouts need every id it uses or the lookups return null.
        if(!ElderHelper.isElderMode())
            mView = inflater.inflate(R.layout.jdpay_count_pay_combination_by_fragment, container, false);
        else
            mView = inflater.inflate(2131494300, container, false);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BuryManager.getEllaRia().onPage("PAY_COMBINATION_PAGE_CLOSE",PayCombinationByFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the start event in onResume, so each visible period is bracketed by a start
        // and an end event.
        BuryWrapper.onEvent("COMBINATION_OF_PAY_END");
    }
    @Override
    public void onResume() {
        super.onResume();
        BuryWrapper.onEvent("COMBINATION_OF_PAY_START");
        if (mPresenter != null) {
            // Runs on every resume, not only the first, so presenter.start is called again each
            // time the fragment comes back to the foreground.
            mPresenter.start();
        }
    }

    @Override
    public void onStop() {
        // Cleanup runs only while the activity is not finishing. The exit dialog is cancelled and
        // both dialog references are cleared, so later calls create fresh instances.
        if(!getBaseActivity().isFinishing()){
            if(controlDialog != null){
                controlDialog = null;
            }
            if(cancelDialog != null){
                cancelDialog.cancel();
                cancelDialog = null;
            }
        }
        super.onStop();
    }

    @Override
    public void initTitleBar() {
        // Looks up the title bar in mView, so this must follow onCreateView.
        mTitleBar = (CPTitleBar) mView.findViewById(R.id.payCombinationTitle);
        //标题
        mTitleBar.getTitleTxt().setText(getString(R.string.jdpay_pay_combination_by));
        //显示标题左侧图片
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        //标题左侧图片Url
        mTitleBar.getTitleLeftImg().setImageUrl("",R.drawable.jdpay_new_btn_close);
        //标题里字体设置比较大
        mTitleBar.setTitleTxtSize(20.f);
        // The close icon logs its own click event and then calls pressBack, rather than calling
        // the presenter directly.
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               BuryManager.getEllaRia().onClick("PAY_COMBINATION_BY_FRAGMENT_BACK_CLICK_C", PayCombinationByFragment.class);
                pressBack();
            }
        });
    }

    @Override
    public void initView() {
        // Binds only the fixed views of the page; the coupon and installment views are bound later
        // through initCouponAndInstallmentResources.
        mSureImg = (SmallCircleView) mView.findViewById(R.id.sureIv);
        mSureTv = (TextView) mView.findViewById(R.id.sureTv);

        mCombinationByPromotion = (TextView) mView.findViewById(R.id.combinationByPromotion);
        mCombinationTopChannelName = (TextView) mView.findViewById(R.id.combinationTopChannelName);
        mTopChannelLogo = (CPImageView) mView.findViewById(R.id.topChannelLogo);
        mTopChannelSubLogo = (CPImageView) mView.findViewById(R.id.topChannelSubLogo);
        mPassiveChannelLogo = (CPImageView) mView.findViewById(R.id.passiveChannelLogo);
        mPassiveChannelSubLogo = (CPImageView) mView.findViewById(R.id.passiveChannelSubLogo);
        mTopChannelRemark = (TextView) mView.findViewById(R.id.topChannelRemark);
        mTopChannelRefuelRemark = (TextView) mView.findViewById(R.id.topChannelRefuelRemark);
        mTopChannelRefuelRemarkImgBtn = (ImageView) mView.findViewById(R.id.topChannelRefuelRemarkImgBtn);
        mPassiveChannelRefuelRemarkImgBtn = (ImageView) mView.findViewById(R.id.passiveChannelRefuelRemarkImgBtn);
        mCombinationTopChannelPrice = (TextView) mView.findViewById(R.id.combinationTopChannelPrice);
        mCombinationPassiveChannelName = (TextView) mView.findViewById(R.id.combinationPassiveChannelName);
        mPassiveChannelRemark = (TextView) mView.findViewById(R.id.passiveChannelRemark);
        mPassiveChannelRefuelRemark = (TextView) mView.findViewById(R.id.passiveChannelRefuelRemark);
        mCombinationPassiveChannelPrice = (TextView) mView.findViewById(R.id.combinationPassiveChannelPrice);
        mCombinationByCutPrice = (TextView) mView.findViewById(R.id.combinationByCutPrice);
        mIncludeLayout = (LinearLayout) mView.findViewById(R.id.combination_layout_include);
        mIncludeLayoutPassive = (LinearLayout) mView.findViewById(R.id.combination_layout_include_passive);
        mCombinationPayBtn = (CPButton) mView.findViewById(R.id.combinationPayBtn);
        mChangeChannelLayout = mView.findViewById(R.id.changeChannelLayout);

        mBottomBrand = (TextView) mView.findViewById(R.id.pay_bottom_brand_text);

    }

    @Override
    public void initListener() {
        // The finish callback calls finishListener without a check, so setCircleFinishListener has
        // to be called before the animation can finish.
        mSureImg.setCircleListener(new CircleListener() {
            @Override
            public void finish() {
                //加载动画结束
                finishListener.isFinished(true);
            }
        });
        // Only the change-channel row is wired here; the pay button and the coupon/installment
        // listeners are attached later by their own setter methods, when the presenter calls them.
        mChangeChannelLayout.setOnClickListener(mChangeChannelClickListener);
    }

    @Override
    public void setCircleFinishListener(IJdPayCircleListener isFinishListener) {
        finishListener = isFinishListener;
    }

    @Override
    public void updateBottomLogo(String logoInfo) {
        // A null or empty logoInfo leaves the current brand text in place instead of blanking it.
        if (mBottomBrand != null && !TextUtils.isEmpty(logoInfo)) {
            mBottomBrand.setText(logoInfo);
        }
    }

    @Override
    public void showErrorDialog(String msg, LocalControlInfo control) {
        // The message and control are logged before any branch, so every call is recorded even
        // when nothing is shown.
        BuryManager.getEllaRia().e("PAYCOMBINATIONBYFRAGMENT_ERROR","PayCombinationByFragment showErrorDialog() message=" + msg + " control="+control+ " ");
        // Three outcomes. Message "x" with a null control or an empty control list gives a toast.
        // Empty message with no control list is only logged, nothing is shown. Any message with a
        // control list of, say, two entries builds a PayNewErrorDialog and hands it to the
        // activity.
        if(TextUtils.isEmpty(msg) || (control != null && !ListUtil.isEmpty(control.getControlList()))){
            if(control == null || ListUtil.isEmpty(control.getControlList())){
               BuryManager.getEllaRia().e("PAYCOMBINATIONBYFRAGMENT_ERROR","PayCombinationByFragment showErrorDialog() control == null || ListUtil.isEmpty(control.controlList)");
            }else{
                ((CounterActivity)getBaseActivity()).initDialogBury(control);
                controlDialog = new PayNewErrorDialog(recordKey,getBaseActivity());
                controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                    @Override
                    public void onShow() {
                    }
                    @Override
                    public void onDismiss() {
                    }
                    @Override
                    public void onMainClick(LocalControlInfo.ErrorInfo info) {
                        if (mPresenter != null) {
                            // Passes both the original control info and the ErrorInfo of the
                            // clicked button, so the presenter knows which control entry was
                            // chosen.
                            mPresenter.controlBtnClick(control, info);
                        }
                    }
                });
                ((CounterActivity) getBaseActivity()).processErrorControl(msg, control, controlDialog);
            }
        }else{
            ToastUtil.showText(msg);
        }
    }

    @Override
    public void stopLoadingAnimation() {
        mSureImg.stopAnimation();
    }

    @Override
    public void startLoadingAnimation() {
        // The button text is cleared so that the circle and the "sure" text are what the user sees
        // while the payment is being submitted.
        mSureImg.startAnimation();
        mSureTv.setText(R.string.jdpay_sure_ing_txt);
        mCombinationPayBtn.setText("");
    }

    @Override
    public void showExitDialog() {
        // Nothing is built while the activity is finishing; the call is only logged.
        if(getBaseActivity().isFinishing()){
           BuryManager.getEllaRia().w("PAYCOMBINATIONBYFRAGMENT_ERROR","PayCombinationByFragment showExitDialog() getBaseActivity().isFinishing()");
            return;
        }
        // Any dialog still held is cancelled first, so at most one exit dialog is kept at a time.
        if(cancelDialog != null) {
            cancelDialog.cancel();
            cancelDialog = null;
        }
        cancelDialog = new CPDialog(getBaseActivity());
        cancelDialog.setMsg(getBaseActivity().getResources().getString(R.string.jdpay_cancel_trans_msg));
        // Made non-cancelable so the user has to pick one of the two buttons.
        cancelDialog.setCancelable(false);
        // The OK button gets no listener of its own.
        cancelDialog.setOkButton(getBaseActivity().getResources().getString(R.string.jdpay_cancel_trans_ok), null);

        cancelDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.jdpay_cancel_trans_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel button reaches the presenter, through its abandon-pay callback.
                mPresenter.onAbandonPayDialogCancelListenerClick();
            }
        });
        BuryManager.getEllaRia().i("PAYCOMBINATIONBYFRAGMENT_INFO","PayCombinationByFragment showExitDialog() 退出对话框");
        cancelDialog.show();
    }

    @Override
    public void startAnimationOk() {
        // Completes the circle, switches the label to the "ok" text and clears the button text, as
        // startLoadingAnimation does for the in-progress state.
        mSureImg.completeAnimation();
        mSureTv.setText(R.string.jdpay_sure_ok_txt);
        mCombinationPayBtn.setText("");
    }

    @Override
    public void setPayButtonText(String text) {
        mCombinationPayBtn.setText(text);
    }

    @Override
    public void updateTopChannelInfo(LocalPayCombinationResponse.CombineChannelInfo topCombineChannelItem) {

        // Description and amount are set unconditionally; remark and sub-logo are hidden when
        // empty so no blank rows remain.
        mCombinationTopChannelName.setText(topCombineChannelItem.getDesc());
        mCombinationTopChannelPrice.setText(topCombineChannelItem.getAmountDesc());
        String topChannelRemark = topCombineChannelItem.getRemark();
        if (TextUtils.isEmpty(topChannelRemark)) {
            mTopChannelRemark.setVisibility(View.GONE);
        } else {
            mTopChannelRemark.setVisibility(View.VISIBLE);
            mTopChannelRemark.setText(topChannelRemark);
        }
        mTopChannelLogo.setImageUrl(topCombineChannelItem.getLogo());
        String topChannelSubLogo = topCombineChannelItem.getSubLogo();
        if (TextUtils.isEmpty(topChannelSubLogo)) {
            mTopChannelSubLogo.setVisibility(View.GONE);
        } else {
            mTopChannelSubLogo.setVisibility(View.VISIBLE);
            mTopChannelSubLogo.setImageUrl(topChannelSubLogo);
        }

        LocalPayConfig.PlaneInfo topPlanInfo = topCombineChannelItem.getPlanInfo();
        // The refuel row shows only when plan info exists and its extra-quota text is non-empty.
        // For example, a plan with text and no usage detail shows the row, and showBtRefuelTip
        // then hides the tip icon. With no plan info, both the row and the icon are hidden.
        if(null != topPlanInfo && !StringUtils.isEmpty(topPlanInfo.getExtraQuotaDesc())){
            mTopChannelRefuelRemark.setVisibility(View.VISIBLE);
            mTopChannelRefuelRemark.setText(topPlanInfo.getExtraQuotaDesc());
            showBtRefuelTip(topPlanInfo,mTopChannelRefuelRemarkImgBtn);
        }else{
            mTopChannelRefuelRemark.setVisibility(View.GONE);
            mTopChannelRefuelRemarkImgBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatePassiveChannelInfo(LocalPayCombinationResponse.CombineChannelInfo shadowCombineChannelItem) {
        // Same display rules as updateTopChannelInfo, applied to the passive channel's views.
        mCombinationPassiveChannelName.setText(shadowCombineChannelItem.getDesc());
        mCombinationPassiveChannelPrice.setText(shadowCombineChannelItem.getAmountDesc());
        String shadowChannelRemark = shadowCombineChannelItem.getRemark();
        if (TextUtils.isEmpty(shadowChannelRemark)) {
            mPassiveChannelRemark.setVisibility(View.GONE);
        } else {
            mPassiveChannelRemark.setVisibility(View.VISIBLE);
            mPassiveChannelRemark.setText(shadowChannelRemark);
        }
        mPassiveChannelLogo.setImageUrl(shadowCombineChannelItem.getLogo());
        String passiveChannelSubLogo = shadowCombineChannelItem.getSubLogo();
        if (TextUtils.isEmpty(passiveChannelSubLogo)) {
            mPassiveChannelSubLogo.setVisibility(View.GONE);
        } else {
            mPassiveChannelSubLogo.setVisibility(View.VISIBLE);
            mPassiveChannelSubLogo.setImageUrl(passiveChannelSubLogo);
        }

        if(null != shadowCombineChannelItem.getPlanInfo() && !StringUtils.isEmpty(shadowCombineChannelItem.getPlanInfo().getExtraQuotaDesc())){
            mPassiveChannelRefuelRemark.setVisibility(View.VISIBLE);
            mPassiveChannelRefuelRemark.setText(shadowCombineChannelItem.getPlanInfo().getExtraQuotaDesc());
        }else{
            mPassiveChannelRefuelRemark.setVisibility(View.GONE);
        }

        // This check also decides the passive tip icon through showBtRefuelTip, so it is the one
        // that sets the final state of both the remark and the icon.
        LocalPayConfig.PlaneInfo passivePlanInfo = shadowCombineChannelItem.getPlanInfo();
        if(null != passivePlanInfo && !StringUtils.isEmpty(passivePlanInfo.getExtraQuotaDesc())){
            mPassiveChannelRefuelRemark.setVisibility(View.VISIBLE);
            mPassiveChannelRefuelRemark.setText(passivePlanInfo.getExtraQuotaDesc());
            showBtRefuelTip(passivePlanInfo,mPassiveChannelRefuelRemarkImgBtn);
        }else{
            mPassiveChannelRefuelRemark.setVisibility(View.GONE);
            mPassiveChannelRefuelRemarkImgBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void hidePassiveCouponAndInstallmentLayout() {
        // Hides only the passive include container; the top one is hidden separately by
        // hideCouponAndInstallmentLayout.
        mIncludeLayoutPassive.setVisibility(View.GONE);
    }

    /**
     * 展示补油提示的弹框
     *
     * @param dialogResponseData 数据
     */
    private void showBtRefuelDialog(final LocalPayConfig.JPDialogResponseData dialogResponseData) {
        // Returns without a dialog when the activity is finishing or there is no data; each case
        // is logged with its own message.
        if (getBaseActivity().isFinishing()) {
            BuryManager.getEllaRia().e("PAYCOMBINATIONBYFRAGMENT_ERROR"," showBtRefuelDialog() getBaseActivity().isFinishing() ");
            return;
        }
        if(dialogResponseData == null){
            BuryManager.getEllaRia().e("PAYCOMBINATIONBYFRAGMENT_ERROR"," showBtRefuelDialog() dialogResponseData == null ");
            return;
        }
        // Title, content and button text come straight from the response data; only content and
        // button text were checked non-empty in showBtRefuelTip.
        AlertInfoDialog alertInfoDialog = new AlertInfoDialog(getBaseActivity(), dialogResponseData.getTitle(), dialogResponseData.getContent(), dialogResponseData.getBtnText());
        alertInfoDialog.show();
    }

    private void showBtRefuelTip(final LocalPayConfig.PlaneInfo planInfo, final ImageView tipImg) {
        // The tip icon is shown only when detail data exists and both its content and button text
        // are non-empty; otherwise it is hidden and keeps any earlier listener.
        final LocalPayConfig.JPDialogResponseData dialogResponseData = planInfo.getExtraQuotaUsageDetailInfo();
        if(dialogResponseData == null ||
                StringUtils.isEmpty(dialogResponseData.getContent())
                || StringUtils.isEmpty(dialogResponseData.getBtnText())){
            tipImg.setVisibility(View.GONE);
        }else{
            tipImg.setVisibility(View.VISIBLE);
            // A new listener is attached on every channel update, replacing the earlier one along
            // with its DuplicateUtil.
            tipImg.setOnClickListener(new View.OnClickListener() {
                // Each listener owns its own DuplicateUtil, so duplicate filtering applies per
                // icon and per update, not across both channels.
                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View view) {
                    // Taps that isDuplicate flags are dropped before a dialog is built, so a burst
                    // of taps does not stack several dialogs.
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    showBtRefuelDialog(dialogResponseData);
                }
            });
        }
    }

    @Override
    public void updateTopChannelPrice(String price) {
        // Changes only the top amount text, leaving the rest of the channel row as
        // updateTopChannelInfo set it.
        mCombinationTopChannelPrice.setText(price);
    }

    @Override
    public void setDiscountAmount(String price) {
        // An empty or null amount hides the discount line completely instead of showing an empty
        // label.
        if (TextUtils.isEmpty(price)) {
            mCombinationByCutPrice.setVisibility(View.GONE);
        } else {
            mCombinationByCutPrice.setVisibility(View.VISIBLE);
            mCombinationByCutPrice.setText(price);
        }
    }

    @Override
    public void setTopPromotion(String topPromotion) {
        // Same visibility rule as setDiscountAmount: a non-empty promotion is shown, and an empty
        // one hides the row.
        if (!TextUtils.isEmpty(topPromotion)) {
            mCombinationByPromotion.setVisibility(View.VISIBLE);
            mCombinationByPromotion.setText(topPromotion);
        } else {
            mCombinationByPromotion.setVisibility(View.GONE);
        }
    }

    /******************* 分期试算优惠BEGIN *******************/

    @Override
    public LinearLayout getTopIncludeLayout() {
        // The presenter can hand this container back to initCouponAndInstallmentResources to bind
        // the coupon and installment views inside it.
        return mIncludeLayout;
    }

    @Override
    public LinearLayout getPassiveIncludeLayout(){return mIncludeLayoutPassive;}

    @Override
    public void hideCouponAndInstallmentLayout() {
        // Hides the top container only; the passive one has its own hide method.
        mIncludeLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCouponLayout() {
        // This method and the ones below use the fields bound by
        // initCouponAndInstallmentResources, so they act on whichever container was bound last.
        mCouponLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideInstallmentLayout() {
        mInstallmentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInstallmentLayout() {
        mInstallmentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCouponLayout() {
        mCouponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCouponAndInstallmentLayoutListener() {
        // Attaches the top-channel listeners to the currently bound coupon and installment views.
        mCouponLayout.setOnClickListener(mCouponClickListener);
        mInstallmentLayout.setOnClickListener(mInstallmentClickListener);
    }

    @Override
    public void setCouponAndInstallmentLayoutPassiveListener() {
        // Both listener setters target the same two fields, so calling this one replaces the top
        // listeners on the currently bound views.
        mCouponLayout.setOnClickListener(mCouponPassiveClickListener);

        mInstallmentLayout.setOnClickListener(mInstallmentPassiveClickListener);
    }

    @Override
    public void showInstallmentAndCouponDivider(boolean isCombinationPay) {
        if (isCombinationPay) {
            // The divider between the coupon and installment rows is visible only when
            // isCombinationPay is true.
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCouponContentDoNotUseNow() {
        // The four fixed coupon states use the align_four color, while setCouponContent uses
        // align_three, so real coupon text looks different from these placeholder states.
        mCouponContent.setText(getBaseActivity().getText(R.string.jdpay_coupon_do_not_use_now));
        mCouponContent.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_align_four));
    }

    @Override
    public void setCouponContentNotAvailable() {
        mCouponContent.setText(getBaseActivity().getText(R.string.jdpay_coupon_not_available));
        mCouponContent.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_align_four));
    }

    @Override
    public void setCouponContentPleaseChoose() {
        mCouponContent.setText(getBaseActivity().getText(R.string.jdpay_coupon_please_choose));
        mCouponContent.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_align_four));
    }

    @Override
    public void setCouponContentNoCoupon() {
        mCouponContent.setText(getBaseActivity().getText(R.string.jdpay_no_coupon));
        mCouponContent.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_align_four));
    }

    @Override
    public void setCouponContent(String couponContent) {
        // Shows the presenter-supplied coupon text in the align_three color that marks an actual
        // coupon.
        mCouponContent.setText(couponContent);
        mCouponContent.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_align_three));
    }

    @Override
    public void setPayButtonOnClickListener() {
        // The pay button gets its listener only when the presenter calls this, so it does nothing
        // until then.
        mCombinationPayBtn.setOnClickListener(mPayClick);
    }

    @Override
    public void initCouponAndInstallmentResources(LinearLayout includeLayout) {
        // Makes the container visible, then re-points all nine coupon and installment fields to
        // views inside it. Views bound earlier from another container keep whatever listeners they
        // already had.
        includeLayout.setVisibility(View.VISIBLE);
        mCouponLayout = (LinearLayout) includeLayout.findViewById(R.id.jdpay_pay_coupon_layout);
        mInstallmentLayout = includeLayout.findViewById(R.id.jdpay_pay_installment_pay_layout);
        mInstallmentLabel = (TextView) includeLayout.findViewById(R.id.jdpay_pay_installment_pay_text_label);
        mBtProtocol = (TextView)includeLayout.findViewById(R.id.jdpay_protocol);
        mInstallmentContent = (TextView) includeLayout.findViewById(R.id.jdpay_pay_installment_pay_text_content);
        mInstallmentRefuelRemark = (TextView) includeLayout.findViewById(R.id.jdpay_pay_installment_pay_refuel_text);
        mDivider = includeLayout.findViewById(R.id.jdpay_pay_coupon_layout_divide);
        mCouponLabel = (TextView) includeLayout.findViewById(R.id.jdpay_pay_coupon_text_label);
        mCouponContent = (TextView) includeLayout.findViewById(R.id.jdpay_pay_coupon_text_content);
    }

    @Override
    public void setInstallmentLabel(String label) {
        // Uses the label view bound by initCouponAndInstallmentResources; like setCouponLabel, it
        // needs that call first.
        mInstallmentLabel.setText(label);
    }

    @Override
    public void setCouponLabel(String label) {
        mCouponLabel.setText(label);
    }

    /******************* 分期试算优惠优惠END *******************/

    @Override
    public void updateInstallment(@NonNull LocalPayConfig.ChannelInstallment info) {
        // Selection text and remark are set even when empty; only the protocol line is hidden for
        // an empty agreement name.
        mInstallmentContent.setText(info.getSelectInfo());
        mInstallmentRefuelRemark.setText(info.getRemark());

        String protocolName = info.getAgreementName();
        if(TextUtils.isEmpty(protocolName)){
            mBtProtocol.setVisibility(View.GONE);
        }else {
            mBtProtocol.setVisibility(View.VISIBLE);
            ProtocolUtil.apply(recordKey,getBaseActivity(), mBtProtocol, R.string.jdpay_i_have_agree_with_protocol,
                    new ProtocolUtil.Protocol(protocolName,
                            info.getAgreementUrl(),
                            false));
        }
    }

    @Override
    public String getStringResources(int resourcesId) {
        // Lets the presenter resolve string resources through the host activity without holding a
        // Context of its own.
        return getBaseActivity().getString(resourcesId);
    }

    @Override
    public void setPresenter(CombinePaymentContract.Presenter presenter) {
        // Stored without a null check, so passing null turns every presenter-guarded listener into
        // a no-op.
        mPresenter = presenter;
    }

}
