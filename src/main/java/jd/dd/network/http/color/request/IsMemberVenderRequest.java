/*
 * Asks the shared "ddMarketingColorApi" function, with "uri" set to checkShopMemberAndDedicate,
 * whether the current vendor offers membership and dedicated service. The body carries only a
 * timestamp, the source, the uri and, when a waiter is present, its vendor id. No customer pin and
 * no waiterPin are sent. parseData stores the reply in mData, and onFinished reports a VIP-service
 * monitoring event without a customer pin.
 */
package jd.dd.network.http.color.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 是否是入会专卖、专属客服
 */
public class IsMemberVenderRequest extends ColorGatewayPost {
    private final String myPin;
    /**
     * Filled by parseData, and null until then or when the data string is null or empty.
     */
    public Response mData;

    public IsMemberVenderRequest(String myPin) {
        // The pin identifies the user to the base request, but unlike the invitation requests it
        // is not repeated in the body.
        super(myPin);
        this.myPin = myPin;
    }

    @Override
    protected void onFinished(@NonNull ColorGatewayPost colorGatewayPost) {
        super.onFinished(colorGatewayPost);
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createVipService(baseMonitor())
                    .eventName("checkShopMemberAndDedicate")
                    .build();
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, @Nullable String data) throws Exception {
        mData = getGson().fromJson(data, Response.class);
    }

    @Nullable
    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> postData = new HashMap<>();

        // Each call to postParams stamps the current time in milliseconds.
        postData.put("ddimRequestTimestamp", System.currentTimeMillis());
        postData.put("reqSrc", "app");
        postData.put("uri", "checkShopMemberAndDedicate");

        Waiter waiter = getWaiter();
        // If getWaiter returns null, the request goes out without venderId, so the check then
        // carries no vendor identity at all.
        if (waiter != null) {
            postData.put("venderId", waiter.getMallId());
        }

        return postData;
    }

    @NonNull
    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }

    /**
     * Reply envelope with a string code and message, plus the Info flags under data.
     */
    public static class Response implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("data")
        public Info data;
    }

    /**
     * The booleans default to false and dedicateWaiterNum defaults to 0 when the keys are missing,
     * so an absent field reads the same as a negative answer.
     */
    public static class Info implements Serializable {
        @Expose
        @SerializedName("isMemberShipVender")
        public boolean isMemberShipVender;
        @Expose
        @SerializedName("isDedicateVender")
        public boolean isDedicateVender;
        @Expose
        @SerializedName("dedicateWaiterNum")
        public int dedicateWaiterNum;
    }
}
