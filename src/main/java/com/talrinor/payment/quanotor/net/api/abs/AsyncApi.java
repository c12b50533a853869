package com.talrinor.payment.quanotor.net.api.abs;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.crypto.CryptoManager;
import com.talrinor.payment.quanotor.net.util.NetUtil;
import com.talrinor.payment.quanotor.util.Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One payment server call: the request param (PARAM) is posted as JSON to getUrl(); the answer
 * {resultCode, errorCode, resultMsg, resultData, resultCtrl} is read into a Response whose data is
 * the network form RESULT, turned into the local form LOCAL for the screens. async() runs it off
 * the main thread and tells the BusinessCallback on the main thread; sync() runs it on the calling
 * thread. The system property jm.api.host points the payment hosts at another server.
 *
 * @param <PARAM>   the request param
 * @param <LOCAL>   the answer's local data
 * @param <RESULT>  the answer's network data
 * @param <CONTROL> the answer's control information (Void when the call has none)
 */
public abstract class AsyncApi<PARAM, LOCAL, RESULT extends ResultData<LOCAL>, CONTROL> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static final int TIMEOUT_MS = 15000;

    protected final int recordKey;
    @NonNull
    protected final Record record;
    @NonNull
    protected final PARAM param;
    @NonNull
    protected final String apiName;
    @Nullable
    protected final BusinessCallback<LOCAL, CONTROL> businessCallback;

    public AsyncApi(int recordKey, @NonNull PARAM param, @NonNull String apiName,
                    @NonNull BusinessCallback<LOCAL, CONTROL> businessCallback) {
        this.recordKey = recordKey;
        this.record = RecordStore.getRecord(recordKey);
        this.param = param;
        this.apiName = apiName;
        this.businessCallback = businessCallback;
    }

    /**
     * For calls that are run with sync() and have no callback.
     */
    public AsyncApi(int recordKey, @NonNull PARAM param, @NonNull String apiName) {
        this.recordKey = recordKey;
        this.record = RecordStore.getRecord(recordKey);
        this.param = param;
        this.apiName = apiName;
        this.businessCallback = null;
    }

    @NonNull
    protected abstract Class<LOCAL> getLocalDataClass();

    @NonNull
    protected abstract Class<RESULT> getResultClass();

    @NonNull
    protected abstract Class<CONTROL> getResultControlClass();

    @NonNull
    protected abstract String getUrl();

    /**
     * Runs on the worker thread after the answer is read and before the caller gets it.
     */
    @WorkerThread
    @NonNull
    protected Response<LOCAL, RESULT, CONTROL> preprocessResponse(@NonNull Response<LOCAL, RESULT, CONTROL> response,
                                                                  @NonNull CryptoManager.EncryptInfo decryptKey) throws Throwable {
        return response;
    }

    /**
     * Shows the caller's loading, runs the call off the main thread and hands the answer on to the
     * callback on the main thread.
     */
    public void async() {
        final BusinessCallback<LOCAL, CONTROL> callback = businessCallback;
        if (callback == null) {
            throw new IllegalStateException(apiName + " has no callback");
        }
        if (!NetUtil.checkNetWork()) {
            callback.onRefuse();
            callback.onFinal();
            return;
        }
        callback.showLoading();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (!callback.preCall()) {
                    return;
                }
                try {
                    final Response<LOCAL, RESULT, CONTROL> response = sync();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.dismissLoading();
                            if (response.isSuccess() && isSmsStep(response.getLocalData())) {
                                callback.onSMS(response.getLocalData(), response.getResultMsg(), response.getResultCtrl());
                            } else if (response.isSuccess()) {
                                callback.onSuccess(response.getLocalData(), response.getResultMsg(), response.getResultCtrl());
                            } else {
                                callback.onFailure(response.getResultCode(), response.getErrorCode(), response.getResultMsg(), response.getResultCtrl());
                            }
                            callback.onFinal();
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.dismissLoading();
                            callback.onException(t.getMessage() == null ? t.toString() : t.getMessage(), t);
                            callback.onFinal();
                        }
                    });
                }
            }
        });
    }

    /**
     * A pay answer that asks for an SMS code before the pay goes on.
     */
    private static boolean isSmsStep(@Nullable Object data) {
        if (!(data instanceof LocalPayResponse)) {
            return false;
        }
        String nextStep = ((LocalPayResponse) data).getNextStep();
        return LocalPayResponse.UNION_CONTROL_SMS.equals(nextStep) || LocalPayResponse.UNION_CONTROL_BIG_SMS.equals(nextStep);
    }

    /**
     * Runs the call on the calling thread; errors are thrown.
     */
    @WorkerThread
    @NonNull
    public Response<LOCAL, RESULT, CONTROL> sync() throws Throwable {
        CryptoManager.EncryptInfo key = CryptoManager.newEncryptInfo();
        String answer = post(resolveUrl(getUrl()), GSON.toJson(param));
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        int resultCode = json.has("resultCode") ? json.get("resultCode").getAsInt() : -1;
        String errorCode = string(json, "errorCode");
        String resultMsg = string(json, "resultMsg");
        RESULT data = read(json.get("resultData"), getResultClass());
        CONTROL control = getResultControlClass() == Void.class ? null : read(json.get("resultCtrl"), getResultControlClass());
        Response<LOCAL, RESULT, CONTROL> response = new Response<>(resultCode, errorCode, resultMsg, data, control);
        response.initLocalData();
        return preprocessResponse(response, key);
    }

    @Nullable
    private static <T> T read(@Nullable JsonElement element, @NonNull Class<T> cls) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(element, cls);
    }

    @Nullable
    private static String string(@NonNull JsonObject json, @NonNull String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * The payment hosts (Constants.UrlBase) give way to jm.api.host + "paysdk/" when it is set.
     */
    @NonNull
    static String resolveUrl(@NonNull String url) {
        String host = System.getProperty("jm.api.host");
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        for (String base : new String[]{Constants.UrlBase.COUNTER_BASE, Constants.UrlBase.M_GATE_BASE, Constants.UrlBase.CERT_BASE}) {
            if (url.startsWith(base)) {
                return host + "paysdk/" + url.substring(base.length());
            }
        }
        return url;
    }

    @NonNull
    private static String post(@NonNull String url, @NonNull String body) throws Throwable {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
