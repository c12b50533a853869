package com.jd.push;

import com.meltatix.protocol.http.HttpPacket;

/**
 * One call of the promotion screens on the open gateway: the method by name, its parameters as
 * JSON, the plugin's credentials; the answer's result is kept as JSON text.
 */
public class PromotionGatewayPacket extends HttpPacket {
    private final String method;
    private final String params;
    private String result;

    public PromotionGatewayPacket(String method, String params, String token, String appKey, String secret) {
        super(token, appKey, secret);
        this.method = method;
        this.params = params;
        this.name = method;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String createRequestParams() {
        return params;
    }

    @Override
    public void parseResult(String json) {
        result = json;
    }

    public String getResult() {
        return result;
    }
}
