/*
 * Fetches the list of report business types from the gateway function queryRiskReportBusinessList
 * and hands the raw result to an IReportResponse callback. The posted map holds the pin, client
 * app id and platform, plus the aid only when a waiter is bound. A network error calls error() and
 * a parsed response calls result(data). onFinished records a risk-report monitor event after the
 * base class, logging any monitoring exception rather than rethrowing it.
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

public class ReportTypeRequest extends ColorGatewayPost {

    private final String myPin;
    private final IReportResponse reportResponse;

    public ReportTypeRequest(String myPin, IReportResponse reportResponse) {
        super(myPin);
        this.myPin = myPin;
        this.reportResponse = reportResponse;
    }

    /**
     * function id设置
     */
    @Override
    protected String getFunctionId() {
        return "queryRiskReportBusinessList";
    }

    @Override
    public void networkError(int errCode) {
        // A null callback is tolerated; the outcome is then discarded.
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
        if (waiter != null) {
            params.put("aid", waiter.getAid());
        }
        return params;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        // This runs after super.onFinished, so a monitor failure never skips the base completion
        // work.
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createRiskReport(baseMonitor()).eventName("queryRiskReportBusinessList").build());
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }
}
