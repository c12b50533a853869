/*
 * Posts the waiter, customer, vendor and two status values to the color gateway function
 * checkVideoWaiterThreshold and keeps the parsed answer for callers. The constructor fixes every
 * request field, selects POST and applies the header encryption step for the pin. postParams sends
 * those fields. parseData fills the result code, pass flag, tip list and, for the new version
 * only, the toast text. onFinished reports a monitor event, and callers read the getters once
 * parsing has run.
 */
package jd.dd.network.http.color.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jd.dd.encrypt.color.EncryptTool;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

/**
 * 客服自定义接待上限
 */
public class CheckVideoWaiterRequest extends ColorGatewayPost {
    /**
     * 代表查询新版接口
     * 1:新接口；0:旧接口
     */
    public static final int NEW_VERSION_STATUS = 1;

    private final Context context;
    private final String myPin;
    private final int typeStatus;
    private final int versionStatus;
    private final String customerPin;
    private final String vendorId;

    public CheckVideoWaiterRequest(Context context, String myPin, int typeStatus, int versionStatus, String customerPin, String vendorId) {
        super(myPin);
        this.context = context;
        this.myPin = myPin;
        mMethod = "POST";
        this.typeStatus = typeStatus;
        this.versionStatus = versionStatus;
        this.customerPin = customerPin;
        this.vendorId = vendorId;
        // Runs in the constructor after the fields are set, so the header step is done before the
        // request can be sent; EncryptTool decides whether anything changes.
        EncryptTool.encryptColorHeaderJECIfNeed(myPin, this);
    }

    /**
     * Written only by parseData; before it runs these hold Java defaults (0, false, null, null),
     * so isSuccess() already returns true.
     */
    private int mResultCode;
    private boolean isPassed;
    private ArrayList<TipMsg> mTipMsgs;
    private String mToastMsg;

    public ArrayList<TipMsg> getTipMsgs() {
        return mTipMsgs;
    }

    public String getToastMsg() {
        return mToastMsg;
    }

    public boolean isPassed() {
        return isPassed;
    }

    /**
     * Success is judged by the response's subCode, not by its outer code field.
     */
    public boolean isSuccess() {
        return mResultCode == 0;
    }

    @Override
    protected void onFinished(ColorGatewayPost ColorGatewayPost) {
        super.onFinished(ColorGatewayPost);
        try {
            // Monitor errors are caught and logged so a reporting failure cannot break request
            // completion.
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createVideoWaiter(baseMonitor())
                    .eventName("checkVideoWaiterThreshold").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String message, String messageJson) throws Exception {
        // Parses mResponseContent rather than the messageJson argument; pojo and pojo.body must be
        // non-null, or the reads below throw out of parseData.
        ResponsePojo pojo = BaseGson.instance().gson().fromJson(mResponseContent, ResponsePojo.class);
        mResultCode = pojo.subCode;
        isPassed = pojo.body.result;
        mTipMsgs = pojo.body.tipMsgs;
        // The toast text is taken only when versionStatus is 1; with versionStatus 0, getToastMsg
        // stays null even if the server sent toastMsg.
        if (versionStatus == NEW_VERSION_STATUS) {
            mToastMsg = pojo.body.toastMsg;
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        // The signed-in pin is sent under the key "waiter", and the customer pin under "customer".
        params.put("waiter", myPin);
        params.put("typeStatus", typeStatus);
        params.put("versionStatus", versionStatus);
        params.put("customer", customerPin);
        params.put("vendorId", vendorId);
        return params;
    }

    @Override
    protected String getFunctionId() {
        return "checkVideoWaiterThreshold";
    }

    /**
     * Of these fields, parseData reads only subCode and body.
     */
    private static class ResponsePojo implements Serializable {
        @SerializedName("code")
        @Expose
        private int code;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("subCode")
        @Expose
        private int subCode;
        @SerializedName("body")
        @Expose
        private Body body;
    }

    public static class Body implements Serializable {
        @SerializedName("result")
        @Expose
        private boolean result;
        /**
         * The JSON key is "tipMsg", mapped onto a list of tips.
         */
        @SerializedName("tipMsg")
        @Expose
        private ArrayList<TipMsg> tipMsgs;
        @SerializedName("toastMsg")
        @Expose
        private String toastMsg;
    }

    /**
     * Each tip carries text before and after a hyperlink, which has its own label and url.
     */
    public static class TipMsg implements Serializable {
        @SerializedName("preText")
        @Expose
        public String preText;
        @SerializedName("postText")
        @Expose
        public String postText;
        @SerializedName("hyperlink")
        @Expose
        public HyperLink hyperlink;
    }

    public static class HyperLink implements Serializable {
        @SerializedName("text")
        @Expose
        public String text;
        @SerializedName("url")
        @Expose
        public String url;
    }
}
