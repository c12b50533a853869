/*
 * Fetches risk-report info from the gateway function queryRiskReportInfo and forwards the raw
 * result to an IReportResponse callback. postParams sends the waiter's pin, client app id and
 * platform, plus the aid when a waiter is bound. A network error calls error() and a parsed
 * response calls result(data) with the raw string. onFinished adds a risk-report monitor event
 * after the base class has finished.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.okhttp.IReportResponse;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class ReportDescRequest extends ColorGatewayPost {

    private final String myPin;
    private final IReportResponse reportResponse;

    public ReportDescRequest(String myPin, IReportResponse reportResponse) {
        super(myPin);
        this.myPin = myPin;
        this.reportResponse = reportResponse;

    }

    @Override
    protected String getFunctionId() {
        return "queryRiskReportInfo";
    }

    @Override
    public void networkError(int errCode) {
        // The callback is optional; when reportResponse is null, both outcomes are dropped.
        if (reportResponse != null) {
            reportResponse.error();
        }
    }

    @Override
    public void parseResponse(String data, ColorResponsePojo colorResponsePojo) {
        if (reportResponse != null) {
            reportResponse.result(data);
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pin", myPin);
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        Waiter waiter = this.getWaiter();
        // When getWaiter returns null, aid is left out of the map entirely rather than sent as
        // null.
        if (waiter != null) {
            params.put("aid", waiter.getAid());
        }
        return params;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createRiskReport(baseMonitor()).eventName("queryRiskReportInfo").build());
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }
}
