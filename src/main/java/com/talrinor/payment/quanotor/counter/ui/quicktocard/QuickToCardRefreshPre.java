/*
 * Reloads the prepare-pay configuration and then reopens the quick-to-card screen.
 * refreshPreparePat fetches a risk code, then quickToCardUpdatePre builds a CPPayPrepareParam from
 * the order param, that code and the QuickToCardResult, and sends it through NetHelper.preparePay.
 * A success with a non-empty common channel list replaces PayData's config and resets the
 * activity's pay info, then builds and starts a new QuickToCardFragment, QuickToCardMode and
 * QuickToCardPresenter. Exceptions, failures, refusal or an empty list end the payment as failed
 * through CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocard;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.info.QuickToCardResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayPrepareParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;

public class QuickToCardRefreshPre {

    private final int recordKey;

    @NonNull
    private final QuickToCardResult quickToCardResult;

    /**
     * PayData shared with the new presenter; the callbacks read it after the request returns.
     */
    private PayData mPayData;

    @NonNull
    private final BaseActivity mActivity;

    public QuickToCardRefreshPre(int recordKey, @NonNull BaseActivity activity, @NonNull PayData payData, @NonNull QuickToCardResult quickToCardResult) {
        this.recordKey = recordKey;
        this.mPayData = payData;
        this.mActivity = activity;
        this.quickToCardResult = quickToCardResult;
    }

    /**
     * Requests a risk code of the fixed type below and always continues into quickToCardUpdatePre
     * with the delivered string, whatever the result code.
     */
    private void getJDTDSecurityStringByType() {
        String type = "TDSDK_TYPE_PAYVERIFY_QUERY";
        RiskCodeManager.getInstance(mActivity).getRiskCode(recordKey,type,new RiskCodeCallback(){

            @Override
            protected void onFinal(int resultCode, String s) {
                quickToCardUpdatePre(s);
            }
        });
    }

    /**
     * Does nothing on null data or an empty channel list. The new presenter attaches itself to the
     * fragment in its own constructor, which is why the instance is not stored before
     * fragment.start().
     */
    private void goQuickToCardPay(LocalPayConfig data) {
        if (data == null || ListUtil.isEmpty(data.getCommonPayChannelList())) {
            return;
        }
        QuickToCardFragment fragment = new QuickToCardFragment(recordKey,mActivity);
        QuickToCardMode model = new QuickToCardMode(this.quickToCardResult, data);
        new QuickToCardPresenter(recordKey,fragment, mPayData, model);
        fragment.start();
    }

    private void quickToCardUpdatePre(String tdSignedData) {
        // Stops with a log when there is no pay data or counter processor, since the order param
        // comes from that processor.
        if (mPayData == null || mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("QuickToCardRefreshPre_quickToCardUpdatePre_refresh_preparePay_data_error", "QuickToCardRefreshPre quickToCardUpdatePre() refresh preparePay data error");
            return;
        }

        CPPayPrepareParam prepareParam = new CPPayPrepareParam(this.recordKey);
        // The param is filled in order: order fields first, then the signed data, then the
        // quick-to-card result.
        prepareParam.fillWithOrderParam(mPayData.getCounterProcessor().getCPOrderPayParam());
        prepareParam.setTdSignedData(tdSignedData);
        prepareParam.fillWithQuickToCardResult(quickToCardResult);
        NetHelper.preparePay(recordKey,prepareParam, new BusinessCallback<LocalPayConfig, ControlInfo>() {

            @Override
            @MainThread
            public void dismissLoading() {
                // Hides the activity's progress indicator once loading ends.
                mActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable t) {
                BuryManager.getEllaRia().e("QuickToCardRefreshPre_quickToCardUpdatePre_refresh_preparePay_data_error", "QuickToCardRefreshPre quickToCardUpdatePre() onException()  msg" + message + " Throwable=" + t.getLocalizedMessage() + " ");

                if (mPayData == null) {
                    return;
                }

                // Exception path: the status is set to failure and the activity exits with local
                // code "local_001" and the exception message.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) mActivity).exit(mPayData.getPayStatus(), "local_001", message);
            }

            @Override
            @MainThread
            public void onRefuse() {
                // A refusal marks the payment failed and finishes through payStatusFinish instead
                // of exit.
                mPayData.setPayStatusFail();
                ((CounterActivity)mActivity).payStatusFinish(null, null);
            }

            @Override
            @MainThread
            public void showLoading() {
                // Shows the activity's progress indicator while the prepare request runs.
                mActivity.showProcess();
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("QuickToCardRefreshPre_quickToCardUpdatePre_refresh_preparePay_data_error", "QuickToCardRefreshPre quickToCardUpdatePre() onFailure() code=" + code + " errorCode=" + errorCode + " msg" + message + " ctrl=" + ctrl + " ");

                if (mPayData == null) {
                    return;
                }

                // Failure path: the status is set to failure and the activity exits with the
                // server's error code and message.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) mActivity).exit(mPayData.getPayStatus(), errorCode, message);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayConfig data, @Nullable String message, @Nullable ControlInfo ctrl) {
                // A success with no config or an empty channel list is handled as a failure, using
                // local code "local_001" and a fixed user message.
                if (data == null || ListUtil.isEmpty(data.getCommonPayChannelList())) {
                    BuryManager.getEllaRia().e("QuickToCardRefreshPre_quickToCardUpdatePre_refresh_preparePay_data_error", "QuickToCardRefreshPre quickToCardUpdatePre() onSuccess() preparePay data error");
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                    ((CounterActivity) mActivity).exit(mPayData.getPayStatus(), "local_001", "系统异常~请稍后重试~");
                    return;
                }
                // The new config is stored and pay info is reset before the new quick-to-card
                // screen is built from that config.
                resetPreparepayData(data);
                goQuickToCardPay(data);
            }
        });
    }

    private void resetPreparepayData(LocalPayConfig data) {
        if (data == null || ListUtil.isEmpty(data.getCommonPayChannelList())) {
            return;
        }

        mPayData.setPayConfig(data);
        // Copies the response's order discount info onto the config now held by PayData.
        mPayData.getPayConfig().setOrderDisInfo(data.getOrderDisInfo());
        ((CounterActivity) mActivity).resetPayInfo();

    }

    /**
     * Public entry point; it returns at once, and the rest of the refresh happens in the
     * asynchronous callbacks.
     */
    public void refreshPreparePat() {
        getJDTDSecurityStringByType();

    }
}
