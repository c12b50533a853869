/*
 * Asks the gateway's decryptBindPhone function for a phone binding on an order and keeps the
 * parsed VirtualPhoneResponse for getData. setParams has to run before the request is built,
 * because postParams and the monitor event both read mOrderId and mPhoneNumber. The order id is
 * sent twice, once as orderId and once as chargingId. onFinished logs a monitor event that records
 * the order id and adds the phone to its description.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.response.VirtualPhoneResponse;
import jd.dd.waiter.util.LogUtils;

public class OrderPhoneDecryptRequest extends ColorGatewayPost {

    private String mOrderId;
    private String mPhoneNumber;
    private VirtualPhoneResponse mData;

    /**
     * Returns null until parseData has run, and stays null if the request never got that far.
     */
    public VirtualPhoneResponse getData() {
        return mData;
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createOrder(
                baseMonitor())
                    .orderId(mOrderId)
                    .eventName("decryptBindPhone")
                    .pageName("orderDetail")
                    .build();
            // The phone goes into the event description rather than a typed field, because the
            // params builder here takes only orderId, eventName and pageName.
            KfBizMonitorUtils.appendDesc(params, "phone", mPhoneNumber);
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {
        mData = getGson().fromJson(data, VirtualPhoneResponse.class);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        // 取值为4
        params.put("authType", 4);
        // forward-转发
        params.put("sceneType", "forward");
        params.put("orderId", mOrderId);
        // 过期时间
        params.put("expiration", 15);
        // The phone passed to setParams is sent under phoneNoEncryptKey without any change here.
        params.put("phoneNoEncryptKey", mPhoneNumber);
        // 业务单ID(服务单/订单/账单等的编号)
        params.put("chargingId", mOrderId);
        return params;
    }

    public OrderPhoneDecryptRequest(String userPin) {
        super(userPin);
    }

    public void setParams(String orderId, String phone) {
        mOrderId = orderId;
        mPhoneNumber = phone;
    }


    @Override
    protected String getFunctionId() {
        return "decryptBindPhone";
    }
}
