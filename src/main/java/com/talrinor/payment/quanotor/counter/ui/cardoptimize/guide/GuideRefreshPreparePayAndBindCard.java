/*
 * Refreshes the prepare-pay configuration for a record, then sends the user to the bind-card page
 * that matches the refreshed default channel. start fetches a risk code and passes its info to
 * refreshPreparePay. On success, the new configuration replaces the one in the pay data.
 * gotoBindCard then chooses between the quick-card type page, a quick-bind list query or the
 * card-optimize page. Failures end the payment through the activity, and every such path casts it
 * to CounterActivity. The toast flag is read once at construction and decides how a missing
 * default channel is reported.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize.guide;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectCardTypeFragment;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectCardTypeMode;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectCardTypePresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayPrepareParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickToCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

public class GuideRefreshPreparePayAndBindCard {

    @NonNull
    private final BaseActivity mActivity;
    private final PayData mPayData;
    private final LocalPayConfig.CPPayChannel addPayChannel;
    private final int recordKey;
    /**
     * This is a snapshot of the record's flag; later changes to the record are not seen by this
     * instance.
     */
    private final boolean isPrintToast;

    public GuideRefreshPreparePayAndBindCard(
            int recordKey,
            @NonNull BaseActivity activity,
            PayData PayData,
            LocalPayConfig.CPPayChannel addPayChannel
    ) {
        this.recordKey = recordKey;
        this.mActivity = activity;
        this.mPayData = PayData;
        this.addPayChannel = addPayChannel;
        isPrintToast = RecordStore.getRecord(recordKey).isPrintToast();
    }

    private void refreshPreparePay(String riskInfo) {
        // Each of these is needed to build the request. When any is missing, the method only logs
        // and returns: no loading, no exit and no page.
        if (mPayData == null || mPayData.getCounterProcessor() == null || addPayChannel == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "刷新preparepay数据异常");
            BuryManager.getEllaRia().e("GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_REFRESH_PREPARE_PAY_E", "GuideRefreshPreparePayAndBindCard refreshPreparePay 67 mPayData == null || mPayData.getCounterProcessor() == null || addPayChannel == null");
            return;
        }
        CPPayPrepareParam param = new CPPayPrepareParam(recordKey);
        // The request carries the current order's parameters, the risk info from start, and the id
        // of the channel to refresh.
        param.fillWithOrderParam(mPayData.getCounterProcessor().getCPOrderPayParam());
        param.setTdSignedData(riskInfo);
        param.setRefreshChannelId(addPayChannel.getId());
        NetHelper.preparePay(recordKey, param, new BusinessCallback<LocalPayConfig, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                mActivity.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayConfig data, @Nullable String message, @Nullable ControlInfo control) {
                // A missing config or an empty common channel list is routed to this callback's
                // own onException. That path sets JDP_PAY_FAIL and exits with code local_001.
                if (null == data || ListUtil.isEmpty(data.getCommonPayChannelList())) {
                    onException("系统异常~请稍后重试~", new Exception("data == null || ListUtil.isEmpty(data.getPayChannelList())"));
                    return;
                }
                // The pay data is updated before navigation, so the pages built next receive pay
                // data that already holds the new config.
                resetPreparePayData(data);
                gotoBindCard(data);
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String message, @Nullable String errorCode, @Nullable ControlInfo controlInfo) {
                // Requires the activity to be a CounterActivity; otherwise the cast throws
                // ClassCastException. The server's message and error code are passed to exit.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) mActivity).exit(mPayData.getPayStatus(), message, errorCode);
            }

            @Override
            @MainThread
            public void onRefuse() {
                // A refusal marks the payment failed and finishes with no extra result data.
                mPayData.setPayStatusFail();
                ((CounterActivity) mActivity).payStatusFinish(null, null);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) mActivity).exit(mPayData.getPayStatus(), "local_001", message);
            }
        });
    }

    private void resetPreparePayData(LocalPayConfig data) {
        // This repeats the onSuccess check so the method does nothing on empty input if called on
        // its own. The common bank card is cleared before the new config is set.
        if (data == null || ListUtil.isEmpty(data.getCommonPayChannelList())) {
            return;
        }
        mPayData.clearComBankCard();
        mPayData.setPayConfig(data);
    }

    private void gotoBindCard(@NonNull LocalPayConfig data) {
        // There are three outcomes: no default channel, a default channel that is not an
        // add-new-card channel, or an add-new-card channel.
        final LocalPayConfig.CPPayChannel payChannel = data.getDefaultChannel();
        if (payChannel == null) {
            BuryManager.getEllaRia().e("GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E", "GuideRefreshPreparePayAndBindCard gotoBindCard 130 payChannel == null ");
            mPayData.setPayStatus("JDP_PAY_FAIL");
            // With the toast flag, the message is shown as a toast and the error info is set to
            // empty strings. Without it, the code local_001 and the message are stored in the pay
            // data instead.
            if (isPrintToast) {
                ToastUtil.showText("系统异常~请稍后重试~");
                mPayData.setErrorInfo("", "");
            } else {
                mPayData.setErrorInfo("local_001", "系统异常~请稍后重试~");
            }
            ((CounterActivity) mActivity).payStatusFinish(null, null);
        } else if (!payChannel.isAddNewCardChannel()) {
            // A default channel exists but cannot add a card, so its id is logged and the payment
            // fails without error info.
            BuryManager.getEllaRia().e("GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E_1", "GuideRefreshPreparePayAndBindCard gotoBindCard 147 非绑卡支付方式 channelId:" + payChannel.getId());
            mPayData.setPayStatusFail();
            ((CounterActivity) mActivity).payStatusFinish(null, null);
        } else {
            // 如果是快捷卡支付，则跳转到快捷卡选卡页面
            if (data.getBindCard() != null) {
                // The config already carries bind-card data, so the quick-card page opens without
                // another request.
                toQuickCard(data, payChannel);
            } else {
                // With no bind-card data, the quick-bind list is queried only when the config
                // supports it; otherwise the bind page opens with null data.
                if (data.isSupQuickBindCard()) {
                    queryQuickToCardInfo();
                } else {
                    toNewBindCard(null);
                }
            }
        }
    }

    private void toQuickCard(@NonNull LocalPayConfig data, @NonNull LocalPayConfig.CPPayChannel payChannel) {

        BuryManager.getEllaRia().i("GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_QUICK_CARD_I", "GuideRefreshPreparePayAndBindCard toQuickCard 180 ");
        // The quick-card data is built locally from the config rather than fetched. Cert info and
        // the real-name flag are copied only when present.
        LocalQuickToCardResultData localQuickToCardResultData = LocalQuickToCardResultData.create();
        localQuickToCardResultData.setPayChannelToken(payChannel.getToken());
        localQuickToCardResultData.setBottomDesc(data.getNewBottomDesc());
        if (data.getCertInfo() != null) {
            localQuickToCardResultData.setUserMaskInfo(data.getCertInfo());
        }
        if(data.getAccountInfo() != null) {
            localQuickToCardResultData.setRealName(data.getAccountInfo().isRealName());
        }

        // qucik card
        QuickToCardSelectCardTypeFragment fragment = new QuickToCardSelectCardTypeFragment(recordKey, mActivity);
        // The model takes the config's bind-card data; the presenter links fragment, pay data and
        // model before the fragment is shown.
        QuickToCardSelectCardTypeMode model = new QuickToCardSelectCardTypeMode(data.getBindCard());
        model.setInfo(localQuickToCardResultData);

        new QuickToCardSelectCardTypePresenter(recordKey, fragment, mPayData, model);
        mActivity.startNewEntrance(fragment);
    }

    private void toNewBindCard(@Nullable LocalQuickToCardResultData data) {
        BuryManager.getEllaRia().i("GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_I", "GuideRefreshPreparePayAndBindCard toNewBindCard 263 ");
        // Here the fourth model argument is null and the query result goes last; the fragment
        // opens only if checkModelData accepts the model.
        CardOptimizeModel mModel = new CardOptimizeModel(recordKey, mPayData, mActivity.getString(2131822728), null, data);
        if (CardOptimizeModel.checkModelData(mModel)) {
            CardOptimizeFragment mFragment = CardOptimizeFragment.create(recordKey, mActivity, mPayData);
            new CardOptimizePresenter(recordKey, mFragment, mPayData,
                    mModel);
            mActivity.startNewEntrance(mFragment);
        } else {
            // A rejected model is only logged: no page opens and the payment is not ended.
            BuryManager.getEllaRia().e("GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_E", "GuideRefreshPreparePayAndBindCard toNewBindCard 276 跳绑卡页面参数异常 ");
        }
    }

    /**
     * Public, and also called from gotoBindCard when quick bind is supported. Every outcome ends
     * in toNewBindCard, with data only on success.
     */
    public void queryQuickToCardInfo() {
        BuryManager.getEllaRia().i("GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_QUERY_QUICK_TO_CARD_INFO_I", "GuideRefreshPreparePayAndBindCard queryQuickToCardInfo 220 ");
        QueryQuickToCardInfoParam cpQueryQuickToCardInfoParam = new QueryQuickToCardInfoParam(recordKey);
        NetHelper.queryQuickBindCardList(recordKey, cpQueryQuickToCardInfoParam, new BusinessCallback<LocalQuickToCardResultData, ControlInfo>() {
                    @Override
                    @MainThread
                    public void showLoading() {
                        mActivity.showProcess();
                    }

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        mActivity.dismissProcess();
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalQuickToCardResultData data, @Nullable String message, @Nullable ControlInfo control) {
                        toNewBindCard(data);
                    }

                    @Override
                    @MainThread
                    public void onFailure(int returnCode, @Nullable String message, @Nullable String errorCode, @Nullable ControlInfo controlInfo) {
                        //如果查询失败，进入绑卡页面
                        toNewBindCard(null);
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        //如果查询失败，进入绑卡页面
                        toNewBindCard(null);
                    }
                }

        );
    }

    /**
     * Entry point. onFinal ignores riskReturnCode, so the refresh runs with whatever risk info is
     * delivered.
     */
    public void start() {
        RiskCodeManager riskCodeManager = RiskCodeManager.getInstance(mActivity);
        riskCodeManager.getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int riskReturnCode, String riskInfo) {
                refreshPreparePay(riskInfo);
            }
        });
    }
}
