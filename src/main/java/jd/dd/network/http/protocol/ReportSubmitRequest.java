/*
 * Submits a risk report through the gateway function submitRiskReport and passes the raw result or
 * an error to an optional IReportResponse. Callers set the report fields with setParams before
 * execution, because postParams reads them all when it builds the POST map, including a nested
 * extendMap from fillExtendMap. Failures reach the callback through onFailure, and successful
 * responses through parseResponse with the raw data string. onFinished then adds a risk-report
 * monitor event after the base class finishes.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.okhttp.IReportResponse;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class ReportSubmitRequest extends ColorGatewayPost {

    private final String myPin;
    private final IReportResponse reportResponse;
    /**
     * -1 means no business type, and postParams then omits the field. An instance never given
     * setParams holds 0 here and so sends businessType 0.
     */
    private int businessType;
    private List<String> msgIdList;
    private String reportType;
    private String userPin;
    private String userAppId;
    private String remark;
    private String tel;
    /**
     * Optional; it is sent only when non-empty.
     */
    private String reportHandleWay;

    public ReportSubmitRequest(String myPin, IReportResponse reportResponse) {
        super(myPin);
        this.myPin = myPin;
        this.reportResponse = reportResponse;
    }

    @Override
    protected String getFunctionId() {
        return "submitRiskReport";
    }

    @Override
    protected void onFailure(int netError, String msg) {
        if (reportResponse != null) {
            reportResponse.error();
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pin", myPin);
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        // reportType is sent under the key businessCode.
        params.put("businessCode", reportType);
        if (businessType != -1) {
            params.put("businessType", businessType);
        }

        if (!TextUtils.isEmpty(reportHandleWay)) {
            params.put("reportHandleWay", reportHandleWay);
        }

        // The reported user is sent twice: as the single entry of reportContentList and as userPin
        // in extendMap.
        List<String> reportContentList = new ArrayList<>();
        reportContentList.add(userPin);
        params.put("reportContentList", reportContentList);
        Waiter waiter = this.getWaiter();
        // At top level, venderId and aid are omitted when no waiter is bound, whereas extendMap
        // still carries both keys.
        if (waiter != null) {
            params.put("venderId", waiter.getMallId());
            params.put("aid", waiter.getAid());
        }
        params.put("extendMap", fillExtendMap());
        return params;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createRiskReport(baseMonitor()).eventName("submitRiskReport").build());
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String data, ColorResponsePojo colorResponsePojo) throws Exception {
        if (reportResponse != null) {
            reportResponse.result(data);
        }
    }

    private Map<String, Object> fillExtendMap() {
        Map<String, Object> extendMap = new HashMap<>();
        extendMap.put("waiterPin", myPin);
        // venderId is null when no waiter is bound to myPin.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        extendMap.put("venderId", waiter != null ? waiter.getMallId() : null);
        // aid here comes from a lookup by pin rather than from the waiter object, unlike the
        // top-level aid.
        extendMap.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        extendMap.put("clientType", "android");
        extendMap.put("appId", ConfigCenter.getClientApp(myPin));
        extendMap.put("msgIds", msgIdList);
        extendMap.put("remark", remark);
        extendMap.put("tel", tel);
        extendMap.put("userPin", userPin);
        extendMap.put("userAppId", userAppId);
        return extendMap;
    }

    /**
     * Overwrites every report field in one call. A businessType of -1 drops businessType from the
     * request, and an empty handleWay drops reportHandleWay.
     */
    public void setParams(String userPin, String userAppId, String reportType, String remark, String tel, String handleWay, int businessType, List<String> msgIdList) {
        this.userPin = userPin;
        this.userAppId = userAppId;
        this.reportType = reportType;
        this.remark = remark;
        this.tel = tel;
        this.msgIdList = msgIdList;
        this.businessType = businessType;
        this.reportHandleWay = handleWay;
    }

}
