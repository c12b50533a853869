// Stand-in for the payment SDK's HTTP library (com.branorio.net.http.HttpRequest): a request's url,
// method, headers and extras, and the builder that collects its headers, params and body parts.
// The library's client that sends a built request is not in this build (nothing calls it).
package com.branorio.net.http;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class HttpRequest {

    public final String url;
    public final String method;
    public final List<Param> headers;
    public final SparseArray<Object> extras;

    public HttpRequest(int extras, int headers, @NonNull String url, @NonNull String method) {
        this.url = url;
        this.method = method;
        this.headers = new ArrayList<>(headers);
        this.extras = new SparseArray<>(extras);
    }

    public abstract void cancel();

    public abstract boolean isCanceled();

    /**
     * Whether a request of this method must carry a body.
     */
    public static boolean hasBody(String method) {
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)
                || "PROPPATCH".equals(method) || "REPORT".equals(method);
    }

    /**
     * A header or a param: a query param goes into the URL, another into the body.
     */
    public static class Param {
        public final String key;
        public final String value;
        public final boolean isUrlQueryParam;
        public final boolean isEncoded;

        public Param(String key, String value, boolean isUrlQueryParam, boolean isEncoded) {
            this.key = key;
            this.value = value;
            this.isUrlQueryParam = isUrlQueryParam;
            this.isEncoded = isEncoded;
        }
    }

    public abstract static class Builder {
        public String url;
        public String method;
        public Object tag;
        public final List<Param> headers = new ArrayList<>();
        public final List<Param> params = new ArrayList<>();
        public final SparseArray<Object> extras = new SparseArray<>();

        @NonNull
        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public abstract Builder setEntry(@NonNull String name, @NonNull Object value);

        @NonNull
        public abstract Builder addPart(@NonNull String name, @NonNull File file);

        @NonNull
        public abstract Builder addPart(@NonNull String name, @NonNull File file, @NonNull String contentType);

        @NonNull
        public abstract Builder addPart(@NonNull String name, @NonNull Object value);

        @NonNull
        public abstract HttpRequest build();
    }
}
