/*
 * Builds a POST to url whose body depends on mediaType: with one set, content is sent as that
 * type; otherwise params become a URL-encoded form.
 */
package com.jd.sdk.libbase.http.request;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.LinkedHashMap;

public class PostRequest extends BaseRequest<PostRequest> {

    @Override
    protected void buildBody(Request.Builder builder) {
        MediaType mediaType = this.mediaType;
        RequestBody requestBody;
        if (mediaType != null) {
            // In this branch params are ignored and only content is sent.
            requestBody = RequestBody.create(mediaType, content);
        } else {
            // Fields keep insertion order; with no params the form is empty, but the request is
            // still a POST.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            LinkedHashMap<String, String> params = this.params;
            if (params != null && !params.isEmpty()) {
                for (String key : this.params.keySet()) {
                    String value = this.params.get(key);
                    bodyBuilder.add(key, value);
                }
            }
            requestBody = bodyBuilder.build();
        }
        request = builder.url(url).post(requestBody).build();
    }

}
