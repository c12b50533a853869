/*
 * Rebuilds the payment screens after refreshing the payment configuration from the server. A
 * `refreshPreparePay` overload first asks `RiskCodeManager` for a risk sign. `updatePayConfig`
 * then sends a prepare-pay request built from the order parameters, that sign and an optional
 * activation result. On success it branches on the refresh state fixed at construction: it stores
 * the returned `LocalPayConfig` in the shared `PayData` and pushes or swaps in a channel list,
 * pay-with-hold or cashier fragment. The host activity must be a `CounterActivity`, because
 * results, failures and refusals are all handled by casting to it.
 */
package com.talrinor.payment.quanotor.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierDistribute;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayPrepareParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

import java.util.ArrayList;
import java.util.List;

//包括prepay和refreshpay
public class GetRefreshPreparePay {

    //普通的prepay，刷新或第一次
    public static final int REFRESH_PAYLIST = 0;
    //从payinfo点击进去刷新
    public static final int REFRESH_PAYINFO = 1;
    //从选择支付工具点击返回刷新
    public static final int REFRESH_PAYLIST_BACK = 2;
    //银行卡列表选择新增返回paywithhold，刷新
    public static final int REFRESH_BANKCARD_TO_PAYINFO = 3;
    //仅走prepay替换当前页面，不进行相关业务处理
    public static final int REFRESH_JUST_REPLACE = 4;

    /**
     * Taken directly from the activity constructor or from the fragment's `getBaseActivity()`. It
     * drives loading dialogs and navigation, and receives the exit calls.
     */
    @NonNull
    private final BaseActivity mActivity;
    /**
     * Key for `RecordStore` lookups, and passed to every request, fragment and presenter this
     * class creates.
     */
    private final int recordKey;
    /**
     * Shared with the fragments and presenters created here, so writing a new config into it
     * changes what those screens read.
     */
    private PayData mPayData = null;

    /**
     * One of the `REFRESH_` constants. `REFRESH_PAYINFO` and any value not matched in `onSuccess`
     * take the final else branch, the same path as `REFRESH_BANKCARD_TO_PAYINFO`.
     */
    private int mRefresh_state = -1;

    public GetRefreshPreparePay(int recordKey, @NonNull BaseActivity baseActivity, PayData payData, int status) {
        this.recordKey = recordKey;
        mPayData = payData;
        mRefresh_state = status;
        mActivity = baseActivity;
    }

    /**
     * Only the fragment's activity is kept. To have `REFRESH_JUST_REPLACE` swap a fragment, that
     * fragment must be passed to `refreshPreparePay(BaseFragment)`.
     */
    public GetRefreshPreparePay(int recordKey, @NonNull BaseFragment baseFragment, PayData payData, int status) {
        this.recordKey = recordKey;
        mPayData = payData;
        mRefresh_state = status;
        mActivity = baseFragment.getBaseActivity();
    }

    /**
     * 获取风控，更新paydata里的paychannellist
     */
    private void getJDTDSecurityStringByType(@Nullable BaseFragment baseFragment, String scenes) {
        // `onFinal` does not check `resultCode`, so the prepare-pay request goes out with whatever
        // sign comes back. The fragment and scenes are carried through the callback unchanged.
        RiskCodeManager.getInstance(mActivity).getRiskCode(recordKey,
                "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {

                    @Override
                    protected void onFinal(int resultCode, String tdSign) {
                        updatePayConfig(tdSign, baseFragment, scenes);
                    }
                });
    }

    /**
     * Used for `REFRESH_PAYLIST`. Unlike `onSuccess`, which checks the common channel list, this
     * method requires the JP channel list. Without it, it pops back to the existing channel page
     * instead of building a new one.
     */
    private void initPreParePay(LocalPayConfig payConfig) {
        if (payConfig == null || ListUtil.isEmpty(payConfig.getJPPayChannelList())) {
            mActivity.popAllFragmentsAbove(ChannelFragment.class, false, false);
            return;
        }
        // 重新设置paydata
        mPayData.setPayConfig(payConfig);
        List<LocalPayConfig.CPPayChannel> jpPayChannelList = new ArrayList<>();
        String channelId = "";
        if (mPayData != null && !mPayData.isPayConfigEmpty()) {
            jpPayChannelList = mPayData.getPayConfig().getJPPayChannelList();
            if (mPayData.getPayConfig().getDefaultChannel() != null) {
                channelId = mPayData.getPayConfig().getDefaultChannel().getId();
            }
        }
        // The default channel id stays empty when the config has no default channel.
        // `ChannelModel.checkModelData` then decides whether the list can be shown.
        ChannelModel model = new ChannelModel(jpPayChannelList, channelId,
                mActivity.getString(2131820952));
        if (ChannelModel.checkModelData(model)) {
            ChannelFragment channelFragment = ChannelFragment.newInstance(recordKey, mActivity, mPayData);
            // The presenter is created against the new fragment before the fragment is shown.
            new ChannelPresenter(recordKey, channelFragment, mPayData, model, false, false);
            mActivity.backToAndStartNew(channelFragment);
        } else {
            mActivity.popAllFragmentsAbove(ChannelFragment.class, false, false);
        }
    }

    /**
     * 按需更新paydata后重新展示支付渠道列表
     */
    public void initPreParePayFreshData(LocalPayConfig payConfig) {
        // The new config is written only when the control flag asks for it. Otherwise the channel
        // list is rebuilt from the config already held in `mPayData`.
        if (mPayData.getControlViewUtil().isPreParePayFreshData()) {
            setFreshPreParePay(payConfig);
        }
        List<LocalPayConfig.CPPayChannel> jpPayChannelList = new ArrayList<>();
        String channelId = "";
        if (mPayData != null && !mPayData.isPayConfigEmpty()) {
            jpPayChannelList = mPayData.getPayConfig().getJPPayChannelList();
            if (mPayData.getPayConfig().getDefaultChannel() != null) {
                channelId = mPayData.getPayConfig().getDefaultChannel().getId();
            }
        }
        ChannelModel model = new ChannelModel(jpPayChannelList, channelId,
                mActivity.getString(2131820952));
        if (ChannelModel.checkModelData(model)) {
            ChannelFragment channelFragment = ChannelFragment.newInstance(recordKey, mActivity, mPayData);
            new ChannelPresenter(recordKey, channelFragment, mPayData, model, false, false);
            mActivity.backToAndStartNew(channelFragment);
        } else {
            mActivity.popAllFragmentsAbove(ChannelFragment.class, false, false);
        }
    }

    /**
     * Used for `REFRESH_BANKCARD_TO_PAYINFO`, `REFRESH_PAYINFO` and unknown states. After reset it
     * returns to the pay-info entrance.
     */
    private void initPreParePayAndBackToPayInfo(LocalPayConfig payConfig) {
        if (payConfig == null || ListUtil.isEmpty(payConfig.getCommonPayChannelList())) {
            return;
        }
        // 重新设置paydata
        mPayData.setPayConfig(payConfig);
        mPayData.getPayConfig().setOrderDisInfo(payConfig.getOrderDisInfo());
        ((CounterActivity) mActivity).resetPayInfo();
        // The record flag decides the target. It is either a pay-with-hold page built from a fresh
        // `PayInfoModel`, or whatever fragment `CashierDistribute` picks.
        if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {
            PayInfoModel model = PayInfoModel.getModel(recordKey, mPayData.getPayConfig(), mPayData.getOrderPayParam());
            PayWithHoldFragment payWithHoldFragment = PayWithHoldFragment.newInstance(recordKey, mActivity, mPayData);
            new PayWithHoldPresenter(recordKey, payWithHoldFragment, mPayData, model);
            mActivity.backNewEntrance(payWithHoldFragment);
        } else {
            BaseFragment baseFragment = CashierDistribute.toCheckCashier(recordKey, mActivity, mPayData);
            // When `CashierDistribute` returns null, the config has already been replaced but no
            // navigation happens.
            if (baseFragment != null) {
                mActivity.backNewEntrance(baseFragment);
            }
        }
    }

    /**
     * 更新后用新页面替换传入的fragment
     */
    private void replacePayInfo(@Nullable BaseFragment fragment, LocalPayConfig payConfig) {
        // With a null fragment this returns before touching `mPayData`. Under
        // `REFRESH_JUST_REPLACE`, the no-fragment overloads therefore only fetch data.
        if (fragment == null) {
            return;
        }
        if (payConfig == null || ListUtil.isEmpty(payConfig.getCommonPayChannelList())) {
            return;
        }
        // 重新设置paydata
        mPayData.setPayConfig(payConfig);
        mPayData.getPayConfig().setOrderDisInfo(payConfig.getOrderDisInfo());
        ((CounterActivity) mActivity).resetPayInfo();

        if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {
            PayInfoModel model = PayInfoModel.getModel(recordKey, mPayData.getPayConfig(), mPayData.getOrderPayParam());
            PayWithHoldFragment payWithHoldFragment = PayWithHoldFragment.newInstance(recordKey, mActivity, mPayData);
            new PayWithHoldPresenter(recordKey, payWithHoldFragment, mPayData, model);
            // `refresh` swaps the given fragment for the new one, rather than going back to an
            // entrance as `initPreParePayAndBackToPayInfo` does.
            mActivity.refresh(fragment, payWithHoldFragment);
        } else {
            BaseFragment baseFragment = CashierDistribute.toCheckCashier(recordKey, mActivity, mPayData);
            if (baseFragment != null) {
                mActivity.refresh(fragment, baseFragment);
            }
        }
    }

    /**
     * Stores the config only when it has common channels. It is called by
     * `initPreParePayFreshData` when the control flag is set.
     */
    private void setFreshPreParePay(LocalPayConfig payConfig) {
        if (payConfig == null || ListUtil.isEmpty(payConfig.getCommonPayChannelList())) {
            return;
        }
        // 重新设置paydata
        mPayData.setPayConfig(payConfig);
        mPayData.getPayConfig().setOrderDisInfo(payConfig.getOrderDisInfo());
    }

    /**
     * @param td_sm 风控
     * @param scenes 白条激活结果
     */
    private void updatePayConfig(String td_sm, @Nullable BaseFragment baseFragment, String scenes) {

        BuryManager.getEllaRia().i("GET_REFRESH_PREPARE_PAY_UPDATE_PAY_CONFIG_I", "GetRefreshPreparePay updatePayConfig 107 ");
        CPPayPrepareParam preparePayApi = new CPPayPrepareParam(recordKey);
        // Order parameters come from the counter processor held in `mPayData`. The risk sign and
        // activation result are layered on top.
        preparePayApi.fillWithOrderParam(mPayData.getCounterProcessor().getCPOrderPayParam());
        preparePayApi.setTdSignedData(td_sm);
        preparePayApi.fillWithBtActivateResult(scenes);
        NetHelper.preparePay(recordKey, preparePayApi, new BusinessCallback<LocalPayConfig, ControlInfo>() {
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
            public void onSuccess(@Nullable LocalPayConfig data, @Nullable String desc, @Nullable ControlInfo controlInfo) {
                // An empty response is turned into `onException`, which ends the counter with code
                // `"local_001"`.
                if (data == null || ListUtil.isEmpty(data.getCommonPayChannelList())) {
                    onException("\u7cfb\u7edf\u5f02\u5e38~\u8bf7\u7a0d\u540e\u91cd\u8bd5~", new Exception("data == null || ListUtil.isEmpty(data.getPayChannelList())"));
                    return;
                }
                // OCR support is recorded before the state switch, so every refresh state gets it.
                RecordStore.getRecord(recordKey).setNewCardOcrCanUse(data.isSupportOCR());
                // Every state except `REFRESH_PAYLIST_BACK` and `REFRESH_JUST_REPLACE` first
                // clears the recommend-pay-tool flag. For example, state 1 (`REFRESH_PAYINFO`)
                // clears it and then falls to the else branch.
                if (mRefresh_state == REFRESH_PAYLIST) {
                    RecordStore.getRecord(recordKey).setNeedShowRecommendPayTool(false);
                    initPreParePay(data);
                } else if (REFRESH_PAYLIST_BACK == mRefresh_state) {
                    initPreParePayFreshData(data);
                } else if (REFRESH_BANKCARD_TO_PAYINFO == mRefresh_state) {
                    RecordStore.getRecord(recordKey).setNeedShowRecommendPayTool(false);
                    initPreParePayAndBackToPayInfo(data);
                } else if (REFRESH_JUST_REPLACE == mRefresh_state) {
                    replacePayInfo(baseFragment, data);
                } else {
                    RecordStore.getRecord(recordKey).setNeedShowRecommendPayTool(false);
                    initPreParePayAndBackToPayInfo(data);
                }
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String jdPayCode, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                // Marks the payment failed and exits with the server's code and message.
                if (mPayData == null)
                    return;
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) mActivity).exit(mPayData.getPayStatus(), jdPayCode, msg);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                if (mPayData == null)
                    return;
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) mActivity).exit(mPayData.getPayStatus(), "local_001", msg);
            }

            @Override
            @MainThread
            public void onRefuse() {
                // A refusal finishes through `payStatusFinish` with a failed status, rather than
                // through `exit`.
                mPayData.setPayStatusFail();
                ((CounterActivity) mActivity).payStatusFinish(null, null);
            }
        });
    }

    /**
     * Used where no fragment is replaced and no activation result is sent.
     */
    public void refreshPreparePay() {
        getJDTDSecurityStringByType(null, null);
    }

    /**
     * The fragment is used only when the state is `REFRESH_JUST_REPLACE`.
     */
    public void refreshPreparePay(@Nullable BaseFragment baseFragment) {
        getJDTDSecurityStringByType(baseFragment, null);
    }

    /**
     * `scenes` is added to the request through `fillWithBtActivateResult`.
     */
    public void refreshPreparePay(String scenes) {
        getJDTDSecurityStringByType(null, scenes);
    }
}
