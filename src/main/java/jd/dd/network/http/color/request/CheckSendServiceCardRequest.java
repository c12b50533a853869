/*
 * Asks the gateway whether a service card may be sent to one customer of the current waiter's
 * shop. setParams supplies the customer before the parameters are built, and the customer is
 * DES-encoded with the encryptNew flag set. parseResponse reads the whole response text, not just
 * a data field, and keeps only its integer result. Callers compare that result with OPEN.
 * onFinished reports a monitoring event.
 */
package jd.dd.network.http.color.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 查询是否可以发送服务卡片
 */
public class CheckSendServiceCardRequest extends ColorGatewayPost {
    /**
     * Value of getResult that means the master switch is open and a card may be sent.
     */
    public final static int OPEN = 1;//总开关打开

    public CheckSendServiceCardRequest(String waiter) {
        super(waiter);
    }

    @Override
    protected String getFunctionId() {
        return "checkSendServiceCard";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        // If encoding fails, the error is logged and the customer key is left out, while the other
        // parameters are still sent.
        try {
            params.put("customer", DESUtils.encode(customer, "YOUR_DES_KEY"));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        Waiter waiter = getWaiter();
        // venderId is left out when there is no current waiter.
        if (waiter != null) {
            params.put("venderId", waiter.getMallId());
        }
        params.put("authType", 4);
        params.put("encryptNew", true);
        return params;
    }

    public void setParams(String customer) {
        this.customer = customer;
    }

    private String customer;

    public int getResult() {
        return mResult;
    }

    /**
     * Stays 0 until a response is parsed, and 0 does not equal OPEN.
     */
    private int mResult;

    /**
     * response example
     *                "{ \n" +
     *                 "    \"code\": 0,\n" +
     *                 "    \"message\": \"success\",\n" +
     *                 "    \"result\": 1\n" +
     *                 "}"
     * **/
    private static class Response implements Serializable {

        @Expose
        @SerializedName("code")
        public int code;

        @Expose
        @SerializedName("message")
        public String message;

        @Expose
        @SerializedName("result")
        public int result;
    }

    @Override
    protected void parseResponse(String responseContent, ColorResponsePojo cp) throws Exception{
        // The code and message fields are parsed but not checked; only result is kept, so a failed
        // call with no result field yields 0.
        Response response = getGson().fromJson(responseContent, Response.class);
        if (response == null) {
            throw new Exception("data response is null.");
        }
        mResult = response.result;
    }

    @Override
    protected void onFinished(ColorGatewayPost httpRequest) {
        super.onFinished(httpRequest);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createBuilding(baseMonitor())
                    .eventName("checkSendServiceCard")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
