package jd.dd.log;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.color.ColorGatewayPost;

/**
 * Tells the server where an uploaded log file of the account lies (its url tail on the file
 * server), for the remote log command that asked for it.
 */
public class PostLogUrlRequest extends ColorGatewayPost {

    private final String mUrlTail;
    private final String mPin;

    public PostLogUrlRequest(String urlTail, String myPin) {
        super(myPin);
        mUrlTail = urlTail;
        mPin = myPin;
    }

    @Override
    protected String getFunctionId() {
        return "ddUploadLogUrl";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pin", mPin);
        params.put("appId", ConfigCenter.getClientApp());
        params.put("clientType", "android");
        params.put("url", mUrlTail);
        return params;
    }
}
