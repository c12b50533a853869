package com.belneza.jdf_container_plugin.handler;

import android.os.Handler;
import android.os.Looper;

import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.assistant.JDFLogger;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Flutter's HTTP requests ("request": url, method, headers, body, contentType): sent by the app,
 * answered on the main thread with the status code and the body, or an error.
 */
public class JDFNetworkChannelHandler implements IJDFChannelHandler {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public String getModuleName() {
        return "jdfnetwork";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, final IJDFMessageResult<Map> result) {
        if (!"request".equals(method)) {
            result.notImplemented();
            return;
        }
        Request request;
        try {
            String httpMethod = JDFCommonUtils.getStringValueOf(arguments, "method");
            httpMethod = httpMethod == null || httpMethod.isEmpty() ? "GET" : httpMethod.toUpperCase();
            String body = JDFCommonUtils.getStringValueOf(arguments, "body");
            String contentType = JDFCommonUtils.getStringValueOf(arguments, "contentType");
            Request.Builder builder = new Request.Builder().url(JDFCommonUtils.getStringValueOf(arguments, "url"));
            Map<?, ?> headers = JDFCommonUtils.getMapValueOf(arguments, "headers");
            if (headers != null) {
                for (Map.Entry<?, ?> header : headers.entrySet()) {
                    builder.addHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            RequestBody requestBody = "GET".equals(httpMethod) || "HEAD".equals(httpMethod) ? null
                    : RequestBody.create(MediaType.parse(contentType == null || contentType.isEmpty()
                    ? "application/json; charset=utf-8" : contentType), body == null ? "" : body);
            request = builder.method(httpMethod, requestBody).build();
        } catch (RuntimeException e) {
            result.error("bad_request", e.getMessage(), null);
            return;
        }
        JDFLogger.getNetworkLogger().d(request.method() + " " + request.url());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> result.error("network", e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Map<String, Object> answer = new HashMap<>();
                answer.put("statusCode", response.code());
                try {
                    answer.put("body", response.body() == null ? "" : response.body().string());
                } catch (IOException e) {
                    main.post(() -> result.error("network", e.getMessage(), null));
                    return;
                } finally {
                    response.close();
                }
                main.post(() -> result.success(answer));
            }
        });
    }
}
