package jd.dd.network.http.okhttp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * The chat SDK's one HTTP client: init gives a builder, whose build puts the client in place;
 * until then getInstance gives a client with OkHttp's defaults. The common parameters go on
 * every parameter request.
 */
public class Http {
    private static volatile OkHttpClient sClient;
    private static final List<Param> sCommonParams = new ArrayList<>();

    public static Builder init(Context context) {
        return new Builder();
    }

    public static OkHttpClient getInstance() {
        if (sClient == null) {
            synchronized (Http.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
            }
        }
        return sClient;
    }

    public static List<Param> getCommonParams() {
        return sCommonParams;
    }

    /** A multipart upload on this client, its progress told to the callback (UploadRequest). */
    public static UploadRequest uploadFile(HttpPostProgressCallback callback) {
        return new UploadRequest(callback);
    }

    /** Cancels the queued and running calls of this client tagged with tag. */
    public static void cancel(Object tag) {
        if (tag == null) return;
        okhttp3.Dispatcher dispatcher = getInstance().dispatcher();
        for (okhttp3.Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (okhttp3.Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static class Builder {
        private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            mBuilder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            mBuilder.readTimeout(timeout, unit);
            return this;
        }

        public Builder cookieJar(CookieJar cookieJar) {
            mBuilder.cookieJar(cookieJar);
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient client = mBuilder.build();
            sClient = client;
            return client;
        }
    }
}
