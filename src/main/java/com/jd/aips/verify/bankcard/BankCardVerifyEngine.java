package com.jd.aips.verify.bankcard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenrelin.biz.client.BankCardResult;
import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.bankcard.api.BankCardVerifyApi;
import com.jd.aips.verify.bankcard.api.BankCardVerifyConfigWrapper;
import com.jd.aips.verify.tracker.TrackerCallback;
import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;

/**
 * The bank card scan's entry: verify asks the service for the business's scan config, keeps a
 * session with it and opens the scanner; the scanner's end answers the caller once.
 */
public class BankCardVerifyEngine {
    private static final BankCardVerifyEngine INSTANCE = new BankCardVerifyEngine();

    private volatile BankCardVerifySession session;

    public static BankCardVerifyEngine getInstance() {
        return INSTANCE;
    }

    public BankCardVerifySession getSession() {
        return session;
    }

    /** params: appName, appAuthorityKey, businessId, verifyToken. */
    public void verify(@NonNull Context context, @NonNull final Bundle params, @NonNull final VerifyCallback callback,
                       final TrackerCallback trackerCallback) {
        final Context appContext = context.getApplicationContext();
        BankCardVerifyApi.requestVerifyConfig(appContext, params, new INetworkCallback() {
            @Override
            public void networkError(int type, int code, String msg) {
                callback.onVerifyResult(1013, msg, new Bundle());
            }

            @Override
            public void networkResponse(int type, Object response) {
                BankCardVerifyConfigWrapper wrapper = null;
                try {
                    wrapper = FsGsonUtil.gsonToBean((String) response, BankCardVerifyConfigWrapper.class);
                } catch (Throwable e) {
                    // answered below as a refused config
                }
                if (wrapper == null || wrapper.code != 0 || wrapper.data == null || wrapper.data.configGroupMap == null) {
                    callback.onVerifyResult(1013, wrapper == null ? "" : wrapper.msg, new Bundle());
                    return;
                }
                params.putSerializable("verifyConfig", wrapper.data);
                BankCardVerifySession started = new BankCardVerifySession(appContext, new BankCardVerifyParams(params), callback, trackerCallback);
                if (wrapper.data.configGroupMap.bankcardSdk != null && wrapper.data.configGroupMap.bankcardSdk.config != null
                        && wrapper.data.configGroupMap.bankcardSdk.config.sdkBankcardRetryCount > 0) {
                    started.totalCount = wrapper.data.configGroupMap.bankcardSdk.config.sdkBankcardRetryCount;
                }
                session = started;
                started.verifyTracker.trackEnter();
                CardScannerActivity.intentTo(appContext);
            }
        });
    }

    public synchronized void callbackFinishSDK(int resultCode, String resultMessage) {
        BankCardVerifySession finished = session;
        session = null;
        if (finished == null) {
            return;
        }
        finished.setResult(resultCode, resultMessage);
        Bundle data = new Bundle();
        BankCardResult result = finished.getBankCardResult();
        if (resultCode == 0 && result != null) {
            data.putString("bankCardResult", FsGsonUtil.toJsonString(result));
        }
        finished.callback(resultCode, resultMessage, data);
        finished.destroy();
    }
}
