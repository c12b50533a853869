/*
 * Singleton repository that issues a GET request through HttpRequestProxy and reports back through
 * a DDResultCallback. It signals loading true before the request and false after either outcome.
 * It wraps a new TestBean with code 200 on success or 500 on failure.
 */
package com.jd.sdk.imui.ui.base.sample;

import com.jd.sdk.imui.ui.base.model.DDResultCallback;
import com.jd.sdk.libbase.http.bean.DDBaseResultBean;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;

public class DataRepository {

    private static final DataRepository INSTANCE = new DataRepository();

    private DataRepository() {

    }

    public static DataRepository getInstance() {
        return INSTANCE;
    }

    public void testRequest(HttpRequestParam param, DDResultCallback<TestBean> resultCallback) {
        resultCallback.onLoadStatus(true);
        HttpRequestProxy.getInstance().requestGet(param, new HttpStringCallback() {
            @Override
            public void onSuccess(String s) {
                resultCallback.onResult(new DDBaseResultBean<>(new TestBean(), 200));
                // The result is delivered before loading is switched off, so callers get the data
                // before the loading flag clears.
                resultCallback.onLoadStatus(false);
            }

            @Override
            public void onFail(Exception e) {
                resultCallback.onResult(new DDBaseResultBean<>(new TestBean(), 500));
                resultCallback.onLoadStatus(false);
            }
        });
    }

}
