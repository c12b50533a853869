/*
 * Gives the whole process one entry point that forwards every HttpRequest call to a replaceable
 * delegate. By default the delegate is a HttpRequestImpl over an IMSdkHttp client. The holder
 * class creates the singleton on the first getInstance call. Unless the "httpMonitor"/"disable"
 * config is true, the constructor installs a monitoring interceptor on that client, and the
 * listener methods register with it. Forwarding methods skip the call when the delegate is null.
 */
package com.jd.sdk.libbase.http.proxy;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.config.IMBaseConfig;
import com.jd.sdk.libbase.http.IMSdkHttp;
import com.jd.sdk.libbase.http.callback.HttpPostProgressCallback;
import com.jd.sdk.libbase.http.callback.HttpStreamCallback;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.interceptor.HttpMonitorInterceptor;
import com.jd.sdk.libbase.http.interceptor.HttpMonitorListener;
import okhttp3.Interceptor;
import com.jd.sdk.libbase.http.request.HttpRequestParam;

/**
 * 描述：用于外层与具体网络请求接口隔开
 */
@SuppressWarnings("unused")
public class HttpRequestProxy implements HttpRequest {

    /**
     * Delegate that receives every forwarded call; setHttpRequest can replace it at any time.
     */
    private HttpRequest mHttpRequest;
    /**
     * Stays null when monitoring is disabled by config, which turns the three listener methods
     * into no-ops.
     */
    private HttpMonitorInterceptor mHttpMonitorInterceptor;

    /**
     * 单例模式 懒加载
     */
    private static class HttpRequestProxyHolder {
        /**
         * The JVM initializes the holder class once, on first access, so the instance is created
         * lazily and only once without explicit locking.
         */
        private static final HttpRequestProxy INSTANCE = new HttpRequestProxy();
    }

    public static HttpRequestProxy getInstance() {
        return HttpRequestProxyHolder.INSTANCE;
    }

    private HttpRequestProxy() {
        if (mHttpRequest == null) {
            IMSdkHttp okHttp = new IMSdkHttp();
            // Read once at construction; the default false means monitoring is on unless it is
            // disabled explicitly.
            if (!IMBaseConfig.getInstance().getBooleanConfig("httpMonitor", "disable", false)) {
                mHttpMonitorInterceptor = new HttpMonitorInterceptor();
                okHttp.addInterceptor(mHttpMonitorInterceptor);
            }
            mHttpRequest = new HttpRequestImpl(okHttp);
        }
    }

    /**
     * The monitor interceptor stays on the client built in the constructor; a replacement delegate
     * does not get it from here.
     */
    public void setHttpRequest(HttpRequest httpRequest) {
        mHttpRequest = httpRequest;
    }

    @Override
    public String post(HttpRequestParam sdkRequest) throws Exception {
        if (mHttpRequest != null) {
            return mHttpRequest.post(sdkRequest);
        }
        // Returns null instead of throwing when there is no delegate.
        return null;
    }

    @Override
    public void requestGet(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback) {
        if (mHttpRequest != null) {
            mHttpRequest.requestGet(sdkRequest, callback);
        }
    }

    @Override
    public void requestPost(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback) {
        if (mHttpRequest != null) {
            mHttpRequest.requestPost(sdkRequest, callback);
        }
    }

    @Override
    public void requestPost(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback, @NonNull HttpPostProgressCallback progressCallback) {
        if (mHttpRequest != null) {
            mHttpRequest.requestPost(sdkRequest, callback, progressCallback);
        }
    }

    @Override
    public void requestPut(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback, @NonNull HttpPostProgressCallback progressCallback) {
        if (mHttpRequest != null) {
            mHttpRequest.requestPut(sdkRequest, callback, progressCallback);
        }
    }

    @Override
    public void requestGet(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStreamCallback callback) {
        if (mHttpRequest != null) {
            mHttpRequest.requestGet(sdkRequest, callback);
        }
    }

    @Override
    public void cancelRequest(@NonNull Object tag) {
        if (mHttpRequest != null) {
            mHttpRequest.cancelRequest(tag);
        }
    }

    @Override
    public boolean isRequestCancel(@NonNull Object tag) {
        // No delegate counts as cancelled.
        return mHttpRequest == null || mHttpRequest.isRequestCancel(tag);
    }

    @Override
    public void addInterceptor(@NonNull Interceptor interceptor) {
        mHttpRequest.addInterceptor(interceptor);
    }

    /**
     * Listeners attach to the interceptor created in the constructor, so they only see requests
     * sent through that client.
     */
    public void addMonitorListener(HttpMonitorListener listener) {
        if (mHttpMonitorInterceptor != null) {
            mHttpMonitorInterceptor.addMonitorListener(listener);
        }
    }

    public void removeMonitorListener(HttpMonitorListener listener) {
        if (mHttpMonitorInterceptor != null) {
            mHttpMonitorInterceptor.removeMonitorListener(listener);
        }
    }

    public void clearMonitorListener() {
        if (mHttpMonitorInterceptor != null) {
            mHttpMonitorInterceptor.clearMonitorListener();
        }
    }
}
