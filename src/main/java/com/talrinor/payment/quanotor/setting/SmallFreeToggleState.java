/*
 * Turns the small password-free payment setting on or off by asking the server for the status of
 * the pay way "smallfree" and then telling listeners the outcome through request events. execute()
 * first checks that the host can still be used and has pay data. It then blocks back navigation
 * through the canBack flag and sends the query with the given signed data. Each callback repeats
 * the host and pay-data checks, because it runs later and the activity may be gone by then. On
 * success the returned pay-way config is stored, and a request event tagged with reqId is posted,
 * with a code chosen by the entry point.
 */
package com.talrinor.payment.quanotor.setting;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.branorio.lib.event.JPEventManager;
import com.branorio.lib.event.JPRequestEvent;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.base.JPPAsyncBusinessExecutor;
import com.talrinor.payment.quanotor.base.JPPHostDelegator;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.event.JPPEventDefinition;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * 修改小额免密状态的就绪动作
 */
public class SmallFreeToggleState extends JPPHostDelegator
        implements JPPAsyncBusinessExecutor<String>, JPPEventDefinition {

    /**
     * Log tag for the error records that the callbacks write through BuryManager.
     */
    private final String TAG = "SmallFreeToggleState";

    /**
     * Sequence number sent with the events posted on success and on refusal, so a listener can
     * match them to the request that started this action. The loading events use the fixed numbers
     * 10000 and 10001 instead.
     */
    private final int reqId;

    /**
     * 构造方法
     *
     * @param recordKey 宿主标识
     * @param host      宿主
     * @param processor Delegator 调度器
     * @param reqId     发出 JPRequestEvent 的顺序号
     */
    public SmallFreeToggleState(int recordKey, CounterActivity host,
                                CounterProcessor processor, int reqId) {
        super(recordKey, host, processor);
        this.reqId = reqId;
    }

    /**
     * tdSignedData may be null and is passed into the query parameter unchanged.
     */
    @Override
    public void execute(@Nullable final String tdSignedData) {
        final CounterActivity activity = getHost();

        if (!isAvailable()) {
            return;
        }

        if (activity.getPayData() == null) {
            return;
        }

        // canBack also works as a busy guard. If back navigation is already disabled, nothing is
        // sent, so repeated calls do not start overlapping queries while this one is running.
        if (!activity.getPayData().isCanBack()) return;

        // Back is locked before the request is queued. dismissLoading, or a null success result,
        // unlocks it again.
        activity.getPayData().setCanBack(false);

        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPayWayType("smallfree");
        param.setTdSignedData(tdSignedData);
        // The callbacks below are marked to run on the main thread, except preCall, which is
        // marked for a worker thread.
        NetHelper.queryPayWayStatus(recordKey, param,
                new BusinessCallback<LocalPayWayResultData, Void>() {
                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalPayWayResultData payWayResultData,
                                          @Nullable String errCode, @Nullable Void controlInfo) {
                        CounterActivity activity = getHost();

                        // The host may have finished while the request was out, so availability
                        // and pay data are checked again before the host is used.
                        if (!isAvailable()) {
                            return;
                        }

                        if (activity.getPayData() == null) {
                            return;
                        }

                        // A null body counts as a failed toggle. Back is unlocked and the error is
                        // logged, but no event is posted, so listeners hear nothing for this
                        // reqId.
                        if (payWayResultData == null) {
                            activity.getPayData().setCanBack(true);

                            BuryManager.getEllaRia().e(TAG, "SmallFreeToggleState execute() onSuccess() payWayResultData == null");
                            return;
                        }

                        activity.getPayData().setPayWayResultDataPayConfig(payWayResultData);

                        // The entry point chooses the event code. It is 7 when the flow came from
                        // the account security entrance or from pay settings, and 8 otherwise.
                        // Both events carry reqId.
                        if (activity.getPayData().getControlViewUtil().isComeAccountSecurityEntrance() || activity.getPayData().getControlViewUtil().isComePaySet()) {
                            JPEventManager.post(new JPRequestEvent(7, SmallFreeToggleState.class.getName(), reqId));
                        } else {
                            JPEventManager.post(new JPRequestEvent(8, SmallFreeToggleState.class.getName(), reqId));
                        }
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String errCode, @Nullable String errMsg, @Nullable Void controlInfo) {
                        CounterActivity activity = getHost();

                        if (!isAvailable()) {
                            return;
                        }

                        if (activity.getPayData() == null) {
                            return;
                        }

                        // Shows the server message, marks the query status as failed and logs the
                        // code, error code and message. No request event is posted on this path.
                        ToastUtil.showText(errMsg);
                        activity.getPayData().setQueryStatus("JDP_QUERY_FAIL");
                        BuryManager.getEllaRia().e(TAG, "execute() onFailure  code=" +
                                code + " errorCode=" + errCode + " msg=" + errMsg + " ");
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String exMsg, @NonNull Throwable throwable) {
                        CounterActivity activity = getHost();

                        if (!isAvailable()) {
                            return;
                        }

                        if (activity.getPayData() == null) {
                            return;
                        }

                        // Handled like onFailure, but the toast and the log use the exception
                        // message.
                        ToastUtil.showText(exMsg);
                        activity.getPayData().setQueryStatus("JDP_QUERY_FAIL");
                        BuryManager.getEllaRia().e(TAG, "execute() onFailure  msg=" + exMsg);
                    }

                    @WorkerThread
                    @Override
                    public boolean preCall() {
                        CounterActivity activity = getHost();

                        if (!isAvailable()) {
                            return false;
                        }

                        if (activity.getPayData() == null) {
                            return false;
                        }

                        // Returns false when the host can't be used or has no pay data. Otherwise
                        // the base callback's own preCall decides.
                        return super.preCall();
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        CounterActivity activity = getHost();

                        if (!isAvailable()) {
                            return;
                        }

                        if (activity.getPayData() == null) {
                            return;
                        }

                        // Showing the loading state locks back again and posts event code 2. Its
                        // third argument is 10000 when the record hides the brand and 10001
                        // otherwise, not reqId.
                        activity.getPayData().setCanBack(false);
                        if (RecordStore.getRecord(recordKey).isHideBrand()) {
                            JPEventManager.post(new JPRequestEvent(2, SmallFreeToggleState.class.getName(), 10000));
                        } else {
                            JPEventManager.post(new JPRequestEvent(2, SmallFreeToggleState.class.getName(), 10001));
                        }
                    }


                    @Override
                    @MainThread
                    public void dismissLoading() {
                        // The hide-loading event (code 3, with the same 10000/10001 choice) is
                        // posted before the host checks. So it goes out even when the activity is
                        // gone, and in that case back is not unlocked.
                        if (RecordStore.getRecord(recordKey).isHideBrand()) {
                            JPEventManager.post(new JPRequestEvent(3, SmallFreeToggleState.class.getName(), 10000));
                        } else {
                            JPEventManager.post(new JPRequestEvent(3, SmallFreeToggleState.class.getName(), 10001));
                        }

                        CounterActivity activity = getHost();

                        if (!isAvailable()) {
                            return;
                        }

                        if (activity.getPayData() == null) {
                            return;
                        }

                        activity.getPayData().setCanBack(true);

                    }

                    @Override
                    @MainThread
                    public void onRefuse() {
                        CounterActivity host = getHost();

                        // Unlike the other callbacks, this only checks for a null host, not
                        // isAvailable().
                        if (host == null || host.getPayData() == null) {
                            return;
                        }

                        // A refusal marks the payment as failed with error local_001 and a general
                        // system message, then posts event code 1 tagged with reqId.
                        host.getPayData().setPayStatus("JDP_PAY_FAIL");
                        host.getPayData().setErrorInfo("local_001", "系统异常~请稍后重试~");
                        BuryManager.getEllaRia().e(TAG, "SmallFreeToggleState preCall() 网络异常");
                        //post 出错误事件。
                        JPEventManager.post(new JPRequestEvent(1, SmallFreeToggleState.class.getName(), reqId));
                    }
                });

    }
}
