/*
 * Sends a generic invoke call (function id ddCommonGenericInvoke) whose whole JSON body is the
 * CBData set through setParams. parseResponse takes the result code from subCode and picks an
 * error message, and isSuccess and getErrorMsg expose them. onFinished logs a delivery monitoring
 * event.
 */
package jd.dd.network.http.color.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.entities.RecommendWordOperateData;
import jd.dd.waiter.util.LogUtils;

public class RecommendWordOperateRequest extends ColorGatewayPost {
    private RecommendWordOperateData.CBData cbData;
    /**
     * Copied from subCode, not code; it stays 0 before parsing, so isSuccess reads true until a
     * response says otherwise.
     */
    private int mResultCode;
    private String mErrorMsg;

    public RecommendWordOperateRequest(Context context, String myPin) {
        super(myPin);
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public boolean isSuccess() {
        return mResultCode == 0;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory
                    .createDelivery(baseMonitor())
                    .eventName("ddCommonGenericInvoke")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String data, ColorResponsePojo colorResponse) throws Exception {
        ResponsePojo response = BaseGson.instance().gson().fromJson(data, ResponsePojo.class);
        mResultCode = response.subCode;
        // The body's msg wins over the top-level msg whenever a body object is present, even if
        // that inner msg is null.
        if (response.body != null) {
            mErrorMsg = response.body.msg;
        } else {
            mErrorMsg = response.msg;
        }
    }

    @Override
    protected String postParamsJson() {
        try {
            // Gson writes a null cbData as the text null; if serialization throws, an empty string
            // is sent instead.
            return getGson().toJson(cbData);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return "";
    }

    public void setParams(RecommendWordOperateData.CBData params) {
        cbData = params;
    }

    @Override
    protected String getFunctionId() {
        return "ddCommonGenericInvoke";
    }

    @Override
    protected Map<String, Object> postParams() {
        // No key-value parameters; the payload is described only by postParamsJson.
        return null;
    }

    /**
     * Local view of the gateway reply, used only by parseResponse; code is read but not consulted.
     */
    private static class ResponsePojo implements Serializable {
        @Expose
        @SerializedName("code")
        private int code;

        @Expose
        @SerializedName("msg")
        private String msg;

        @Expose
        @SerializedName("body")
        private Body body;

        @Expose
        @SerializedName("subCode")
        private int subCode;
    }

    private static class Body implements Serializable {
        @Expose
        @SerializedName("code")
        private int code;

        @Expose
        @SerializedName("msg")
        private String msg;
    }
}
