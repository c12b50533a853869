/*
 * Sends an action on an order reminder for the loaded waiter, through processUrgeOrder. setParams
 * fills in the customer, order and reminder fields. postParams adds the waiter's pin, app id,
 * vender id and a fresh request id. The outcome is only a boolean: parseData sets mResult to true
 * for any reply that reaches it, and onFailure sets it to false.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 催单
 */
public class UrgeOrderRequest extends ColorGatewayPost {

    /**
     * False by default; the reply body is never inspected, so true only means parseData was
     * reached.
     */
    public boolean mResult;
    private String customerApp = "";
    private String customerPin = "";
    private String orderId = "";
    private String estimateTime = "";
    /**
     * Both ints default to -1 and are sent as -1 when setParams is not called.
     */
    private int reminderCause = -1;
    private int option = -1;

    public UrgeOrderRequest(String userPin) {
        super(userPin);
    }

    @Override
    protected void onFailure(int httpCode, String errorMessage) {
        // Only the result flag is set here; super.onFailure is not invoked.
        mResult = false;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createUrgeOrder(baseMonitor())
                    .eventName("processUrgeOrder")
                    .build()
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        // The reply content is ignored, and reaching this method alone counts as success.
        mResult = true;
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        // Without a loaded waiter an empty map is returned, so none of the order fields are sent.
        if (getWaiter() == null) {
            LogUtils.e(TAG, "---> SubmitInfo4BRequest ERROR ! waiter is null !");
            return map;
        }
        Waiter waiter = getWaiter();
        map.put("pin", waiter.getMyPin());
        map.put("appId", ConfigCenter.getClientApp(waiter.getMyPin()));
        map.put("customerPin", customerPin);
        map.put("customerAppId", customerApp);
        map.put("venderId", waiter.getMallId());
        // A new id is created on every postParams call.
        map.put("requestId", MessageFactory.createMsgId());
        map.put("orderId", orderId);
        map.put("reminderCause", reminderCause);
        map.put("option", option);
        map.put("estimateTime", estimateTime);
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "processUrgeOrder";
    }

    public void setParams(String customerPin, String customerApp, String orderId, String estimateTime, int reminderCause, int option) {
        this.customerPin = customerPin;
        this.customerApp = customerApp;
        this.orderId = orderId;
        this.estimateTime = estimateTime;
        this.reminderCause = reminderCause;
        this.option = option;
    }
}
