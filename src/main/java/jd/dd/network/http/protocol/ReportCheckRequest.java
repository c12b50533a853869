/*
 * Asks the gateway function checkDdBlackAndAssault whether the waiter identified by myPin may
 * block or report the given customer, and keeps the decoded answer. The constructor fixes the
 * waiter, the customer and the check type, and postParams turns them into the POST map. parseData
 * decodes the returned data string into a Response held in mResult. onFinished records a
 * risk-report monitor event after the base class finishes.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.util.LogUtils;

public class ReportCheckRequest extends ColorGatewayPost {

    /**
     * Values for the constructor's type argument, which is sent unchanged as the type field.
     */
    public static final int CHECK_TYPE_BLACK = 1;
    public static final int CHECK_TYPE_REPORT = 2;

    public static final int BUSINESS_TYPE_IN_SERVICE = 2;

    private final String myPin;
    private final String customer;
    private final int type;
    private Response mResult;

    public ReportCheckRequest(String myPin, String customer, int type) {
        super(myPin);
        this.myPin = myPin;
        this.customer = customer;
        this.type = type;
    }

    @Override
    protected String getFunctionId() {
        return "checkDdBlackAndAssault";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();

        params.put("waiter", this.myPin);
        params.put("customer", this.customer);
        // 检验类型, 1: 拉黑, 2: 举报
        params.put("type", this.type);
        return params;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        // The base handling runs first. Any exception from building or sending the monitor event
        // afterwards is only logged, so monitoring cannot break the request flow.
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createRiskReport(baseMonitor()).eventName("checkDdBlackAndAssault").build());
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {

        // A null or empty data string fails the parse with an exception instead of leaving mResult
        // unset.
        if (TextUtils.isEmpty(data)) {
            throw new Exception("response is null or body is null");
        }


        mResult = getGson().fromJson(data, Response.class);


    }

    /**
     * Null until parseData has decoded a response.
     */
    public Response getResult() {
        return mResult;
    }

    public static class Response implements Serializable {

        @Expose
        @SerializedName("waiter")
        public String waiter;
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("tip")
        public String tip;
        @Expose
        @SerializedName("can")
        public boolean can;
        @Expose
        @SerializedName("reason")
        public String reason;
        @Expose
        @SerializedName("type")
        public int type;
        @Expose
        @SerializedName("reasonMsg")
        public String reasonMsg;

    }
}
