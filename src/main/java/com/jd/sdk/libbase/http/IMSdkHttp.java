/*
 * Concrete OkHttp wrapper that builds one client lazily and caches it in mClient. Interceptors
 * collected through addInterceptor are applied only when that first build happens. setOkHttpClient
 * instead stores a client built from the caller's builder, which then bypasses the timeouts and
 * interceptors set here. Debug mode is fixed on, so when logging is enabled the logging
 * interceptor prints full bodies.
 */
package com.jd.sdk.libbase.http;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.jd.sdk.libbase.log.LogConfig;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import app.network.TimeoutConfig;

/**
 * OkHttp数据请求
 *
 */
public class IMSdkHttp extends AbstractOkHttp {
    private final String TAG = IMSdkHttp.class.getSimpleName();
    private OkHttpClient mClient;
    /**
     * Read only during the first buildClient call; anything added after the client exists has no
     * effect on it.
     */
    private final List<Interceptor> mInterceptors = new ArrayList<>();

    public IMSdkHttp() {
    }

    public void setOkHttpClient(OkHttpClient.Builder build) {
        mClient = build.build();
    }

    @Override
    public String getGlobalServerUrl() {
        return null;
    }

    /**
     * 构造异常捕获拦截器
     * 将 NoSuchElementException 转为 IOException 抛出
     *
     * @return 异常捕获拦截器
     */
    private Interceptor createExceptionCatchInterceptor() {
        // Rethrowing as IOException lets the failure travel OkHttp's normal IOException path, so a
        // call's failure handling sees it instead of an unchecked exception.
        return chain -> {
            Request request = chain.request();
            try {
                return chain.proceed(request);
            } catch (NoSuchElementException e) {
                throw new IOException(e);
            }
        };
    }

    @Override
    public void addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            mInterceptors.add(interceptor);
        }
    }

    /**
     * 创建OkHttpClient
     */
    @Override
    public OkHttpClient buildClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TimeoutConfig.writeTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(TimeoutConfig.callTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(TimeoutConfig.callTimeout, TimeUnit.MILLISECONDS);
            LogConfig logConfig = LogUtils2.config;
            // Logging is attached only when LogUtils2.config exists and is enabled, and it is
            // added first, so it runs outermost among these interceptors.
            if (logConfig != null && logConfig.isEnabled()) {
                builder.addInterceptor(initLoggingInterceptor());
            }
            // 添加异常捕获拦截器
            builder.addInterceptor(createExceptionCatchInterceptor());
            if (!mInterceptors.isEmpty()) {
                for (Interceptor interceptor : mInterceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            mClient = builder.build();
        }
        return mClient;
    }

    /**
     * 获取Log打印拦截器
     *
     * @return 初始化Log拦截器
     */
    private Interceptor initLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                msg -> LogUtils2.logLong(TAG, msg));
        loggingInterceptor.setLevel(isDebugEvn() ? HttpLoggingInterceptor.Level.BODY :
                HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    @Override
    public boolean isDebugEvn() {
        return true;
    }
}
