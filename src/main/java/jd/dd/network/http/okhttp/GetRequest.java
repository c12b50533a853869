/*
 * Builds a GET request by appending every collected parameter to url as an encoded query string.
 */
package jd.dd.network.http.okhttp;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.Request;

public class GetRequest extends BaseParamRequest<GetRequest> {

    @Override
    protected void buildBody(Request.Builder builder) {
        if (params != null && !params.isEmpty()) {
            // get中的参数
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            boolean first = true;
            for (Param param : params) {
                String key = param.getKey();
                String value = param.getValue();
                // Keys and values are URL encoded; a url that already has a query gets "&".
                sb.append(first ? (url.contains("?") ? "&" : "?") : "&")
                        .append(Uri.encode(key)).append("=").append(Uri.encode(value));
                first = false;
                url = sb.toString();//拼接后
            }
        }
        // When url is empty, no request is built here.
        if (!TextUtils.isEmpty(url)) {
            builder.url(url);
            request = builder.get().build();
        }
    }
}
