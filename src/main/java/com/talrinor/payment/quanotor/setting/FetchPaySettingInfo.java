/*
 * Requests the pay-way list with business type account and hands a successful answer on as a
 * PaySetResultData event. execute checks that the host is available and sends showPayWayList for
 * the record with the signed data. Its callback rechecks availability and disables back navigation
 * while loading, posting events 2 and 3 around the request. On success it stores the brand text on
 * the pay data and posts event 4 carrying PaySetResultData built from the response. Failure and
 * exception show a toast, mark the query failed and post event 1, and a refusal posts event 1 too.
 */
package com.talrinor.payment.quanotor.setting;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.branorio.lib.event.JPDataEvent;
import com.branorio.lib.event.JPEvent;
import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.base.JPPAsyncBusinessExecutor;
import com.talrinor.payment.quanotor.base.JPPHostDelegator;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.info.CPShowSerParam;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.event.JPPEventDefinition;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

/**
 * 请求支付方式列表，获取支付设置信息。
 */
public class FetchPaySettingInfo extends JPPHostDelegator
        implements JPPAsyncBusinessExecutor<String>, JPPEventDefinition {

    /**
     * Tag for logging.
     */
    private final String TAG = FetchPaySettingInfo.class.getSimpleName();

    /**
     * Create a {@link FetchPaySettingInfo}.
     *
     * @param record 会话记录号
     * @param host     the holder of data, UI context and session.
     * @param processor the task runner.
     */
    public FetchPaySettingInfo(
            int record,
            @NonNull final CounterActivity host,
            @NonNull final CounterProcessor processor
    ) {
        super(record, host, processor);
    }

    /**
     * tdSignedData may be null; it is set on the parameter unchanged.
     */
    @Override
    public void execute(@Nullable String tdSignedData) {
        if (!isAvailable()) {
            return;
        }
        CPShowSerParam param = new CPShowSerParam();
        // Unlike AccountSecurity's query, this request sets the business type to account on the
        // parameter.
        param.setBizType("account");
        param.setTdSignedData(tdSignedData);
        NetHelper.showPayWayList(recordKey, param, new BusinessCallback<LocalShowPayWayResultData, Void>() {

            @WorkerThread
            @Override
            public boolean preCall() {
                // Declines the call on the worker thread once the host is gone; otherwise the base
                // class decides.
                if (!isAvailable()) {
                    return false;
                }
                return super.preCall();
            }

            @MainThread
            @Override
            public void showLoading() {
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                if (!isAvailable()) {
                    return;
                }
                // Back navigation stays off until dismissLoading turns it back on.
                if (host.getPayData() != null) {
                    host.getPayData().setCanBack(false);
                }
                JPEventManager.post(new JPEvent(2, FetchPaySettingInfo.class.getName()));
            }

            @MainThread
            @Override
            public void dismissLoading() {
                // Posted before the availability check, so the end-of-loading event goes out even
                // when the host is gone.
                JPEventManager.post(new JPEvent(3, FetchPaySettingInfo.class.getName()));
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                if (!isAvailable()) {
                    return;
                }
                if (host.getPayData() != null) {
                    host.getPayData().setCanBack(true);
                }
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalShowPayWayResultData data, @Nullable String jsonStr, @Nullable Void extra) {
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                // An unavailable host or a null response both end here with an error log and no
                // event posted.
                if (!isAvailable() || data == null) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PaySetResultData is null");
                    BuryManager.getEllaRia().e("FetchPaySettingInfo_execute_onSuccess_response_data_ERROR","onSuccess() PaySetResultData is null");
                    return;
                }
                // Without pay data there is nowhere to store the brand text, so it logs and
                // returns, again without posting an event.
                if (host.getPayData() == null) {
                    BuryManager.getEllaRia().e(TAG, TAG + " no PayData ");
                    return;
                }
                host.getPayData().setBrandByPaySetting(data.getNewBottomDesc());
                // The false flag is passed to create as given. The result is not stored on pay
                // data; it travels only as the payload of event 4.
                PaySetResultData paySetResultData = PaySetResultData.create(data, false);
                JPEventManager.post(new JPDataEvent<>(4, FetchPaySettingInfo.class.getName(), paySetResultData));
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String errorMsg, @Nullable Void extra) {
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                if (!isAvailable()) {
                    return;
                }
                // The server message is shown to the user before the failure is logged and
                // recorded.
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e(TAG, TAG + " getShowPayWayListCallback() onFailure() " +
                        "errorCode is " + errorCode + " errorMsg is " + errorMsg + " ");
                if (host.getPayData() != null) {
                    // Status and error info are recorded only when pay data exists, but event 1 is
                    // posted either way.
                    host.getPayData().setQueryStatusFail();
                    host.getPayData().setErrorInfo(errorCode, errorMsg);
                }
                JPEventManager.post(new JPEvent(1, FetchPaySettingInfo.class.getName()));
            }

            @MainThread
            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable e) {
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                if (!isAvailable()) {
                    return;
                }
                // There is no server error code here, so the exception message is toasted and
                // stored together with the fixed local code.
                ToastUtil.showText(exceptionMsg);
                BuryManager.getEllaRia().e(TAG, TAG + " getShowPayWayListCallback() onFailure() errorMsg is " + exceptionMsg);
                if (host.getPayData() != null) {
                    host.getPayData().setQueryStatusFail();
                    host.getPayData().setErrorInfo("local_001", exceptionMsg);
                }
                JPEventManager.post(new JPEvent(1, FetchPaySettingInfo.class.getName()));
            }

            @MainThread
            @Override
            public void onRefuse() {
                // A refused request posts event 1 without checking availability or touching pay
                // data.
                JPEventManager.post(new JPEvent(1, FetchPaySettingInfo.class.getName()));
            }
        });
    }
}
