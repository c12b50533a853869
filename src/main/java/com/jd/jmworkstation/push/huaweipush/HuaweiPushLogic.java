/*
 * Connects to Huawei Mobile Services and, once connected, asks for a push token. registerPush
 * builds the client with the push API and registers this object for both connection callbacks,
 * then starts an asynchronous connect. onConnected calls getToken, which checks the connection and
 * requests the token with a result callback. That callback only logs the status and token it
 * receives. Suspension and failure are logged without a retry.
 */
package com.jd.jmworkstation.push.huaweipush;

import android.support.annotation.NonNull;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.push.TokenResp;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.push.PushBaseLogic;
import com.jd.jmworkstation.utils.LogUtils;

public class HuaweiPushLogic extends PushBaseLogic implements HuaweiApiClient
        .ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {
    public static final String TAG = "HuaweiPushLogic";

    /**
     * Created anew on each registerPush call and null until then, which isConnected treats as not
     * connected.
     */
    public HuaweiApiClient client;

    @Override
    protected void registerPush() {
        client = new HuaweiApiClient.Builder(App.a())
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // connect returns without waiting, and the outcome arrives in onConnected or
        // onConnectionFailed.
        client.connect();
        LogUtils.d(TAG, "huawei begin connect");
    }

    @Override
    public void onConnected() {
        // The log text says the client connected successfully. The token request has to wait until
        // this point because getToken returns early while disconnected.
        LogUtils.d(TAG,"onConnected --> HuaweiApiClient 连接成功");
        getToken();

    }

    @Override
    public void onConnectionSuspended(int errorCode) {
        // Logs that the client was disconnected, and nothing here reconnects or clears the client.
        LogUtils.d(TAG,"onConnectionSuspended: " + errorCode + "-- > HuaweiApiClient 连接断开");

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        LogUtils.d(TAG,"onConnectionFailed: " + connectionResult.getErrorCode());
    }

    private boolean isConnected() {
        return client != null && client.isConnected();
    }

    private void getToken() {
        if (!isConnected()) {
            LogUtils.d(TAG,"get token failed, HMS is disconnect.");
            return;
        } else {
            LogUtils.d(TAG,"begin get token ");
            // The request is asynchronous, so the result is delivered to the callback below rather
            // than returned.
            final PendingResult<TokenResult> token = HuaweiPush.HuaweiPushApi.getToken(client);
            token.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                    LogUtils.d(TAG," get token : " + result);
                    // The result, status and token response are each null-checked, so a partial
                    // result still logs what it has.
                    if (result != null) {
                        Status status = result.getStatus();
                        TokenResp tokenResp = result.getTokenRes();
                        if (status != null) {
                            int statusCode = status.getStatusCode();
                            String statusMessage = status.getStatusMessage();
                            LogUtils.d(TAG," get token : " + statusCode + "," + statusMessage);
                        }
                        if (tokenResp != null) {
                            // Shadows the outer token variable inside this block, and the value is
                            // only written to the log.
                            String token = tokenResp.getToken();
                            int retCode = tokenResp.getRetCode();
                            LogUtils.d(TAG," get token : " + token + "," + retCode);
                        }
                    }
                }
            });

        }

    }
}
