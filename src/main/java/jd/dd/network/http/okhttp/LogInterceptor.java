package jd.dd.network.http.okhttp;

import java.io.IOException;

import jd.dd.waiter.util.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Writes each request's method and URL, and its answer's code and time, to the log.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogUtils.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtils.d(TAG, response.code() + " " + request.url() + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
