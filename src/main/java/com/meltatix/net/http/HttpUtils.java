package com.meltatix.net.http;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends the gateway's form requests and uploads: parameters as a form (or as the upload's other
 * parts), answers to an OkHttp callback or returned.
 */
public final class HttpUtils {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private HttpUtils() {
    }

    /** GET of the url as it is. */
    public static void getAsync(OkHttpClient client, String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }

    public static void postAsync(OkHttpClient client, String url, Map<String, String> params, Callback callback) {
        client.newCall(postRequest(url, params)).enqueue(callback);
    }

    public static Response postSync(OkHttpClient client, String url, Map<String, String> params) throws IOException {
        return client.newCall(postRequest(url, params)).execute();
    }

    /** Uploads the file as the part named name, beside the parameters. */
    public static Response uploadSync(OkHttpClient client, String url, Map<String, String> params, String name,
                                      File file, UploadProgressListener listener) throws IOException {
        RequestBody part = RequestBody.create(OCTET_STREAM, file);
        return client.newCall(uploadRequest(url, params, name, file.getName(), part, listener)).execute();
    }

    /** Uploads the bytes as the part named name with the file name fileName, beside the parameters. */
    public static void uploadAsync(OkHttpClient client, String url, Map<String, String> params, String name,
                                   String fileName, byte[] data, UploadProgressListener listener, Callback callback) {
        RequestBody part = RequestBody.create(OCTET_STREAM, data);
        client.newCall(uploadRequest(url, params, name, fileName, part, listener)).enqueue(callback);
    }

    private static Request postRequest(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    private static Request uploadRequest(String url, Map<String, String> params, String name, String fileName,
                                         RequestBody part, UploadProgressListener listener) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) multipart.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        multipart.addFormDataPart(name, fileName, part);
        RequestBody body = multipart.build();
        if (listener != null) body = new CountingBody(body, listener);
        return new Request.Builder().url(url).post(body).build();
    }

    /** Tells the listener of each chunk of the body as it is written. */
    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadProgressListener listener;

        CountingBody(RequestBody delegate, UploadProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(written, total, written == total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
