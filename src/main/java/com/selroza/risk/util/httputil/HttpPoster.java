/*
 * Sends a JSON body by synchronous HTTP POST through the JDCN client and returns either the
 * response body or one of two marker strings. A caller has to compare the result against these
 * markers to tell a failure from a real body, and because the call blocks, it should not run on a
 * thread that must stay responsive.
 */
package com.selroza.risk.util.httputil;

import android.text.TextUtils;

import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpResponse;

/**
 * http 请求工具类
 * 
 * 
 */
public class HttpPoster {

    /**
     * 同步http post请求，返回服务端响应body
     * 
     * @param url
     * @param postData
     * @param connectTimeoutMills
     *            连接超时
     * @param readTimeoutMills
     *            读取超时
     * @return
     */
    public static String postJson(final String url, final String postData, final int connectTimeoutMills,
	    final int readTimeoutMills) {
	String ret = "ERR0R_FAIL_HTTP_EXCEPTION";

	try {
	    // A null postData throws at toString. The catch then returns the exception marker, not the
	    // parameter marker.
	    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(postData.toString())) {
		ret = "ERR0R_FAIL_ERROR_PARAM";
	    } else {

		JDCNHttpCaller.NetworkRequest networkRequest = new JDCNHttpCaller.NetworkRequest.Builder()
		        .setConnectionTimeout(connectTimeoutMills).setReadTimeout(readTimeoutMills).setWriteTimeout(0)
		        .addHeader("Connection", "Keep-Alive").addHeader("Accept", "application/json")
		        .addHeader("Content-type", "application/json;charset=utf-8").setIsPost()
		        .setPostContent(postData).setUrl(url).build();

		JDCNHttpResponse resp = JDCNHttpClient.getNetworkClient(17)
		        .startRequestSync(networkRequest);

		// Any status other than 200 leaves ret at its initial exception marker, so the caller gets
		// the same result as for a thrown error.
		if (200 == resp.code()) {
		    ret = resp.body();
		}
	    }

	} catch (Throwable th) {
	    ret = "ERR0R_FAIL_HTTP_EXCEPTION";
	}

	return ret;

    }
}
