/*
 * Sends an asynchronous GET whose query comes from mUrlSubjoin. setUrlSubjoin fills that map with
 * functionId and body; execute then appends those pairs to the url, adds access-key and
 * authorization headers, and enqueues the call on the Http client through the instrumentation
 * wrapper, with the HttpCallBack receiving the outcome. setUrlSubjoin must run before execute,
 * because the map is reused and emptied on every getUrlSubjoin call.
 */
package jd.dd.network.http.okhttp;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.network.tcp.message.MessageUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class BaseHttpRequest {
    private final static String TAG = "BaseHttpRequest";
    protected Map<String, String> mUrlSubjoin;

    protected void execute(HttpCallBack<?> cb, String url, String pin, String token) {
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        if (!sb.toString().endsWith("?")) {
            sb = sb.append("?");
        }
        HttpUrl httpUrl = HttpUrl.parse(sb.toString());
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (mUrlSubjoin != null) {
            for (String key : mUrlSubjoin.keySet()) {
                // Values are taken as already encoded, so a percent sequence in body is kept
                // rather than encoded a second time.
                builder.addEncodedQueryParameter(key, mUrlSubjoin.get(key));
            }
        }
        Request request = new Request.Builder()
                .addHeader("access-key", "YOUR_ACCESS_KEY")
                .addHeader("authorization", MessageUtil.transitAuthorization(pin, token))
                .url(builder.toString())
                .get()
                .build();
        okhttp3.Call call = ShooterOkhttp3Instrumentation.newCall(Http.getInstance(), request);
        call.enqueue(cb);

    }

    /**
     * Each instance reuses one map and every call empties it, so pairs from an earlier request
     * never carry into the next.
     */
    protected Map<String, String> getUrlSubjoin() {
        if (mUrlSubjoin == null) {
            mUrlSubjoin = new ConcurrentHashMap<>();
        } else {
            mUrlSubjoin.clear();
        }
        return mUrlSubjoin;
    }

    protected void setUrlSubjoin(String functionId, String body) {
        mUrlSubjoin = getUrlSubjoin();
        mUrlSubjoin.put("functionId", functionId);
        mUrlSubjoin.put("body", body);
    }
}
