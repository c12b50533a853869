/*
 * Asks the gateway whether an after-sales request can be opened for one order. The order id comes
 * from setParams, and the seller is the current waiter's mall. The parsed response is kept whole
 * in mResult without checking its codes. Finish and failure are each reported to monitoring. Any
 * exception thrown while reporting is caught.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.mta.MtaService;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.response.CanApplyResponse;
import jd.dd.waiter.util.LogUtils;

/**
 * 申请售后单
 */
public class CanApplyRequest extends ColorGatewayPost {
    public CanApplyResponse mResult;
    private String orderId;

    public CanApplyRequest(String waiter) {
        super(waiter);
    }

    @Override
    protected String getFunctionId() {
        return "canApply";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        // A missing order id is sent as an empty string, not as null.
        params.put("orderId", orderId == null ? "" : orderId);
        params.put("authType", 4);
        params.put("applySource", 1);
        // sellerId becomes an empty string when there is no current waiter.
        params.put("sellerId", getWaiter() != null ? getWaiter().getMallId() : "");
        return params;
    }


    public void setParams(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void parseData(int statusCode, String msg, String data) throws Exception {
        CanApplyResponse response = getGson().fromJson(data, CanApplyResponse.class);
        if (response == null) {
            throw new Exception("data response is null.");
        }
        // The response is stored without checking its contents; callers must read its fields
        // themselves.
        mResult = response;
    }

    @Override
    protected void onFinished(ColorGatewayPost httpRequest) {
        super.onFinished(httpRequest);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createAfterSales(baseMonitor())
                    .eventName("canApply")
                    .orderId(orderId)
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onFailure(int errorCode, String errorMsg) {
        try {
            // Reports the failure with the waiter pin, or an empty string when there is no waiter.
            // Any exception is caught so that reporting cannot break failure handling.
            MtaService.sendBaseFailurePoint(getWaiter() != null ? getWaiter().getMyPin() : "", "Dongdong_AfterSaleRequest_Failure", errorCode, errorMsg, "afterSaleCanApply", new HashMap<>());
        } catch (Exception e) {
        }
    }
}
