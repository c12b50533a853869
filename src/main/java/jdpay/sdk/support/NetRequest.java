/*
 * Wraps an OkHttp request and its Call in the SDK's request type, with a builder that turns a URL,
 * headers, parameters, parts or a raw entry into an okhttp3.Request. Callers fill the builder
 * through setUrl, setEntry, addPart and the inherited header and parameter lists, then call build,
 * which picks the body, applies Content-Type, logs the request and copies converter, encrypt flag
 * and extras onto a new NetRequest. Cancellation acts on the Call held in call; until that field
 * is set, cancel does nothing and isCanceled reports false.
 */
package jdpay.sdk.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branorio.lib.converter.Converter;
import com.branorio.net.http.HttpRequest;
import com.branorio.net.http.HttpResponse;
import com.branorio.sdk.log.JPLog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NetRequest extends BaseRequest2 {

    public okhttp3.Request request;
    public Call call;

    public NetRequest(int extras, int headers, @NonNull String url, @NonNull String method) {
        super(extras, headers, url, method);
    }

    public NetRequest(int headers, @NonNull String url, @NonNull String method) {
        super(headers, url, method);
    }

    public NetRequest(@NonNull String url, @NonNull String method) {
        super(url, method);
    }

    @Override
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return call != null && call.isCanceled();
    }

    public okhttp3.Request getRequest() {
        return request;
    }

    public static class RequestBuilder extends BaseRequest2.RequestBuilder<NetRequest, Converter<HttpResponse, ?>> {

        /**
         * Filled lazily: urlBuilder on the first query parameter, multipartBuilder on the first
         * addPart, requestBody by setEntry, formBuilder for body parameters when there are no
         * parts.
         */
        public Request.Builder requestBuilder = new Request.Builder();
        public HttpUrl baseUrl;
        public HttpUrl.Builder urlBuilder;
        public FormBody.Builder formBuilder;
        public MultipartBody.Builder multipartBuilder;
        public MediaType mediaType;
        public RequestBody requestBody;

        @NonNull
        public static String encodeValue(String value) {
            // OkHttp rejects header names and values with control or non-ASCII characters; null
            // becomes the text null and line feeds are removed first.
            if (value == null)
                return "null";

            value = value.replace("\n", "");

            // The value is URL-encoded as UTF-8 only if a character below 0x20 or from 0x7F up
            // remains; for example "a b" passes unchanged, while "a bé" becomes "a+b%C3%A9".
            boolean ascii = true;
            final int length = value.length();
            for (int i = 0; i < length; i++) {
                char c = value.charAt(i);
                if (c <= '\u001F' || c >= '\u007f') {
                    ascii = false;
                    break;
                }
            }
            if (ascii) {
                return value;
            }

            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return value;
        }

        @NonNull
        private MultipartBody.Builder createMultipartBuilder() {
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            // FORM makes the body multipart/form-data.
            builder.setType(MultipartBody.FORM);
            return builder;
        }

        @NonNull
        @Override
        public HttpRequest.Builder setEntry(@NonNull String name, @NonNull Object value) {
            // The name is read as the media type of the raw body, and an unparsable one gives a
            // body with no type. A body set here wins over parts and form parameters in build.
            MediaType type = MediaType.parse(name);
            if (value instanceof byte[]) {
                this.requestBody = RequestBody.create(type, (byte[]) value);
            } else {
                this.requestBody = RequestBody.create(type, value instanceof String ? (String) value : value.toString());
            }
            return this;
        }

        @NonNull
        @Override
        public HttpRequest.Builder setUrl(@NonNull String url) {
            // HttpUrl.parse gives null for a string it cannot read as an http or https URL.
            this.baseUrl = HttpUrl.parse(url);
            return super.setUrl(url);
        }

        @NonNull
        @Override
        public RequestBuilder addPart(@NonNull String name, @NonNull File file) {
            return addPart(name, file, "application/octet-stream");
        }

        @NonNull
        @Override
        public RequestBuilder addPart(@NonNull String name, @NonNull File file, @NonNull String contentType) {
            // After the first part, build sends plain parameters as form-data parts instead of a
            // URL-encoded form.
            if (multipartBuilder == null) {
                multipartBuilder = createMultipartBuilder();
            }

            multipartBuilder.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse(contentType), file));
            return this;
        }

        @NonNull
        @Override
        public RequestBuilder addPart(@NonNull String name, @NonNull Object value) {
            if (multipartBuilder == null) {
                multipartBuilder = createMultipartBuilder();
            }

            // As in setEntry, name is parsed as the part's media type, and the part carries no
            // Content-Disposition header.
            final MediaType type = MediaType.parse(name);
            if (value instanceof byte[]) {
                multipartBuilder.addPart(RequestBody.create(type,
                        (byte[]) value));
            } else {
                multipartBuilder.addPart(RequestBody.create(type,
                        value instanceof String ? (String) value : value.toString()));
            }
            return this;
        }

        @NonNull
        @Override
        public NetRequest build() {
            if (TextUtils.isEmpty(method)) {
                this.method = "GET";
            }

            // Content-Type is held back because OkHttp sets that header from the body's own
            // contentType; it is applied after the body is chosen, and a malformed value fails the
            // build with IllegalArgumentException.
            for (HttpRequest.Param param : headers) {
                if ("Content-Type".equalsIgnoreCase(param.key)) {
                    MediaType type = MediaType.parse(param.value);
                    if (type == null) {
                        throw new IllegalArgumentException("Malformed content type: " + param.value);
                    }
                    mediaType = type;
                } else {
                    requestBuilder.addHeader(encodeValue(param.key), encodeValue(param.value));
                }
            }

            // Each parameter becomes a URL query entry, a form-data part or a URL-encoded field;
            // isEncoded picks the add variant that keeps existing percent escapes.
            for (HttpRequest.Param param : params) {
                if (param.isUrlQueryParam) {
                    if (urlBuilder == null) {
                        urlBuilder = baseUrl.newBuilder();
                    }

                    if (param.isEncoded) {
                        urlBuilder.addEncodedQueryParameter(param.key, param.value);
                    } else {
                        urlBuilder.addQueryParameter(param.key, param.value);
                    }
                } else if (multipartBuilder != null) {
                    multipartBuilder.addFormDataPart(param.key, param.value);
                } else {
                    if (formBuilder == null) {
                        formBuilder = new FormBody.Builder();
                    }

                    if (param.isEncoded) {
                        formBuilder.addEncoded(param.key, param.value);
                    } else {
                        formBuilder.add(param.key, param.value);
                    }
                }
            }

            final HttpUrl url = urlBuilder == null ? baseUrl : urlBuilder.build();
            // Body precedence is setEntry body, then multipart, then form; otherwise methods for
            // which HttpRequest.hasBody is true get an empty body, since OkHttp refuses a null
            // body for methods such as POST.
            RequestBody body = requestBody;
            if (body == null) {
                if (multipartBuilder != null) {
                    body = multipartBuilder.build();
                } else if (formBuilder != null) {
                    body = formBuilder.build();
                } else if (HttpRequest.hasBody(method)) {
                    body = RequestBody.create(null, new byte[0]);
                }
            }

            // With a body, TypedRequestBody makes the declared type replace the body's own;
            // without one, the type can only go out as a header.
            if (mediaType != null) {
                if (body != null) {
                    body = new TypedRequestBody(body, mediaType);
                } else {
                    requestBuilder.addHeader("Content-Type", mediaType.toString());
                }
            }

            // The log shows the method, then either the builder's url string and the body as
            // UTF-8, or, with no body, the final URL including query. Writing the body here
            // serialises it an extra time, which reads any file parts; on a write failure the
            // trace is printed and the log shows what was buffered.
            final StringBuilder builder = new StringBuilder(method);
            builder.append(' ');
            if (body != null) {
                okio.Buffer buffer = new okio.Buffer();
                builder.append(this.url);
                builder.append('\n');
                try {
                    body.writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                builder.append(buffer.readUtf8());
            } else {
                builder.append(url.url());
            }
            JPLog.w(builder.toString());

            // The new NetRequest gets the extras count as its int argument, then the converter,
            // encrypt flag, the finished request tagged with tag, and each extra copied by index.
            final int length = extras != null ? extras.size() : 0;
            final NetRequest request = new NetRequest(length, this.url, method);
            request.responseConverter = responseConverter;
            request.encrypt = encrypt;
            request.request = requestBuilder.url(url).method(method, body).tag(tag).build();
            for (int i = 0; i < length; i++) {
                request.extras.put(extras.keyAt(i), extras.valueAt(i));
            }
            return request;
        }


    }

    /**
     * RequestBody that forwards length and bytes to another body but reports a fixed media type.
     */
    public static class TypedRequestBody extends RequestBody {

        public final RequestBody body;
        public final MediaType contentType;

        public TypedRequestBody(RequestBody body, MediaType contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public void writeTo(okio.BufferedSink source) throws IOException {
            body.writeTo(source);
        }

    }

}
