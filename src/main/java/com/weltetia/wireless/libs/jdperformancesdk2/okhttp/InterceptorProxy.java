package com.weltetia.wireless.libs.jdperformancesdk2.okhttp;

import android.os.SystemClock;

import com.jd.sentry.Sentry;
import com.jd.sentry.SentryConfig;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.StrategyBase;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不支持 EventListener 的 OkHttp 上, 以拦截器记录每个请求的耗时与结果, 交给网络策略上报
 */
public class InterceptorProxy implements Interceptor {

    private OkHttpClient client;

    public void attach(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = SystemClock.elapsedRealtime();
        try {
            Response response = chain.proceed(request);
            report(request.url().toString(), response.code(), SystemClock.elapsedRealtime() - start, null);
            return response;
        } catch (IOException e) {
            report(request.url().toString(), -1, SystemClock.elapsedRealtime() - start, e);
            throw e;
        }
    }

    /**
     * 网络策略开启且地址不在过滤范围内时上报一条网络数据
     */
    static void report(String url, int code, long cost, Throwable error) {
        try {
            SentryConfig config = Sentry.getSentryConfig();
            if (config == null || config.getNetWorkContext().isAllowed(url)) {
                return;
            }
            StrategyBase strategy = config.getNetworkStrategy();
            if (!strategy.isEnabled()) {
                return;
            }
            JSONObject data = new JSONObject();
            data.put("url", url);
            data.put("httpCode", code);
            data.put("elapsedTime", cost);
            if (error != null) {
                data.put("errMsg", String.valueOf(error.getMessage()));
            }
            strategy.sendData(data);
        } catch (Throwable ignored) {
        }
    }
}
