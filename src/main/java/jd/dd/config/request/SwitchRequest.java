package jd.dd.config.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.platform.broadcast.BCLocaLightweight;

/**
 * Fetches the account's client switches from the color gateway and hands them on as a local
 * broadcast (the account's pin and app, and the switches).
 */
public class SwitchRequest extends ColorGatewayPost {

    private final String mPin;
    private SwitchPojo.BodyBean mData;

    public SwitchRequest(String pin) {
        super(pin);
        mPin = pin;
    }

    public void request() {
        execute();
    }

    @Override
    protected String getFunctionId() {
        return "ddGetClientSwitch";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pin", mPin);
        params.put("appId", ConfigCenter.getClientApp(mPin));
        params.put("clientType", "android");
        return params;
    }

    @Override
    protected void parseData(int code, String msg, String dataJson) throws Exception {
        mData = getGson().fromJson(dataJson, SwitchPojo.BodyBean.class);
    }

    @Override
    protected void onFinished(ColorGatewayPost gatewayPost) {
        super.onFinished(gatewayPost);
        if (mData != null) {
            BCLocaLightweight.notifySwitchRequestResult(mPin, ConfigCenter.getClientApp(mPin), mData);
        }
    }
}
