package com.obdanor.mediamaker;

import androidx.annotation.NonNull;

import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.net.dsm.http.BeanConverter;

import java.lang.reflect.Type;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import request.RequestHelper2;

/**
 * The media screens' requests (AppRuntime.HostCallbacks.startRequest) sent through the app's API
 * gateway: the function id is the api name and the params are the JSON body. The answer's data
 * reaches the screen as JSON text, on the main thread; a failed call reports the gateway's message.
 */
public class ApiUtils {

    /**
     * The music library's list. It is the same for every user, so it is sent without a login.
     */
    public static void fetchMusicList(String functionId, JSONObject params, RequestHelper2.Callback2 callback) {
        postRequest(functionId, params, callback, false);
    }

    public static void postRequest(String functionId, JSONObject params, final RequestHelper2.Callback2 callback, boolean needLogin) {
        MediaRequest request = new MediaRequest(functionId, params == null ? "{}" : params.toString(), needLogin);
        ApiManager.requestObservable(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (callback == null) {
                        return;
                    }
                    if (response.success()) {
                        callback.onSuccess(new RequestHelper2.Response2(response.getData()));
                    } else {
                        callback.onError(new RequestHelper2.RequestError(
                                new Exception(response.getCode() + " " + response.getMsg())));
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError(new RequestHelper2.RequestError(throwable));
                    }
                });
    }

    /**
     * One media call: POST of the JSON body under the function id; the answer's data is kept as
     * its JSON text.
     */
    static class MediaRequest extends ApiRequest<String> {
        private final String api;
        private final String body;
        private final boolean needLogin;

        MediaRequest(String api, String body, boolean needLogin) {
            this.api = api;
            this.body = body;
            this.needLogin = needLogin;
            setConverter(new BeanConverter() {
                @Override
                public Object covert2Bean(@NonNull String json) {
                    return json;
                }
            });
        }

        @NonNull
        @Override
        public Type getType() {
            return String.class;
        }

        @NonNull
        @Override
        public String getApi() {
            return api;
        }

        @NonNull
        @Override
        public String getBody() {
            return body;
        }

        @Override
        public boolean needLogin() {
            return needLogin;
        }
    }
}
