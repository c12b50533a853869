/*
 * Records Apache HttpClient requests and responses onto a Transaction and passes the results to
 * the action reporter. updateTransactionWithRequest runs first. It resolves the host and URI, sets
 * the method and request identity, wraps any request body and stamps the start time.
 * updateTransactionWithResponse then copies the status, content type, remote address and
 * Content-Length onto the transaction. It also swaps the response entity for a counting wrapper
 * that reports once the body is read, or reports at once when there is no body. reportTransaction
 * is the shared exit used here and by the entity wrappers; it does nothing for a transaction that
 * already says it is complete.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.httpclient;

import android.text.TextUtils;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.network.ActionDataReporter;
import com.jd.sentry.performance.network.HttpLibType;
import com.jd.sentry.performance.network.setting.RequestIdentityResolver;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.requestparams.HttpGetParamExtractor;
import com.weltetia.wireless.libs.jdperformancesdk2.requestparams.HttpPostParamExtractor;
import com.weltetia.wireless.libs.jdperformancesdk2.model.HttpMethod;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionData;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.RequestLine;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.entity.HttpEntityWrapper;

public class HttpTransactionUtil {

    public static final String TAG = "e";

    /**
     * Only POST and GET requests go through the configured identity resolver, using the URL and
     * parameters taken by the matching extractor. Any other request type leaves the result null,
     * and so does any throwable along the way. In both cases the URI fallback below decides the
     * result. Null input returns null at once.
     */
    static String getRequestIdentity(HttpRequest input) {
        if (input == null) {
            return null;
        }
        String result = null;
        try {
            if (input instanceof HttpPost) {

                HttpPostParamExtractor extractor = new HttpPostParamExtractor();
                RequestIdentityResolver resolver = Sentry.getSentryConfig().getRequestIdentityResolver();
                URL url = extractor.resolveUrl((HttpPost) input);
                HashMap<String, String> params = extractor.getParams((HttpPost) input);

                result = resolver.generateRequestIdentity(url, params);
            } else if (input instanceof HttpGet) {
                HttpGetParamExtractor extractor = new HttpGetParamExtractor();
                RequestIdentityResolver resolver = Sentry.getSentryConfig().getRequestIdentityResolver();
                URL url = extractor.resolveUrl((HttpGet) input);
                HashMap<String, String> params = extractor.getParams((HttpGet) input);

                result = resolver.generateRequestIdentity(url, params);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.e(TAG,"HttpClient getRequestIdentity error.");
        }

        // Fallback for a null or empty identity: cut the request-line URI at '?' or, failing that,
        // at ';'. For example, "/api/list?page=2" gives "/api/list", "/a;sid=x" gives "/a", and
        // "/a" is kept whole. Because '?' is checked first, "/a;x?y" gives "/a;x".
        if (TextUtils.isEmpty(result)) {

            RequestLine requestLine = input.getRequestLine();

            if (requestLine != null) {

                String uri = requestLine.getUri();
                int index = uri.indexOf("?");
                if (index < 0) {
                    index = uri.indexOf(";");

                    if (index < 0) {
                        index = uri.length();
                    }
                }
                result = uri.substring(0, index);
            }
        }
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
            Log.d(TAG,"HttpClient getRequestIdentity : " + result);
        return result;
    }

    /**
     * 记录请求的信息到Transaction
     */
    public static HttpRequest updateTransactionWithRequest(final HttpRequest input, final HttpHost httpHost,
                                                           final Transaction transaction) {
        // The request is returned as the same object; only the transaction and, possibly, the
        // request entity are changed.
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
            Log.d(TAG,"updateTransactionState with request..");

        String host = null;
        // HttpClient request lines often carry only a path, such as "/v1/items". new URL rejects
        // that, which sends control to the HttpHost branch below.
        String url = input.getRequestLine().getUri();
        try {
            URL realURL = new URL(url);

            host = realURL.getHost();
        } catch (MalformedURLException e) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.w(TAG,"malformed url : " + url);

            if (httpHost != null) {
                String scheme = httpHost.getSchemeName();

                // The scheme is inferred only from ports 80 and 443. For any other port it stays
                // as HttpHost returned it and is formatted as is.
                if (TextUtils.isEmpty(scheme)) {
                    if (httpHost.getPort() == 80) {
                        scheme = "http";
                    } else if (httpHost.getPort() == 443) {
                        scheme = "https";
                    }
                }

                host = httpHost.getHostName(); // 非标准URL

                if (!TextUtils.isEmpty(host)) {
                    url = String.format("%s://%s", scheme, host) + url;

                    Log.w(TAG,"httpClient get URL from HttpHost : " + url);
                }
            }
        }

        // With no host the transaction is left untouched: no method, URI or start time is set, and
        // the request goes out unwrapped.
        if (TextUtils.isEmpty(host)) {
            return input;
        }

        transaction.setHost(host);

        // A Host header, when present, overrides the host taken from the URL or HttpHost; only the
        // first such header is used.
        final Header[] header = input.getHeaders("Host");
        if (header != null && header.length > 0) {
            transaction.setHost(header[0].getValue());
        }

        transaction.setLibType(HttpLibType.HttpClient);
        transaction.setUri(url);
        setTransactionMethod(transaction, input);
        transaction.setRequestIdentity(getRequestIdentity(input));
        // The body is wrapped after the identity is computed, so the extractors read the original
        // entity rather than the counting wrapper.
        wrapRequestEntity(transaction, input);
        // 记录开始时间
        transaction.setStartTime(System.currentTimeMillis());

        return input;
    }

    /**
     * 更新Transaction
     */
    public static HttpResponse updateTransactionWithResponse(Transaction transaction, HttpResponse response) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
        Log.d(TAG,"updateTransactionState with response.");
        try {
            //记录状态码
            transaction.setStatusCode(response.getStatusLine().getStatusCode());

            // Each header below is read by name, and only its first occurrence is used.
            final Header[] contentTypeHeaders = response.getHeaders("Content-Type");

            if (contentTypeHeaders != null && contentTypeHeaders.length > 0) {
                String contentType = contentTypeHeaders[0].getValue();
                if (contentType != null) {
                    // Only the media type is kept: "application/json; charset=utf-8" becomes
                    // "application/json".
                    String[] types = contentType.split(";");
                    contentType = types[0];

                }
                transaction.setContentType(contentType);
            }
            // record ip address
            final Header[] ipAddressHeaders = response.getHeaders("remoteAddress");

            if (ipAddressHeaders != null && ipAddressHeaders.length > 0) {
                String ipAddress = ipAddressHeaders[0].getValue();
                transaction.setRemoteAddress(ipAddress);
            }


            // record response payload length
            final Header[] contentLengthHeader = response.getHeaders("Content-Length");

            // If Content-Length does not parse, this block ends at the catch. The entity is not
            // wrapped and nothing is reported from here.
            try {
                if (contentLengthHeader != null && contentLengthHeader.length > 0) {
                    long contentLength = Long.parseLong(contentLengthHeader[0].getValue());
                    transaction.setResponseBytes(contentLength);

                    final HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        // An entity that is already an HttpEntityWrapper is replaced by
                        // ResponseEntityWrapper, which extends that class. Any other entity gets
                        // ResponseEntityImpl. Both report later, when the body is read or written.
                        if (entity instanceof HttpEntityWrapper) {
                            response.setEntity(new ResponseEntityWrapper(response, transaction, contentLength));
                        } else {
                            response.setEntity(new ResponseEntityImpl(response, transaction, contentLength));
                        }
                    } else {
                        // A response with no entity will never be read, so it is reported here
                        // straight away.
                        HttpTransactionUtil.reportTransaction(transaction, null);
                    }
                } else {
                    // When there is no Content-Length, -1 is passed, so the wrappers fall back to
                    // the bytes they actually count.
                    if (response.getEntity() == null) {
                        transaction.setResponseBytes(0);
                        HttpTransactionUtil.reportTransaction(transaction, null);
                    } else {

                        if (response.getEntity() instanceof HttpEntityWrapper) {
                            response.setEntity(new ResponseEntityWrapper(response, transaction, -1));
                        } else {
                            response.setEntity(new ResponseEntityImpl(response, transaction, -1));
                        }


                    }
                }
            } catch (NumberFormatException e) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.e(TAG,"Failed to parse content length: " + e.toString());
            }
        } catch (Exception e) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.e(TAG," java.lang.NoSuchMethodError: org.apache.http.HttpResponse.getHeaders" + e);
        }
        // On any exception the response is returned as it stands, possibly without a wrapped
        // entity.
        return response;
    }

    /**
     * 记录Transaction
     */
    public static void reportTransaction(Transaction transaction, Exception e) {
        // The entity wrappers may call this several times for one transaction, on success and
        // error paths. Once the transaction reports itself complete, every call is a no-op.
        if (!transaction.isComplete()) {
            try {
                // The exception is attached before the transaction data is fetched and before
                // hasError is checked.
                if (e != null) {
                    TransactionHelper.attachException(transaction, e);
                }
                TransactionData transactionData = transaction.getTransactionData();

                if (transactionData == null) {
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                        Log.e(TAG,
                                "HttpResponseEntityWrapperImpl transactionData is null!");

                } else {
                    // Transactions with an error go to reportException; all others go to report.
                    if (transaction.hasError()) {
                        //添加异常日志
                        ActionDataReporter.reportException(transactionData);
                    } else {
                        //添加事务日志
                        ActionDataReporter.report(transactionData);
                    }
                }
            } catch (Throwable throwable) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.d(TAG,"addTransactionAndErrorData", throwable);
            }
        }
    }

    public static void setTransactionMethod(final Transaction transaction, final HttpRequest input) {
        // Each Apache request class maps to its method. Any other HttpRequest implementation falls
        // back to GET.
        HttpMethod method;
        if (input instanceof HttpOptions) {
            method = HttpMethod.OPTIONS;
        } else if (input instanceof HttpGet) {
            method = HttpMethod.GET;
        } else if (input instanceof HttpHead) {
            method = HttpMethod.HEAD;
        } else if (input instanceof HttpPost) {
            method = HttpMethod.POST;
        } else if (input instanceof HttpPut) {
            method = HttpMethod.PUT;
        } else if (input instanceof HttpDelete) {
            method = HttpMethod.DELETE;
        } else if (input instanceof HttpTrace) {
            method = HttpMethod.TRACE;
        } else {
            method = HttpMethod.GET;
        }
        transaction.setMethod(method);
    }

    /**
     * 替换Request的EnclosingEntity
     */
    static void wrapRequestEntity(Transaction transaction, HttpRequest input) {
        // Only requests that can carry a body and have a non-null entity are wrapped; all other
        // requests are left as they are.
        if (input instanceof HttpEntityEnclosingRequest) {
            HttpEntityEnclosingRequest request = (HttpEntityEnclosingRequest) input;
            if (request.getEntity() != null) {
                request.setEntity(new RequestEntityWrapper(request.getEntity(), transaction));
            }
        }
    }

}
