// Stand-in for the payment SDK's HTTP library (com.branorio.net.http.HttpResponse): the answer to
// one request, read through its code, headers and body.
package com.branorio.net.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public abstract class HttpResponse<R extends HttpRequest> {

    public final R request;

    public HttpResponse(@NonNull R request) {
        this.request = request;
    }

    /**
     * Frees what the answer holds; the base holds nothing.
     */
    public void close() {
    }

    @Nullable
    public abstract String getHeader(String name);

    @Nullable
    public abstract InputStream getRawInputStream();

    @Nullable
    public abstract String getString();

    public abstract int httpCode();

    public abstract boolean isSuccessful();
}
