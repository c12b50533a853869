/*
 * Fetches a download over OkHttp and returns it as an open HttpResponse2. fetch builds a fresh
 * client with OkHttp's own redirects and retries turned off, follows 3xx responses itself through
 * executeRequest up to MAX_REDIRECTS hops, and rejects anything but 200 or 206. It wraps the
 * surviving Response with wrapResponse and leaves it open for the caller to read.
 */
package com.jd.lib.arvrlib.download.jack;

import com.jd.lib.arvrlib.download.DownloadRequest2;
import com.jd.lib.arvrlib.download.VAErrorException;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public  class OkHttpFetcher implements ResponseFetcher {
    public final static int CONNECT_TIMEOUT_MS = 10000;
    public final static int READ_TIMEOUT_MS = 15000;

    private final static int MAX_REDIRECTS = 5;


    /**
     * Delegates to the live Response instead of copying it, so the returned stream reads from the
     * still-open connection.
     */
    private HttpResponse2 wrapResponse(final Response response) {
        final HttpResponse2.ResponseBody2 responseBody = new HttpResponse2.ResponseBody2() {
            @Override
            public InputStream stream() {
                return response.body().byteStream();
            }

            @Override
            public long contentLength() {
                // OkHttp reports -1 here when the length is unknown.
                return response.body().contentLength();
            }
        };

        return new HttpResponse2() {
            @Override
            public ResponseBody2 body() {
                return responseBody;
            }

            @Override
            public String header(String name, String defaultValue) {
                return response.header(name, defaultValue);
            }
        };
    }

    /**
     * Builds a GET for url carrying every extended header; a null map throws on keySet().
     */
    private Response executeRequest(String url, OkHttpClient okClient, Map<String, String> extendedHeaders) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(url);
        for (String header : extendedHeaders.keySet()) {
            builder.addHeader(header, extendedHeaders.get(header));
        }
        // FORCE_NETWORK bypasses any HTTP cache so the body always comes from the server.
        builder.cacheControl(CacheControl.FORCE_NETWORK);
        final Request request = builder.build();
        return ShooterOkhttp3Instrumentation.newCall(okClient, request).execute();
    }

    @Override
    public HttpResponse2 fetch(DownloadRequest2 request, Map<String, String> extendedHeaders) throws Exception {
        // A new client is built per fetch; redirects are off so the loop below can count and
        // resolve them itself, and a dropped connection surfaces as an exception instead of a
        // silent retry.
        final OkHttpClient client = ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder())
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .retryOnConnectionFailure(false)
                .build();

        int redirectCount = 0;
        Response response = executeRequest(request.getUrl(), client, extendedHeaders);

        // Example: after five hops redirectCount is 5, so a sixth consecutive 3xx response exits
        // the loop and is rejected below.
        while (response.code() / 100 == 3 && redirectCount < MAX_REDIRECTS) {
            String location = response.headers().get("Location");
            // Closing releases the redirect's connection; its request URL stays readable for
            // resolving the location.
            response.close();
            // rejects a malformed redirect target and resolves a relative one against the current URL
            location = new URL(response.request().url().url(), location).toString();
            response = executeRequest(location, client, extendedHeaders);

            redirectCount++;
        }

        // Only a response that is still a redirect after MAX_REDIRECTS hops is rejected.
        if (response.code() / 100 == 3 && redirectCount >= MAX_REDIRECTS) {
            response.close();
            throw new VAErrorException("Too many redirects!");
        }

        // Only full (200) or partial (206) content is accepted; anything else throws.
        if (response.code() != 200 && response.code() != 206) {
            response.close();
            throw new VAErrorException("error ResponseCode：" + response.code());
        }

        return wrapResponse(response);
    }
}
