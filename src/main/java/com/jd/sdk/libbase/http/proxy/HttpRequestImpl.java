/*
 * Maps the HttpRequest calls onto one AbstractOkHttp client. Each call builds a request object of
 * the matching kind (post, get, put, download or upload) and fills it from the HttpRequestParam
 * through initRequest. It then runs the request on the shared client, either blocking or with a
 * callback. The same client also receives interceptors and cancel-by-tag calls. The asynchronous
 * methods turn the Response into a body string, a status code or a byte stream before passing it
 * to the caller's callback.
 */
package com.jd.sdk.libbase.http.proxy;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.jd.sdk.libbase.http.AbstractOkHttp;
import com.jd.sdk.libbase.http.IMSdkHttp;
import com.jd.sdk.libbase.http.callback.HttpPostProgressCallback;
import com.jd.sdk.libbase.http.callback.HttpStreamCallback;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.jd.sdk.libbase.http.callback.OkHttpCallback;
import com.jd.sdk.libbase.http.request.BaseRequest;
import com.jd.sdk.libbase.http.request.DownloadRequest;
import com.jd.sdk.libbase.http.request.GetRequest;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.http.request.PostRequest;
import com.jd.sdk.libbase.http.request.PutRequest;
import com.jd.sdk.libbase.http.request.UploadRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * HTTP请求封装，依赖okhttp包
 */
public class HttpRequestImpl implements HttpRequest {

    /**
     * Client used by every request and by the cancel and interceptor calls; it is set once in a
     * constructor and never replaced.
     */
    private final AbstractOkHttp mOkHttp;

    /**
     * Uses the supplied client as is; if it is null, cancelRequest does nothing and
     * isRequestCancel reports every tag as cancelled.
     */
    public HttpRequestImpl(AbstractOkHttp okHttp) {
        mOkHttp = okHttp;
    }

    /**
     * Builds its own IMSdkHttp client; this constructor adds no interceptors to it.
     */
    public HttpRequestImpl() {
        mOkHttp = new IMSdkHttp();
    }

    /**
     * Copies tag, target URL, headers, params and body type onto the builder and returns the same
     * builder. URL precedence is a non-empty url, then a non-empty host, then the client's global
     * server URL. For example, url "" with host set sends the request to the host value. getHeader
     * and getParams are iterated directly, so they must not return null.
     */
    private BaseRequest<?> initRequest(HttpRequestParam sdkRequest, BaseRequest<?> request) {
        if (sdkRequest.tag() != null) {
            request.tag(sdkRequest.tag());
        }
        if (!TextUtils.isEmpty(sdkRequest.url())) {
            request.url(sdkRequest.url());
        } else if (!TextUtils.isEmpty(sdkRequest.host())) {
            request.url(sdkRequest.host());
        } else {
            request.url(mOkHttp.getGlobalServerUrl());
        }
        ArrayMap<String, String> headers = sdkRequest.getHeader();
        for (String key : headers.keySet()) {
            request.header(key, headers.get(key));
        }
        HashMap<String, String> params = sdkRequest.getParams();
        for (String key : params.keySet()) {
            request.param(key, params.get(key));
        }
        // The body content is passed on only together with a media type; with no media type the
        // content is not set on the request.
        MediaType mediaType = sdkRequest.mediaType();
        if (mediaType != null) {
            request.mediaType(mediaType, sdkRequest.content());
        }
        return request;
    }

    @Override
    public void addInterceptor(Interceptor interceptor) {
        mOkHttp.addInterceptor(interceptor);
    }

    /**
     * Cancellation matches by tag, so callers must pass the same tag object that initRequest set
     * on the request.
     */
    @Override
    public void cancelRequest(Object tag) {
        if (mOkHttp != null) {
            mOkHttp.cancel(tag);
        }
    }

    @Override
    public boolean isRequestCancel(Object tag) {
        // A missing client counts as cancelled.
        return mOkHttp == null || mOkHttp.isCancel(tag);
    }

    /**
     * Blocks the calling thread until the response arrives and returns the whole body as a string.
     * It throws if the response or its body is null. The finally block closes the response on
     * every path, including after the body has been read or after a throw.
     */
    @Override
    public String post(HttpRequestParam sdkRequest) throws Exception {
        PostRequest postRequest = new PostRequest();
        initRequest(sdkRequest, postRequest);
        //同步执行，调用线程会阻塞
        Response res = postRequest.build().call(mOkHttp);
        try {
            if (res != null) {
                ResponseBody resBody = res.body();
                if (resBody != null) {
                    return resBody.string();
                } else {
                    throw new Exception("data response body is null");
                }
            } else {
                throw new Exception("data response is null");
            }
        } finally {
            if (res != null) {
                res.close();
            }
        }
    }

    @Override
    public void requestGet(HttpRequestParam sdkRequest, final HttpStringCallback callback) {
        GetRequest getRequest = new GetRequest();
        initRequest(sdkRequest, getRequest);
        // On success the whole body is read into memory as a string before the callback sees it.
        getRequest.build().call(mOkHttp, new OkHttpCallback() {
            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(Response response) throws IOException {
                if (callback != null) {
                    callback.onSuccess(response.body().string());
                }
            }
        });
    }

    @Override
    public void requestPost(HttpRequestParam sdkRequest, HttpStringCallback callback) {
        PostRequest postRequest = new PostRequest();
        initRequest(sdkRequest, postRequest);
        postRequest.build().call(mOkHttp, new OkHttpCallback() {
            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(Response response) throws IOException {
                if (callback != null) {
                    callback.onSuccess(response.body().string());
                }
            }
        });
    }

    /**
     * Sends a PutRequest that reports progress and attaches every file from getFiles under its
     * key. On success only the status code is passed on, as a decimal string such as "200"; this
     * method never reads the body.
     */
    @Override
    public void requestPut(HttpRequestParam sdkRequest, HttpStringCallback callback, HttpPostProgressCallback progressCallback) {
        PutRequest postRequest = new PutRequest(progressCallback);
        initRequest(sdkRequest, postRequest);
        ArrayMap<String, File> files = sdkRequest.getFiles();
        for (String key : files.keySet()) {
            postRequest.file(key, files.get(key));
        }
        postRequest.build().call(mOkHttp, new OkHttpCallback() {
            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(Response response) throws IOException {
                if (callback != null) {
                    String result = String.valueOf(response.code());
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * The callback receives the raw body stream and the declared content length, which OkHttp
     * reports as -1 when the length is unknown. This method does not close the stream, so the
     * callback has to consume and close it.
     */
    @Override
    public void requestGet(HttpRequestParam sdkRequest, HttpStreamCallback callback) {
        DownloadRequest downloadRequest = new DownloadRequest();
        initRequest(sdkRequest, downloadRequest);
        downloadRequest.build().call(mOkHttp, new OkHttpCallback() {
            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(Response response) throws IOException {
                if (callback != null) {
                    // A missing response or body goes to onFail instead of onSuccess, so onSuccess
                    // always gets a non-null stream.
                    if (response == null || response.body() == null) {
                        callback.onFail(new Exception("response is null or body is null"));
                        return;
                    }
                    InputStream is = response.body().byteStream();
                    if (is != null) {
                        callback.onSuccess(is, response.body().contentLength());
                    } else {
                        callback.onFail(new Exception("InputStream is null"));
                    }
                }
            }
        });
    }

    /**
     * Same file handling as requestPut, but through an UploadRequest, and on success the body text
     * is passed on instead of the status code.
     */
    @Override
    public void requestPost(HttpRequestParam sdkRequest, HttpStringCallback callback, HttpPostProgressCallback progressCallback) {
        UploadRequest postRequest = new UploadRequest(progressCallback);
        initRequest(sdkRequest, postRequest);
        ArrayMap<String, File> files = sdkRequest.getFiles();
        for (String key : files.keySet()) {
            postRequest.file(key, files.get(key));
        }
        postRequest.build().call(mOkHttp, new OkHttpCallback() {
            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(Response response) throws IOException {
                if (callback != null) {
                    callback.onSuccess(response.body().string());
                }
            }
        });
    }
}
