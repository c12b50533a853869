/*
 * Posts a red-packet send from the signed-in pin to a customer pin through the color gateway,
 * under function id sendB2CRedPacket. The constructor fixes every value sent, and postParams turns
 * them into the request body. The base class then hands the reply to parseData or onFailure, and
 * afterwards calls onFinished, which reports a monitoring event. Results reach the caller only
 * through the callback given to setCallBack, so it must be set before the request runs or replies
 * are just logged or dropped.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.okhttp.ColorNetCallBack;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 发送红包
 */
public class SendRedPacketRequest extends ColorGatewayPost {
    /**
     * Optional; while null, a success is ignored and a failure is only logged.
     */
    private ColorNetCallBack<String> mCallBack;
    private String myPin;
    private String mRemark;
    private String mWishing;
    /**
     * Sent unchanged under the key amount; no unit conversion happens here.
     */
    private long mAmount;
    private String mUserPin;

    public SendRedPacketRequest(String userPin, String customerPin, String wishing, String remark, long amount) {
        super(userPin);
        myPin = userPin;
        mUserPin = customerPin;
        mWishing = wishing;
        mRemark = remark;
        mAmount = amount;
    }

    @Override
    protected void onFailure(int errorCode, String errorMessage) {
        LogUtils.d(TAG, "fail code:" + errorCode + ",fail msg:" + errorMessage);
        if (mCallBack != null) {
            mCallBack.fail(errorCode, errorMessage);
        }
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            // Any exception from building or sending the monitoring event is caught and logged, so
            // it does not escape onFinished.
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createRedPacket(baseMonitor())
                    .eventName("sendB2CRedPacket")
                    .pageName("sendRedPacket")
                    .build()
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        if (mCallBack != null) {
            // Every double quote is removed from the raw reply, so a JSON string reply such as
            // "abc" in quotes reaches the callback as abc.
            mCallBack.success(result.replace("\"", ""));
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("pin", myPin);
        map.put("customer", mUserPin);
        map.put("amount", mAmount);
        map.put("wishing", mWishing);
        map.put("remark", mRemark);
        Waiter waiter = getWaiter();
        // The aid key is added only when a waiter is loaded for this pin; otherwise the body has
        // no aid at all.
        if (waiter != null) {
            map.put("aid", waiter.getAid());
        }
        map.put("appid", ConfigCenter.getClientApp(myPin));
        map.put("clientType", "android");
        return map;
    }

    public void setCallBack(ColorNetCallBack<String> callBack) {
        mCallBack = callBack;
    }

    @Override
    protected String getFunctionId() {
        return "sendB2CRedPacket";
    }
}
