/*
 * Queries the pay-way list for the account-security entry and writes the answer into the host
 * activity's pay data. query sends showPayWayList for the record with the given signed data. The
 * callback rechecks isAvailable before touching the host and blocks back navigation while loading,
 * posting events 2 and 3 at the start and end. On success it converts the response with transform
 * and stores the list on the pay response. Success, failure and exception post event 1 tagged with
 * this class name when the host is still available, and a refusal always posts it. transform
 * copies only non-empty text fields and keeps switch states only for three listed pay-way types.
 */
package com.talrinor.payment.quanotor.setting;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.branorio.lib.event.JPEvent;
import com.branorio.lib.event.JPEventManager;
import com.talrinor.payment.quanotor.base.JPPHostDelegator;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.info.CPShowSerParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.event.JPPEventDefinition;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountSecurity extends JPPHostDelegator implements JPPEventDefinition {
    private final String TAG = "AccountSecurity";

    public AccountSecurity(int recordKey, @NonNull final CounterActivity host, @NonNull final CounterProcessor processor) {
        super(recordKey, host, processor);
    }

    /**
     * 针对 账户安全 的查询
     */
    public void query(final String tdSignedData) {
        // Returns without sending anything once the host is no longer available.
        if (!isAvailable()) {
            return;
        }
        CPShowSerParam param = new CPShowSerParam();
        // The signed data is forwarded as given, even when empty; only the small-free branch in
        // JPPSetting checks it before querying.
        param.setTdSignedData(tdSignedData);
        NetHelper.showPayWayList(recordKey, param, new BusinessCallback<LocalShowPayWayResultData, Void>() {
            @Override
            @WorkerThread
            public boolean preCall() {
                // Returning false declines the call once the host has gone away on the worker
                // thread; otherwise the base class decides.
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
                // Back navigation stays disabled for the whole request and is turned back on in
                // dismissLoading.
                if (host.getPayData() != null) {
                    host.getPayData().setCanBack(false);
                }
                JPEventManager.post(new JPEvent(2, AccountSecurity.class.getName()));
            }

            @MainThread
            @Override
            public void dismissLoading() {
                // The end-of-loading event is posted before the availability check, so it goes out
                // even for a gone host; the back flag is restored only for a live one.
                JPEventManager.post(new JPEvent(3, AccountSecurity.class.getName()));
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
                if (!isAvailable()) {
                    return;
                }
                // With null data or no pay data, nothing is stored and the query status is left as
                // it was, but event 1 is still posted below.
                if (host.getPayData() != null && data != null) {
                    // The converted list is set on the result info that the pay response returns
                    // from getOrCreateResultInfo.
                    host.getPayData().getPayResponse().getOrCreateResultInfo()
                            .setPayWayInfoList(transform(data));
                    host.getPayData().setQueryStatus("JDP_QUERY_SUCCESS");
                }
                JPEventManager.post(new JPEvent(1, AccountSecurity.class.getName()));
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String errorMsg, @Nullable Void extra) {
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                if (!isAvailable()) {
                    return;
                }
                if (host.getPayData() != null) {
                    // The failure status, error info and error log are all written only when pay
                    // data exists; event 1 is posted either way.
                    host.getPayData().setQueryStatus("JDP_QUERY_FAIL");
                    host.getPayData().setErrorInfo(errorCode, errorMsg);
                    BuryManager.getEllaRia().e("SMALLFREESETINFOUTIL_ERROR", TAG + " getAccountIsShowCallback() onFailure() " +
                            "errorCode is " + errorCode + " errorMsg is " + errorMsg + " ");
                }
                JPEventManager.post(new JPEvent(1, AccountSecurity.class.getName()));
            }

            @MainThread
            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable e) {
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                if (!isAvailable()) {
                    return;
                }
                if (host.getPayData() != null) {
                    host.getPayData().setQueryStatus("JDP_QUERY_FAIL");
                    // There is no server error code here, so the fixed local code is stored
                    // together with the exception message.
                    host.getPayData().setErrorInfo("local_001", exceptionMsg);
                }
                // Unlike onFailure, this log line is written whether or not pay data exists.
                BuryManager.getEllaRia().e("SMALLFREESETINFOUTIL_ERROR", TAG + " getAccountIsShowCallback() onFailure()  errorMsg " +
                        "is " + exceptionMsg);
                JPEventManager.post(new JPEvent(1, AccountSecurity.class.getName()));
            }

            @MainThread
            @Override
            public void onRefuse() {
                // A refused request posts event 1 without checking availability or touching pay
                // data.
                JPEventManager.post(new JPEvent(1, AccountSecurity.class.getName()));
            }
        });
    }

    /**
     * Builds a new list with one PayInfoIsShowResult per input item, in input order. When ListUtil
     * reports the source list empty, the empty list is returned, so the result is never null.
     */
    public List<LocalPayResponse.PayInfoIsShowResult> transform(@NonNull LocalShowPayWayResultData data) {
        List<LocalPayResponse.PayInfoIsShowResult> payWays = new ArrayList<>();
        List<LocalShowPayWayResultData.PayWayInfo> payWayInfoList = data.getPayWayInfoList();
        if (ListUtil.isEmpty(payWayInfoList)) {
            return payWays;
        }
        for (LocalShowPayWayResultData.PayWayInfo item : payWayInfoList) {
            // Each entry starts from a fresh CPPayResponse item wrapped by from, so a field that
            // is not set below keeps whatever value that wrapper starts with.
            LocalPayResponse.PayInfoIsShowResult payInfoIsShowResult = LocalPayResponse.PayInfoIsShowResult.from(new CPPayResponse.PayInfoIsShowResult());
            // Text fields are copied only when non-empty, so an empty string from the server never
            // replaces the starting value.
            if (!TextUtils.isEmpty(item.getPayWayType())) {
                payInfoIsShowResult.setPayWayType(item.getPayWayType());
            }

            if (!TextUtils.isEmpty(item.getDesc())) {
                payInfoIsShowResult.setDesc(item.getDesc());
            }

            if (!TextUtils.isEmpty(item.getCheckType())) {
                payInfoIsShowResult.setCheckType(item.getCheckType());
            }

            if (!TextUtils.isEmpty(item.getProtocolUrl())) {
                payInfoIsShowResult.setProtocolUrl(item.getProtocolUrl());
            }

            if (!TextUtils.isEmpty(item.getRemark())) {
                payInfoIsShowResult.setRemark(item.getRemark());
            }

            if (!TextUtils.isEmpty(item.getBizTokenKey())) {
                payInfoIsShowResult.setBizTokenKey(item.getBizTokenKey());
            }

            if (!TextUtils.isEmpty(item.getPayWayDesc())) {
                payInfoIsShowResult.setPayWayDesc(item.getPayWayDesc());
            }
            String payWayType = item.getPayWayType();

            // Switch flags come from the server only for these three types. Any other type gets
            // all five flags false; for example, an item of another type sent with isOpen true
            // ends with open false.
            if ("smallfree".equals(payWayType)
                    || "jdFacePay".equals(payWayType)
                    || "facepay".equals(payWayType)) {
                payInfoIsShowResult.setOpen(item.isOpen());
                payInfoIsShowResult.setShow(item.isShow());
                payInfoIsShowResult.setSwitchShouldCheck(item.isSwitchShouldCheck());
                payInfoIsShowResult.setCanUse(item.isCanUse());
                payInfoIsShowResult.setCanSwitch(item.isCanSwitch());
            } else {
                payInfoIsShowResult.setOpen(false);
                payInfoIsShowResult.setShow(false);
                payInfoIsShowResult.setSwitchShouldCheck(false);
                payInfoIsShowResult.setCanUse(false);
                payInfoIsShowResult.setCanSwitch(false);
            }

            // Only facepay items get the web URL, and it is copied even when it is null or empty.
            if ("facepay".equals(item.getPayWayType())) {
                payInfoIsShowResult.setWebUrl(item.getWebUrl());
            }
            payWays.add(payInfoIsShowResult);
        }
        return payWays;
    }
}
