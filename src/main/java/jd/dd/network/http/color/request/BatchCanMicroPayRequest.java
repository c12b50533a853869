/*
 * Asks the gateway which of several orders allow a micro transfer to one customer. It returns a
 * map of booleans from the response. setParams must supply the order ids and the customer before
 * the request builds its parameters. The customer is DES-encoded and flagged with encryptNew.
 * parseData keeps the data map only when the embedded code is zero, and onFinished reports a
 * micro-payment monitoring event.
 */
package jd.dd.network.http.color.request;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class BatchCanMicroPayRequest extends ColorGatewayPost {
    private final String waiter;
    private List<Long> orderIds;
    private String customer;

    public BatchCanMicroPayRequest(String waiter) {
        super(waiter);
        this.waiter = waiter;
    }

    @Override
    protected String getFunctionId() {
        return "batchCanMicroTransfer";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("authType", 4);
        params.put("orderIds", orderIds);
        params.put("waiter", waiter);
        // Outcomes: below Android O (API 26) the customer is sent as an empty string. If encoding
        // throws, the put is skipped, so the customer key is absent from the request.
        String enCustomer = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enCustomer = DESUtils.encode(customer, "YOUR_DES_KEY");
            }
            params.put("customer", enCustomer);
        } catch (Exception e) {
        }
        params.put("encryptNew", true);
        return params;
    }

    public void setParams(List<Long> orderIds, String customer) {
        this.orderIds = orderIds;
        this.customer = customer;
    }

    public Map<String, Boolean> getResult() {
        return mResult;
    }

    /**
     * Shape of the JSON in the data field: a code, a message, and a map of booleans.
     */
    private static class Response implements Serializable {

        @Expose
        @SerializedName("code")
        public int code;

        @Expose
        @SerializedName("message")
        public String message;

        @Expose
        @SerializedName("data")
        public Map<String, Boolean> data;
    }

    @Override
    protected void parseData(int resultCode, String msg, String data) throws Exception {
        Response response = getGson().fromJson(data, Response.class);
        if (response == null) {
            throw new Exception("data response is null.");
        }
        // Only code 0 fills mResult; any other code throws with the server message, and mResult
        // keeps its previous value.
        if (0 == response.code) {
            mResult = response.data;
        } else {
            throw new Exception("data response code: " + response.code + ", msg: " + response.message);
        }
    }

    @Override
    protected int netSucceedCode() {
        return 200;
    }

    @Override
    protected void onFinished(ColorGatewayPost httpRequest) {
        super.onFinished(httpRequest);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createMicroPayment(baseMonitor())
                    .eventName("batchCanMicroTransfer")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Null until a response with code 0 has been parsed; getResult returns it as is.
     */
    private Map<String, Boolean> mResult;
}
