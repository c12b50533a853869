/*
 * Turns the network layer's callbacks for one HttpRequest2 into results delivered to that request.
 * On success, a subclass parses the raw response into a NutButtonColors, which then goes to the
 * request's response listener. Transport errors and parse failures are both wrapped in a
 * CookieReporter and sent to the request's error listener. The handler keeps the request it was
 * built with, so each outcome reaches only the listeners that were registered on that request
 * through addListener.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.request;

import com.weltetia.app.mall.bundle.jdrhsdk.exception.ApiException2;
import com.weltetia.app.mall.bundle.jdrhsdk.network.RequestConfig;
import com.weltetia.app.mall.bundle.jdrhsdk.util.Logger2;
import response.ApiResponse2;
import response.ResponseCallback;

public abstract class AbstractRequestHandler<T> implements ResponseCallback<T> {

    public static final String TAG = "m";

    protected RequestConfig<T> callback;
    protected ButtonColorOverride engine;
    protected HttpRequest2 request;

    /**
     * onCancel forwards to request.cancel only while this is false.
     */
    protected boolean cancelled = false;

    public AbstractRequestHandler(ButtonColorOverride engine, HttpRequest2 request, RequestConfig<T> callback) {
        this.engine = engine;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (!cancelled) {
            request.cancel();
        }
    }

    @Override
    public void onError(ApiException2 error) {
        // Every transport error gets code 4 and a fixed message, whatever the exception carried,
        // and then takes the same handleError path as a parse failure.
        CookieReporter cookieReporter = new CookieReporter(error);
        cookieReporter.setCode(4);
        cookieReporter.setMessage("网络异常，请刷新重试！");
        handleError(cookieReporter);
    }

    @Override
    public void onSuccess(ApiResponse2<T> rsp) {
        if (Logger2.debugEnabled) {
            Logger2.logInfo(TAG, "isCache:" + rsp.isCache());
        }
        // Output is created and given its URL before parsing, so that if parsing throws, the
        // partly filled output and any JSON it already holds can still be attached to the error.
        NutButtonColors output = new NutButtonColors(null);
        output.setUrl(rsp.getUrl());
        try {
            parseResponse(output, rsp);
        } catch (Exception e) {
            CookieReporter error = null;
            // A CookieReporter thrown by parseResponse is reused so that its own fields are kept;
            // any other exception is wrapped in a new one.
            if ((e instanceof CookieReporter)) {
                error = (CookieReporter) e;
            } else {
                error = new CookieReporter(e);
            }
            error.setResponse(output);
            error.setHeaders(output.getHeaders());
            // If parsing got as far as storing the JSON, the server's "code" and "msg" replace the
            // error's values; optInt gives 0 and optString gives "" when a key is absent.
            if (null != output.getJson()) {
                error.setCode(output.getJson().optInt("code"));
                error.setMessage(output.getJson().optString("msg"));
            }
            handleError(error);
            return;
        }

        // Reached only when parseResponse returned without throwing.
        request.deliverResponse(output);
    }

    /**
     * Subclasses fill output from rsp; throwing here sends the error path in onSuccess instead of
     * a delivered response.
     */
    protected abstract void parseResponse(NutButtonColors output, ApiResponse2<T> rsp) throws CookieReporter;

    /**
     * Logs the error and its URL only in debug mode, but always passes the error to
     * request.deliverError.
     */
    protected void handleError(CookieReporter error) {
        if (Logger2.debugEnabled) {
            Logger2.logError(TAG, "id:" + request.getRequestId() + "- handlerError -->> " +
                    error.toString());
            if (error.getException() instanceof ApiException2) {
                Logger2.logError(TAG, "id:" + request.getRequestId() + "- URL:" + ((ApiException2) error.getException()).getUrl());
            }

            error.printStackTrace();
        }
        request.deliverError(error);

    }
}
