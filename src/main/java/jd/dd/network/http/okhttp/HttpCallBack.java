/*
 * Turns an OkHttp response into a bean of type T with Gson and hands it over on the Android main
 * thread. Reading, parsing and onParseBody all run on the OkHttp thread, and onSucceed is posted
 * only after them; network failures and any read or parse exception are posted to onFailure
 * instead.
 */
package jd.dd.network.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallBack<T> implements Callback {
    private Handler mHandler;

    public HttpCallBack() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The IOException arrives wrapped, so a handler finds the original through
                // getCause().
                onFailure(new RuntimeException(e));
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            dealResponse(response);
        } catch (final Exception e) {
            LogUtils.e("http request cause error:" + e.getMessage());
            // Parse errors arrive here on the OkHttp thread and are posted to the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(e);
                }
            });
        }

    }

    private void dealResponse(Response response) throws IOException {
        String result = response.body().string();
        // T is read from the direct superclass, so the callback must be a subclass that names a
        // plain class, as in new HttpCallBack<Foo>() {}; a raw subclass or a type such as
        // List<Foo> makes one of these casts throw, and onResponse then routes that exception to
        // onFailure.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final T bean = (T) BaseGson.instance().gson().fromJson(result, (Class) type);
        onParseBody(bean);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSucceed(bean);
            }
        });
    }

    public abstract void onFailure(Exception e);

    /**
     * The default does nothing, and overrides run on the OkHttp thread before onSucceed is posted.
     */
    public void onParseBody(T bean) {

    }

    public abstract void onSucceed(T response);
}
