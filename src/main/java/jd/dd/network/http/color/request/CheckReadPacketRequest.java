/*
 * Checks with the gateway how a payment or red-packet action should be handled for the current
 * waiter. It sends the waiter's pin, app id, vender, aid and client type. The data field is parsed
 * straight into a Result of a numeric result and tips, which getResult returns. onFinished reports
 * a red-packet monitoring event on the chatting page.
 */
package jd.dd.network.http.color.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class CheckReadPacketRequest extends ColorGatewayPost {

    public CheckReadPacketRequest(String waiter) {
        super(waiter);
    }

    @Override
    protected String getFunctionId() {
        return "ddCheckPaymentHandle";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        Waiter waiter = getWaiter();
        // With no current waiter the parameter map is sent empty.
        if (waiter != null) {
            params.put("pin", waiter.getMyPin());
            // The app id comes from the pin-less ConfigCenter.getClientApp overload.
            params.put("appId", ConfigCenter.getClientApp());
            params.put("venderId", waiter.getMallId());
            params.put("aid", waiter.getAid());
            params.put("clientType", "android");
        }
        return params;
    }

    public Result getResult() {
        return mResult;
    }

    private Result mResult;

    @Override
    protected void parseData(int resultCode, String msg, String data) throws Exception {
        // No code check is made; whatever the data JSON holds becomes the result.
        mResult = BaseGson.instance().gson().fromJson(data, Result.class);
    }

    @Override
    protected void onFinished(ColorGatewayPost httpRequest) {
        super.onFinished(httpRequest);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createRedPacket(baseMonitor())
                    .eventName("ddCheckPaymentHandle")
                    .pageName("chatting")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static class Result implements Serializable {
        /**
         * Gson keeps this initial -1 when the JSON has no result field, so -1 marks a missing
         * value.
         */
        @Expose
        @SerializedName("result")
        public int result = -1;
        @Expose
        @SerializedName("tips")
        public String tips;


    }
}
