/*
 * Asks the supportMicroTransfer function whether small password-free transfers are available
 * between the waiter pin and a customer set through setParams. postParams sends authType 4, the
 * waiter pin, the customer encoded with DESUtils, and encryptNew set to true. parseData accepts
 * the reply only when its business code is 0, then stores the boolean data in mResult, which
 * getResult returns. The success code for this request is overridden to 200.
 */
package jd.dd.network.http.color.request;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 当前的pin是否支持小额免密转账能力
 */
public class SupportMicroPayRequest extends ColorGatewayPost {

    private final String waiter;
    private String customer;
    /**
     * False until a reply with code 0 is parsed; after that it equals the reply's data value.
     */
    private boolean mResult;

    // 启用状态 1：启用
    public static final int OPEN = 1;

    public boolean getResult() {
        return mResult;
    }

    public SupportMicroPayRequest(String userPin) {
        super(userPin);
        waiter = userPin;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createMicroPayment(baseMonitor())
                    .eventName("supportMicroTransfer")
                    .build()
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        Response r = getGson().fromJson(result, Response.class);
        if (r == null) {
            // A null reply and a non-zero code both throw, and mResult keeps its previous value;
            // for code 5 with msg x, the message is "data response code: 5, msg: x".
            throw new Exception("data response is null.");
        }
        if (r.code != 0) {
            throw new Exception("data response code: " + r.code + ", msg: " + r.message);
        }
        mResult = r.data;

    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("authType", 4);
        map.put("waiter", waiter);
        try {
            // This local shadows the field, which is why the plain value is read as this.customer.
            String customer;
            // The customer is DES-encoded only on API level 26 (Android O) or higher; on older
            // devices an empty string is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                customer = DESUtils.encode(this.customer, "DES_KEY_PLACEHOLDER");
            } else {
                customer = "";
            }
            // If encoding throws, the customer key is left out of the body entirely.
            map.put("customer", customer);
        } catch (Exception e) {
        }
        map.put("encryptNew", true);

        return map;
    }

    @Override
    protected int netSucceedCode() {
        return 200;
    }

    @Override
    protected String getFunctionId() {
        return "supportMicroTransfer";
    }

    public void setParams(String customer) {
        this.customer = customer;
    }

    /**
     * The reply envelope: code 0 means success, msg explains errors, and data holds the capability
     * flag.
     */
    private static class Response implements Serializable {
        //业务code
        @Expose
        @SerializedName("code")
        public int code;
        //业务返回信息
        @Expose
        @SerializedName("msg")
        public String message;

        @Expose
        @SerializedName("data")
        public boolean data;
    }
}
