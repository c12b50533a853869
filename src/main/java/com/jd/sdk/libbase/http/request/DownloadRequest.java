/*
 * Builds a plain GET request for the configured url, with no query string or body.
 */
package com.jd.sdk.libbase.http.request;

import okhttp3.Request;

public class DownloadRequest extends BaseRequest<DownloadRequest> {

    @Override
    protected void buildBody(Request.Builder builder) {
        request = builder.get().url(url).build();
    }

}
