/*
 * Performs one blocking tracker GET. It builds parameters from the AES-encrypted pin, client
 * version, client type and app ID, then starts an asynchronous request. It waits on a latch until
 * either callback fires or TimeoutConfig.callTimeout passes. A successful response is parsed
 * through TrackerBean into a list guarded by its own monitor. The caller gets a copy of whatever
 * that list holds when the wait ends, which is empty after a failure or a timeout.
 */
package com.jd.sdk.imcore.tcp.core.tracker;

import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.imcore.utils.JDNDKToolUtil;
import com.jd.sdk.imcore.utils.security.AESUtils;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.network.TimeoutConfig;

public class TrackerRequest {

    private static final String TAG = "Tracker";

    public List<TcpHostAddress> request(String myPin,
                                         String myAppId,
                                         String appVersion,
                                         String clientType,
                                         String trackerUrl,
                                         Object requestTag) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.setHost(trackerUrl);
        try {
            // If encryption throws, the error is logged and the request is sent without
            // aesEncryptUid.
            requestParam.addParams("aesEncryptUid", AESUtils.encrypt(myPin, JDNDKToolUtil.getTrackerKey()));
        } catch (Exception e) {
            LogUtils2.exception(TAG, e);
        }
        requestParam.addParams("clientVer", appVersion);
        requestParam.addParams("clientType", clientType);
        requestParam.addParams("appID", myAppId);
        // The tag lets TrackerHelper.cancelRequest abort this call.
        requestParam.setTag(requestTag);

        // 构建计数器，请求完成之后解锁
        CountDownLatch latch = new CountDownLatch(1);
        //请求完成之后存储的数据
        List<TcpHostAddress> tcpHostAddresses = new ArrayList<>();

        // Both callbacks count the latch down, so whichever arrives first ends the wait.
        HttpRequestProxy.getInstance().requestGet(requestParam, new HttpStringCallback() {
            @Override
            public void onFail(Exception exception) {
                LogUtils2.error(TAG, "onFail:" + exception.toString());
                latch.countDown();
            }

            @Override
            public void onSuccess(String response) {
                LogUtils2.error(TAG, "response:" + response);
                parse(tcpHostAddresses, response);
                latch.countDown();
            }
        });

        // 等待结果
        try {
            // The await result is ignored: after a timeout or an interruption the method returns
            // whatever has been parsed so far.
            latch.await(TimeoutConfig.callTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LogUtils2.exception(TAG, e);
        }
        // This lock pairs with the one in parse, so a response that arrives after the timeout
        // cannot change the list while it is being copied.
        synchronized (tcpHostAddresses) {
            return new ArrayList<>(tcpHostAddresses);
        }
    }


    /**
     * Replaces the list's contents with the flattened addresses. Blank data or a null bean leaves
     * the list untouched, and exceptions are only logged.
     */
    private void parse(List<TcpHostAddress> outCacheList, String originData) {
        if (!TextUtils.isEmpty(originData) && outCacheList != null) {
            try {
                TrackerBean trackerBean = GsonUtils.getInstance().fromString(originData, TrackerBean.class);
                if (trackerBean == null) return;
                // 请求的数据要缓存起来。
                synchronized (outCacheList) {
                    outCacheList.clear();
                    outCacheList.addAll(trackerBean.getTcpHostAddresses());
                }
            } catch (Exception e) {
                LogUtils2.exception(TAG, e);
            }
        }
    }
}
