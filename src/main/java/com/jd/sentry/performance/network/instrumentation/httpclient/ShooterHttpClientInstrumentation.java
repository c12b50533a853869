/*
 * Replaces each Apache HttpClient execute overload with a static method that records the exchange
 * in a new Transaction created for that call. Each method passes the request through
 * HttpClientHelper.wrapRequest together with the transaction. The handler overloads also wrap the
 * caller's ResponseHandler with the same transaction, so the result is recorded while the handler
 * runs. The overloads without a handler pass the returned HttpResponse through
 * HttpClientHelper.recordResponse. On an IOException the error is recorded on that transaction,
 * the stack trace printed and the same exception rethrown, so callers see the original failure.
 */
package com.jd.sentry.performance.network.instrumentation.httpclient;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.data.Transaction;
import com.weltetia.wireless.libs.jdperformancesdk2.httpclient.HttpClientHelper;
import com.weltetia.wireless.libs.jdperformancesdk2.httpclient.ResponseHandlerWrapper;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public class ShooterHttpClientInstrumentation {
    private static final String TAG = ShooterHttpClientInstrumentation.class.getSimpleName();

    /**
     * Delegates to ResponseHandlerWrapper so the handler's outcome is tied to the transaction of
     * the calling overload; that overload must pass the same Transaction instance to both
     * wrapRequest and this method.
     */
    private static <T> ResponseHandler<? extends T> wrap(ResponseHandler<? extends T> responseHandler,Transaction httpData){
        return ResponseHandlerWrapper.wrap(responseHandler,httpData);
    }
     
    public static <T> T execute(HttpClient httpclient, HttpHost target, HttpRequest request,ResponseHandler<? extends T> responseHandler) throws IOException {
    	// The debug line is written only when both the global and the network log switches are on.
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpClient, HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler)");
    	}
        // The transaction is a local, so concurrent calls never share one record.
        final Transaction data = new Transaction();
        Object result = null;
        try {
            // The target host goes to both the client and wrapRequest, so the recorded request and
            // the request actually sent name the same host.
            result = httpclient.execute(target, HttpClientHelper.wrapRequest(request, target, data),wrap(responseHandler, data));
        } catch (IOException e) {
            // The error is recorded before the rethrow, so a failed exchange still leaves a
            // record; the caller receives the very same IOException instance.
            HttpClientHelper.recordError(data, e);
            e.printStackTrace();
            throw e;
        }
        // The value comes from the wrapped handler, which produces the caller's handler result, so
        // the cast restores the type T the caller asked for.
        return (T) result;
    }
    
    /**
     * Same flow as the three-argument handler overload; the HttpContext is forwarded to the client
     * unchanged.
     */
    public static <T> T execute(HttpClient httpclient, HttpHost target, HttpRequest request,ResponseHandler<? extends T> responseHandler,HttpContext context) throws IOException {
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpclient, HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context)");}
        final Transaction data = new Transaction();
        Object result = null;
        try {
            result = httpclient.execute(target, HttpClientHelper.wrapRequest(request, target, data),wrap(responseHandler, data),context);
        } catch (IOException e) {
            HttpClientHelper.recordError(data, e);
            e.printStackTrace();
            throw e;
        }
        return (T) result;
    }
    
    /**
     * There is no separate host in this overload, so wrapRequest receives null as the target and
     * the host is carried only by the request's URI.
     */
    public static <T> T execute(HttpClient httpClient, HttpUriRequest request,ResponseHandler<T> responseHandler) throws IOException {
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpClient, HttpUriRequest request, ResponseHandler<T> responseHandler)");}
        final Transaction data = new Transaction();
        Object result = null;
        try {
            // The wrapped request is cast back to HttpUriRequest because this client overload
            // accepts only that type; if the wrapper were some other kind of request, the
            // ClassCastException would escape without reaching recordError.
            result = httpClient.execute((HttpUriRequest) HttpClientHelper.wrapRequest(request, null, data),wrap(responseHandler, data));
        } catch (IOException e) {
            HttpClientHelper.recordError(data, e);
            e.printStackTrace();
            throw e;
        }
        return (T) result;
    }
    
    /**
     * Same as the previous overload, with the HttpContext forwarded to the client.
     */
    public static <T> T execute(HttpClient httpClient, HttpUriRequest request,ResponseHandler<T> responseHandler,HttpContext httpContext) throws IOException {
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpClient, HttpUriRequest request, ResponseHandler<T> responseHandler, HttpContext context");}
        final Transaction data = new Transaction();
        Object result = null;
        try {
            result = httpClient.execute((HttpUriRequest) HttpClientHelper.wrapRequest(request, null, data),wrap(responseHandler, data),httpContext);
        } catch (IOException e) {
            HttpClientHelper.recordError(data, e);
            e.printStackTrace();
            throw e;
        }
        return (T) result;
    }
    
    /**
     * Overloads without a handler get the raw HttpResponse back and complete the record afterwards
     * in recordResponse.
     */
    public static HttpResponse  execute(HttpClient httpClient, HttpHost target, HttpRequest request) throws IOException {
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpClient, HttpHost target, HttpRequest request)");}
        HttpResponse result = null;
        final Transaction httpData = new Transaction();
        try {
            result = httpClient.execute(target, HttpClientHelper.wrapRequest(request, target, httpData));
        } catch (IOException e) {
            HttpClientHelper.recordError(httpData, e);
            e.printStackTrace();
            throw e;
        }
        // Reached only after a normal return; the caller receives whatever recordResponse returns,
        // not the client's response object directly.
        return HttpClientHelper.recordResponse(httpData, result);
    }
    
    /**
     * Host-plus-context variant; the context is passed through unchanged.
     */
    public static HttpResponse execute(HttpClient httpClient, HttpHost target, HttpRequest request ,HttpContext httpContext) throws IOException {
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpClient, HttpHost target, HttpRequest request, HttpContext context)");}
        HttpResponse result = null;
        final Transaction httpData = new Transaction();
        try {
            result = httpClient.execute(target, HttpClientHelper.wrapRequest(request, target, httpData), httpContext);
        } catch (IOException e) {
            HttpClientHelper.recordError(httpData, e);
            e.printStackTrace();
            throw e;
        }
        return HttpClientHelper.recordResponse(httpData, result);
    }
    
    /**
     * URI-only variant: the target is null, as in the handler overloads above.
     */
    public static HttpResponse execute(HttpClient httpClient,HttpUriRequest request) throws IOException {
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpClient, HttpUriRequest request)");}
        HttpResponse result = null;
        final Transaction httpData = new Transaction();
        try {
            result = httpClient.execute((HttpUriRequest) HttpClientHelper.wrapRequest(request, null, httpData));
        } catch (IOException e) {
            HttpClientHelper.recordError(httpData, e);
            e.printStackTrace();
            throw e;
        }
        return HttpClientHelper.recordResponse(httpData, result);
    }
    
    /**
     * URI-plus-context variant; it follows the same cast and record steps as the overload above.
     */
    public static HttpResponse execute(HttpClient httpClient,HttpUriRequest request, HttpContext httpContext) throws IOException {
    	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
    		Log.d(TAG, "start intrument execute(HttpClient httpClient, HttpUriRequest request, HttpContext context)");}
        HttpResponse result = null;
        final Transaction httpData = new Transaction();
        try {
            result = httpClient.execute((HttpUriRequest) HttpClientHelper.wrapRequest(request, null, httpData),httpContext);
        } catch (IOException e) {
            HttpClientHelper.recordError(httpData, e);
            e.printStackTrace();
            throw e;
        }
        return HttpClientHelper.recordResponse(httpData,result);
    }
}
