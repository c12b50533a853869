/*
 * Starts an asynchronous GET for a resource URL with a "from" request header, through a fresh
 * instrumented OkHttp client on each call. OkHttp delivers the result to the given callback on its
 * own worker thread. OkCallback adds nothing to Callback; JsonCallback declares success and
 * failure hooks.
 */
package com.jd.lib.armakeup.utils;

import com.jd.lib.armakeup.model.AmTypeToken;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 资源文件下载的httpclient
 */
public class ModelHttpClient {
    public static void fetchModel(String url, OkCallback callback) {
        Request request = new Request.Builder()
                                     .addHeader("from", "ArMakeup ")
                                     .url(url).get().build();

        OkHttpClient client = ShooterOkhttp3Instrumentation.newInstance(new OkHttpClient());

        ShooterOkhttp3Instrumentation.newCall(client, request).enqueue(callback);
    }

    public interface OkCallback extends Callback {
    }

    public abstract static class JsonCallback<T> extends AmTypeToken<T> {
        public abstract void onSuccess(T t) throws IOException;

        public abstract void onFailure(Exception e);
    }
}
