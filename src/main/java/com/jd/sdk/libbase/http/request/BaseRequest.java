package com.jd.sdk.libbase.http.request;

import com.jd.sdk.libbase.http.AbstractOkHttp;
import com.jd.sdk.libbase.http.callback.OkHttpCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request being put together: url, headers, parameters, a typed body and a tag to cancel it by.
 * Each kind (get, post, put, upload, download) builds its own body; call runs it on the client of
 * the given AbstractOkHttp.
 */
public abstract class BaseRequest<T extends BaseRequest<T>> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected MediaType mediaType;
    protected String content;
    protected Request request;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T header(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public T param(String key, String value) {
        params.put(key, value);
        return self();
    }

    public T mediaType(MediaType mediaType, String content) {
        this.mediaType = mediaType;
        this.content = content;
        return self();
    }

    /** Sets {@link #request} from the builder, which already holds the headers and the tag. */
    protected abstract void buildBody(Request.Builder builder);

    public T build() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (tag != null) {
            builder.tag(tag);
        }
        buildBody(builder);
        return self();
    }

    /** Runs the request on this thread; the caller closes the response. */
    public Response call(AbstractOkHttp okHttp) throws IOException {
        if (request == null) {
            throw new IOException("request has no url: " + url);
        }
        return okHttp.buildClient().newCall(request).execute();
    }

    /** Runs the request on the client's threads; a failed call or a non-2xx answer is a failure. */
    public void call(AbstractOkHttp okHttp, final OkHttpCallback callback) {
        if (request == null) {
            callback.onFail(new IOException("request has no url: " + url));
            return;
        }
        okHttp.buildClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(new IOException("HTTP " + response.code() + " " + request.url()));
                    }
                } catch (IOException e) {
                    callback.onFail(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
