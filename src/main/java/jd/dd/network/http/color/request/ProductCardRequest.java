/*
 * Loads a product card for one product id. It goes through the generic ddSoaRequest function, and
 * the real operation is named by the ptype parameter. postParams sends the client app, the pin and
 * its aid token along with the pid. parseResponse takes over parsing of the whole response body
 * and copies code, msg and result into this request's fields. isOpenRisk returns true for this
 * request.
 */
package jd.dd.network.http.color.request;

import android.app.Activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.entities.IepProduct;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * ptype = "product.getProduct2"
 */
public class ProductCardRequest extends ColorGatewayPost {

    private final String myPin;
    private final long pid;

    /**
     * mResult and errMsg are public fields that callers read after the call. Both come from the
     * payload in parseResponse.
     */
    public IepProduct mResult;
    public String errMsg;

    public ProductCardRequest(Activity activity, String myPin, long pid) {
        super(activity, myPin);

        this.myPin = myPin;
        this.pid = pid;
    }


    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            KfBizMonitor
                    .bizEvent(KfBizMonitorParamsFactory
                            .createProductCard(baseMonitor())
                            .skuId(String.valueOf(pid))
                            .eventName("getProductInfo")
                            .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String data, ColorResponsePojo pojo) throws Exception {
        // The whole body is parsed here, not just a data section, because code, msg and result all
        // sit at the top level of this reply.
        ResponsePojo response = BaseGson.instance().gson().fromJson(data, ResponsePojo.class);
        if (response == null) {
            throw new Exception("data response is null.");
        }
        // Overwrites the inherited code and msg with the values from the reply, and errMsg mirrors
        // msg for callers.
        this.code = response.code;
        this.mResult = response.result;
        this.errMsg = response.msg;
        this.msg = response.msg;
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ConfigCenter.getClientApp(myPin));
        params.put("ptype", "product.getProduct2");
        // The _token_ value is the aid that WaiterManager has for this pin.
        params.put("_token_", WaiterManager.getInstance().getAidByPin(myPin));
        params.put("_pin_", myPin);
        params.put("clientType", "android");
        // pid is put in the map as a long rather than as text.
        params.put("pid", pid);
        return params;
    }

    @Override
    public String getFunctionId() {
        return "ddSoaRequest";
    }

    @Override
    protected boolean isOpenRisk() {
        return true;
    }

    /**
     * The fields match the top-level reply, with result holding the product.
     */
    private static class ResponsePojo implements Serializable {
        @SerializedName("code")
        @Expose
        private int code;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("result")
        @Expose
        private IepProduct result;
    }
}
