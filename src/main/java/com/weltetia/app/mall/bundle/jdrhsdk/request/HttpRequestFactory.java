/*
 * Builds the network configuration for a prepared HttpRequest2. It creates a DefaultRequestConfig,
 * attaches a JSON response handler bound to the same request, and copies the request's body, id
 * and headers into the config. It reads the params and headers that RequestUtils.prepareRequest
 * fills in, so it belongs after that step.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.request;

import org.json.JSONObject;

import com.weltetia.app.mall.bundle.jdrhsdk.network.DefaultRequestConfig;
import com.weltetia.app.mall.bundle.jdrhsdk.network.RequestConfig;
import response.ApiResponse2;
import response.ResponseCallback;

public class HttpRequestFactory {

    public RequestConfig newRequestListener(ButtonColorOverride engine, HttpRequest2 request, String responseType) {

        // The first argument is 1 for GET and 0 otherwise.
        DefaultRequestConfig config = new DefaultRequestConfig(
                request.isGet() ? 1 : 0,
                responseType,
                null,
                null);
        // createHandler is public and overridable, so a subclass can supply another handler while
        // keeping the same binding steps.
        ResponseCallback callback = createHandler(engine, request, config);
        bindHandler(request, responseType, config, callback);
        return config;
    }

    public ResponseCallback createHandler(ButtonColorOverride engine, HttpRequest2 request, RequestConfig config) {
        return new JsonRequestHandler(engine, request, config);
    }

    public <T> void bindHandler(HttpRequest2 request, String responseType, RequestConfig<T> config, ResponseCallback callback) {
        config.setCallback(callback);
        // For non-GET requests this is an empty map, since buildRequestBody only fills it for GET.
        config.setBody(request.buildRequestBody());
        config.setRequestId(request.getRequestId());
        config.setHeaders(request.getHeaders());
    }


    /**
     * Stores the raw JSON and headers on the output before converting it, so that if
     * IconSizeProvider.parseResult throws, AbstractRequestHandler can still read the server's code
     * and msg from the output.
     */
    public static class JsonRequestHandler extends AbstractRequestHandler<JSONObject> {

        public JsonRequestHandler(ButtonColorOverride engine, HttpRequest2 request, RequestConfig<JSONObject> callback) {
            super(engine, request, callback);
        }

        @Override
        protected void parseResponse(NutButtonColors output, ApiResponse2<JSONObject> rsp) throws CookieReporter {
            JSONObject result = rsp.getData();
            output.setJson(result);
            output.setHeaders(rsp.getHeaders());
            output.setData(IconSizeProvider.parseResult(result, request.getFunctionId()));
        }
    }
}
