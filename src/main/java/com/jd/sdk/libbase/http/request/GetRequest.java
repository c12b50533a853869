package com.jd.sdk.libbase.http.request;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.Request;

import java.util.LinkedHashMap;

public class GetRequest extends BaseRequest<GetRequest> {

    @Override
    protected void buildBody(Request.Builder builder) {
        //开始构建路径
        LinkedHashMap<String, String> params = this.params;
        // Appends params as a query string in insertion order, e.g. url "a" with {x=1, y=2} gives
        // "a?x=1&y=2"; keys are appended as given, values are percent-encoded.
        if (params != null && !params.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            int i = 0;
            for (String str : this.params.keySet()) {
                String value = this.params.get(str);
                stringBuilder.append(i == 0 ? "?" : "&");
                stringBuilder.append(str);
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(value));
                // The url field itself is overwritten, so building again would append the params a
                // second time.
                url = stringBuilder.toString();
                i++;
            }
        }
        // With an empty url no request is built and the request field keeps its earlier value.
        if (!TextUtils.isEmpty(url)) {
            builder.url(url);
            request = builder.get().build();
        }
    }

}
