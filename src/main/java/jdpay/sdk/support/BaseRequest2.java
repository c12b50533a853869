package jdpay.sdk.support;

import androidx.annotation.NonNull;

import com.branorio.lib.converter.Converter;
import com.branorio.net.http.HttpRequest;
import com.branorio.net.http.HttpResponse;

/**
 * A request of the SDK: how its answer is read (responseConverter) and whether it goes encrypted.
 */
public abstract class BaseRequest2 extends HttpRequest {

    public Converter<HttpResponse, ?> responseConverter;
    public boolean encrypt;

    public BaseRequest2(int extras, int headers, @NonNull String url, @NonNull String method) {
        super(extras, headers, url, method);
    }

    public BaseRequest2(int headers, @NonNull String url, @NonNull String method) {
        this(0, headers, url, method);
    }

    public BaseRequest2(@NonNull String url, @NonNull String method) {
        this(0, 0, url, method);
    }

    public abstract static class RequestBuilder<R extends BaseRequest2, C extends Converter<HttpResponse, ?>> extends HttpRequest.Builder {
        public C responseConverter;
        public boolean encrypt;

        @NonNull
        @Override
        public abstract R build();
    }
}
