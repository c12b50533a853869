/*
 * Runs the pay-success settings page. start() sets up the view, fills it from the model, and then
 * queries post-payment marketing info over the network, showing the first main prize if the view
 * is still added when the reply comes. Most contract methods pass straight through to the model.
 * Navigation casts the view's host activity to CounterActivity. The record key selects the record
 * in RecordStore and is sent with the network request.
 */
package com.talrinor.payment.quanotor.counter.ui.paysuccessset;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPMarketingInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.PrizeAfterPayResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;

public class PaySuccessSetPresenter implements PaySuccessSetContract.Presenter {
    private final int recordKey;
    private PaySuccessSetContract.View mView;
    private PaySuccessSetModel  mPaySuccessSetModel;

    /**
     * The presenter registers itself with the view here, so the view can call back into it before
     * start() runs.
     */
    public PaySuccessSetPresenter(int recordKey,PaySuccessSetContract.View view, PaySuccessSetModel  paySuccessSetModel){
        this.recordKey = recordKey;
        this.mView = view;
        this.mPaySuccessSetModel = paySuccessSetModel;
        this.mView.setPresenter(this);
    }

    /**
     * Builds the marketing query from the order pay parameters. If the order parameters are
     * missing, it logs the problem, sends a bury event and returns null. Top channel id, pay way
     * type and business param are copied only when non-empty, so empty values are never set on the
     * request.
     */
    private CPMarketingInfoParam getCPMarketingInfoParam(){
        CPMarketingInfoParam marketingInfoParam = new CPMarketingInfoParam(recordKey);
        CPOrderPayParam orderParam = mPaySuccessSetModel.getPayData().getOrderPayParam();
        if (orderParam == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"orderParam is null");
            BuryManager.getEllaRia().e("PaySuccessSetPresenter_getCPMarketingInfoParam_orderParam_is_null"
                    , "PaySuccessSetPresenter getCPMarketingInfoParam() orderParam is null");
            return null;
        }

        if(!StringUtils.isEmpty(orderParam.getTopChannelId())){
            marketingInfoParam.setTopChannelId(orderParam.getTopChannelId());
        }

        if(!StringUtils.isEmpty(orderParam.getPayWayType())){
            marketingInfoParam.setPayWayType(orderParam.getPayWayType());
        }

        if(!StringUtils.isEmpty(orderParam.getBizParam())){
            marketingInfoParam.setBizParam(orderParam.getBizParam());
        }

        return marketingInfoParam;
    }

    /**获取支付完成页营销信息接口*/
    private void getPrizeAfterPay(){
        CPMarketingInfoParam marketingInfoParam = getCPMarketingInfoParam();
        // With no parameters the query is skipped and the marketing area keeps its initial state.
        if(marketingInfoParam == null) {
            BuryManager.getEllaRia().e("PAY_SUCCESS_SET_PRESENTER_GET_PRIZE_AFTER_PAY_E", "PaySuccessSetPresenter getPrizeAfterPay 152 marketingInfoParam == null");
            return;
        }
        NetHelper.prizeAfterPayQuery(recordKey, marketingInfoParam, new BusinessCallback<PrizeAfterPayResponse,Void>() {
            @MainThread
            @Override
            public void showLoading() {

            }

            @MainThread
            @Override
            public void dismissLoading() {

            }

            @MainThread
            @Override
            public void onSuccess(@Nullable PrizeAfterPayResponse response, @Nullable String responseMessage, @Nullable Void data) {
                // The reply arrives after the page may have been left, so the view is touched only
                // while it reports it is added.
                if(mView.isAdded()) {
                    updateMarketingInfo(response);
                }
            }

            @MainThread
            @Override
            public void onFailure(int errorCode, @Nullable String errorMessage, @Nullable String responseResultCode, @Nullable Void aVoid) {
                // 失败时不提示用户
            }

            @MainThread
            @Override
            public void onException(@NonNull String exceptionCode, @NonNull Throwable e) {

            }
        });
    }

    /**
     * Fills the view in a fixed order: bottom description, brand logo, setup button, real-name
     * info, order description, amount, goods. Each part is shown only when its model check passes.
     */
    private void initViewData(){
        if (mPaySuccessSetModel.isPayBottomDescNonEmpty()) {
            mView.initViewBottomLog(mPaySuccessSetModel.getPayConfig().getNewBottomDesc());
        }
        // 白牌商户后台隐藏jdpay标识判断
        if(RecordStore.getRecord(recordKey).isHideBrand()){
            mView.hideBottomLogo();
        }
        if (isShowNeedSetButton()) {
            mView.showNeedSetButton(buttonText());
        }
        // Real-name info needs both the auth description and the auth name; if either is missing
        // the block is hidden explicitly rather than left as it was.
        if(isShowRealNameInfo()) {
            mView.showRealNameInfo(mPaySuccessSetModel.authDesc(), mPaySuccessSetModel.authName());
        } else {
            mView.hideRealNameInfo();;
        }
        if (isOrderPayDescNonEmpty()) {
            mView.showPaySuccessOrderInfo(mPaySuccessSetModel.orderPayDesc());
        }
        if (isAmountNonEmpty()) {
            mView.showAmount(mPaySuccessSetModel.amount());
        }
        if (isGoodsInfoNonEmpty()) {
            mView.showGoodsInfo(mPaySuccessSetModel.goodsInfos());
        }
    }

    /**
     * Only the first main prize is used. A null response or an empty prize list leaves the view
     * unchanged, while a null first entry hides the marketing area. For example, a prize with an
     * amount and a name but no description and no jump text shows the area, the amount and the
     * name, and nothing else.
     */
    private void updateMarketingInfo(PrizeAfterPayResponse prizeAfterPayResponse) {
        if (prizeAfterPayResponse != null && ListUtil.isNotEmpty(prizeAfterPayResponse.getMainPrizes())) {
            PrizeAfterPayResponse.ShowPrizeInfo mainShowPrizeInfo = (PrizeAfterPayResponse.ShowPrizeInfo) prizeAfterPayResponse.getMainPrizes().get(0);
            if (mainShowPrizeInfo != null) {
                mView.showMarketingInfo();

                if (!StringUtils.isEmpty(mainShowPrizeInfo.getPrizeAmount())) {
                    mView.showPrizeAmount(mainShowPrizeInfo.getPrizeAmount());
                }

                if (!StringUtils.isEmpty(mainShowPrizeInfo.getPrizeName())) {
                    mView.showPrizeName(mainShowPrizeInfo.getPrizeName());
                }

                if (!StringUtils.isEmpty(mainShowPrizeInfo.getPrizeDesc())) {
                    mView.showPrizeDesc(mainShowPrizeInfo.getPrizeDesc());
                }

                // Both branches test jumpDesc and pass jumpDesc and prizeUrl. isUrl only decides
                // which view method gets them.
                if (mainShowPrizeInfo.isUrl()) {
                    if (!StringUtils.isEmpty(mainShowPrizeInfo.getJumpDesc())) {
                        mView.showJumpDesc(mainShowPrizeInfo.getJumpDesc(), mainShowPrizeInfo.getPrizeUrl());
                    }
                } else {
                    if (!StringUtils.isEmpty(mainShowPrizeInfo.getJumpDesc())) {
                        mView.showNotUrlJumpDesc(mainShowPrizeInfo.getJumpDesc(), mainShowPrizeInfo.getPrizeUrl());
                    }
                }
            } else {
                mView.hideMarketingInfo();
            }
        }
    }

    @Override
    public String buttonText() {
        return mPaySuccessSetModel.buttonText();
    }

    @Override
    public String desc() {
        return mPaySuccessSetModel.desc();
    }

    @Override
    public String feedbackUrl() {
        return mPaySuccessSetModel.feedbackUrl();
    }

    @Override
    public void initSuccessDialog() {
        // The whole model is handed to the dialog, which can read any accessor it needs from it.
        if(mPaySuccessSetModel.isNeedPopup()) mView.showJDPayCreateSuccessDialog(mPaySuccessSetModel);
    }

    @Override
    public boolean isAmountNonEmpty(){
        return mPaySuccessSetModel.isAmountNonEmpty();
    }

    @Override
    public boolean isButtonTextNonEmpty() {
        return mPaySuccessSetModel.isButtonTextNonEmpty();
    }

    @Override
    public boolean isDescNonEmpty() {
        return mPaySuccessSetModel.isDescNonEmpty();
    }

    @Override
    public boolean isFeedbackUrlNonEmpty() {
        return mPaySuccessSetModel.isFeedbackUrlNonEmpty();
    }

    @Override
    public boolean isGoodsInfoNonEmpty() {
        return mPaySuccessSetModel.isGoodsInfoNonEmpty();
    }

    @Override
    public boolean isOrderPayDescNonEmpty() {
        return mPaySuccessSetModel.isOrderPayDescNonEmpty();
    }

    @Override
    public boolean isProtocolUrlNonEmpty() {
        return mPaySuccessSetModel.isProtocolUrlNonEmpty();
    }

    @Override
    public boolean isRemarkNonEmpty() {
        return mPaySuccessSetModel.isRemarkNonEmpty();
    }

    @Override
    public boolean isShowNeedSetButton() {
        return mPaySuccessSetModel.isShowNeedSetButton();
    }

    @Override
    public boolean isShowRealNameInfo() {
        // Matches the check in initViewData, so the view and the presenter agree on when real-name
        // info is shown.
        return mPaySuccessSetModel.isAuthDescNonEmpty() && mPaySuccessSetModel.isAuthNameNonEmpty();
    }

    @Override
    public boolean isTitleNonEmpty() {
        return mPaySuccessSetModel.isTitleNonEmpty();
    }

    @Override
    public void onJumpUrlClick(String url) {
        // The cast throws ClassCastException if the host activity is not a CounterActivity; the
        // URL opens with false as the second argument.
        CounterActivity counterActivity = (CounterActivity)mView.getBaseActivity();
        counterActivity.openUrl(url,false);
    }

    @Override
    public void paySuccessSetFinish() {
        CounterActivity counterActivity = (CounterActivity) mView.getBaseActivity();
        // Ends the pay flow through the counter activity, passing null for both arguments.
        counterActivity.payStatusFinish(null,null);
    }

    @Override
    public String protocolUrl() {
        return mPaySuccessSetModel.protocolUrl();
    }

    @Override
    public String remark() {
        return mPaySuccessSetModel.remark();
    }

    @Override
    public void start() {
        // Title bar and view setup run before the local data is filled in, and the marketing query
        // is sent last, so local fields appear without waiting for the network.
        mView.initTitleBar();
        mView.initView();
        initViewData();
        getPrizeAfterPay();
    }

    @Override
    public String title() {
        return mPaySuccessSetModel.title();
    }
}
