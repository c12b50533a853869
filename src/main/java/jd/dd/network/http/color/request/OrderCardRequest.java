/*
 * Fetches one order's details for a customer through the generic "ddSoaRequest" gateway function,
 * where the body's dataType and action values pick the order-detail service. The constructor fixes
 * the waiter pin, customer pin and order id. postParams adds the client app id and the waiter's
 * aid as a token. parseResponse overrides the usual parsing and reads the whole raw response into
 * a private envelope, copying code and message onto the request and the order into mResult.
 * onFinished reports an order monitoring event for the chatting page, and isOpenRisk returns true
 * for this request.
 */
package jd.dd.network.http.color.request;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public class OrderCardRequest extends ColorGatewayPost {

    private final String customPin;
    private final String orderId;
    private final String myPin;
    /**
     * Null until parseResponse succeeds, and also null when the envelope has no result.
     */
    public IepCustomerOrder mResult;
    /**
     * Holds the same value as the inherited msg field, set together in parseResponse.
     */
    public String errMsg;
    private Context context;

    public OrderCardRequest(Activity activity,String myPin, String customPin, String orderId) {
        super(activity, myPin);
        this.myPin = myPin;
        this.customPin = customPin;
        this.orderId = orderId;
        this.context = activity;
    }

    @Override
    protected void onFinished(@NonNull ColorGatewayPost colorGatewayPost) {
        super.onFinished(colorGatewayPost);

        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createOrder(baseMonitor())
                    .orderId(orderId)
                    .customerPin(customPin)
                    .eventName("getOrderInfo")
                    .pageName("chatting")
                    .build();
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    public void parseResponse(String response, ColorResponsePojo pojo) throws Exception {
        // The full response string is parsed with the shared BaseGson instance rather than through
        // getGson, because this override replaces the base parsing step.
        ResponsePojo responsePojo = BaseGson.instance().gson().fromJson(response, ResponsePojo.class);
        if (responsePojo == null) {
            // A null envelope, which Gson returns for null or empty input, is turned into an
            // exception so that it is not treated as a successful empty reply.
            throw new Exception("data response is null.");
        }
        // The code and msg values from the envelope are written into the inherited fields, because
        // this override bypasses the base parsing that would otherwise set them.
        code = responsePojo.code;
        mResult = responsePojo.result;
        errMsg = responsePojo.msg;
        this.msg = responsePojo.msg;
    }

    @Nullable
    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> postData = new HashMap<>();

        // All keys are put inside one try block. If ConfigCenter or WaiterManager throws, the keys
        // after the failing call are skipped, and a partial map is returned after logging.
        try {
            postData.put("appId", ConfigCenter.getClientApp(myPin));
            postData.put("_pin_", myPin);
            // The waiter's aid, looked up by pin, is sent as the token.
            postData.put("_token_", WaiterManager.getInstance().getAidByPin(myPin));
            postData.put("clientType", "android");
            postData.put("dataType", "order");
            postData.put("action", "getOrderDetail");
            postData.put("pin", customPin);
            postData.put("orderId", orderId);
            // Sent as the string "true", not a boolean.
            postData.put("fullImagePath", "true");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return postData;
    }

    @Override
    @NonNull
    public String getFunctionId() {
        return "ddSoaRequest";
    }

    @Override
    protected boolean isOpenRisk() {
        return true;
    }

    /**
     * Private envelope matching the raw response. The code is an int here, unlike the string codes
     * in the marketing replies.
     */
    private static class ResponsePojo implements Serializable {
        @Expose
        @SerializedName(value = "code")
        private int code;
        @Expose
        @SerializedName(value = "msg")
        private String msg;
        @Expose
        @SerializedName(value = "result")
        private IepCustomerOrder result;
    }

}
