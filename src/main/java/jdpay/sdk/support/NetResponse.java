/*
 * Adapts an OkHttp Response to the SDK's HttpResponse, so callers read status, headers and body
 * through one type.
 */
package jdpay.sdk.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.net.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetResponse extends HttpResponse<NetRequest> {

    public final Response response;

    public NetResponse(@NonNull NetRequest request, @NonNull Response response) {
        super(request);
        this.response = response;
    }

    @Override
    public void close() {
        // The base is closed first, then the OkHttp response; any Throwable from the latter is
        // printed, not thrown.
        super.close();
        try {
            response.close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Nullable
    @Override
    public String getHeader(String name) {
        // For a repeated header OkHttp returns the last value, or null when absent.
        return response.header(name);
    }

    @Nullable
    @Override
    public InputStream getRawInputStream() {
        final ResponseBody body = response.body();
        return body == null ? null : body.byteStream();
    }

    @Nullable
    @Override
    public String getString() {
        // string() reads the whole body, so it and the byte stream cannot both be consumed; a
        // missing body or an IOException gives null.
        final ResponseBody body = response.body();
        try {
            return body == null ? null : body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int httpCode() {
        return response.code();
    }

    @Override
    public boolean isSuccessful() {
        return response.isSuccessful();
    }


}
