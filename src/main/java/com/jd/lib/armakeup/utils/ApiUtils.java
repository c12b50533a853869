package com.jd.lib.armakeup.utils;

import android.text.TextUtils;

import com.jd.lib.armakeup.utils.webserver.ServerCallback2;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The AR make-up service's calls: each action is a JSON POST to the service's base address plus
 * the action's name; the answer's body goes to onCompleted, a failed call or a status other than
 * 2xx to onFailed (both on the call's thread). The setting jm.api.host (the one the app's API calls
 * use) puts the app's server in the service's place, under "ar/".
 */
public class ApiUtils {
    private static final String BASE_URL = "http://models.example/api/";
    private static final String ACTION_SUBMIT = "arSubmitColors";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    static String baseUrl() {
        String host = System.getProperty("jm.api.host");
        if (TextUtils.isEmpty(host)) {
            return BASE_URL;
        }
        return (host.endsWith("/") ? host : host + "/") + "ar/";
    }

    public static void callApi(String action, JSONObject body, ServerCallback2 listener) {
        post(action, body, null, listener);
    }

    /** Sends the shop's colours, signed in with its cookie. */
    public static void postMakeupData(JSONObject body, String cookie, ServerCallback2 listener) {
        post(ACTION_SUBMIT, body, cookie, listener);
    }

    private static void post(String action, JSONObject body, String cookie, final ServerCallback2 listener) {
        Request.Builder builder = new Request.Builder()
                .url(baseUrl() + action)
                .post(RequestBody.create(JSON, body == null ? "{}" : body.toString()));
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                if (listener == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    listener.onCompleted(text);
                } else {
                    listener.onFailed("HTTP " + response.code());
                }
            }
        });
    }
}
