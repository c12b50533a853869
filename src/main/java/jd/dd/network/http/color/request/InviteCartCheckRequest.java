/*
 * Checks with the gateway whether a customer can be invited to add the given SKUs to a cart,
 * storing the boolean answer in mData. The customer is DES-encoded before sending, and onFinished
 * reports the call to the product-recommend monitor.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class InviteCartCheckRequest extends ColorGatewayPost {
    /**
     * Stays false until parseData decodes a Boolean from the body.
     */
    public boolean mData;
    private String customer;
    private List<String> skuIds;

    public InviteCartCheckRequest(String pin) {
        super(pin);
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createProductRecommend(baseMonitor()).eventName("inviteCartCheck").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String body) throws Exception {
        mData = getGson().fromJson(body, Boolean.class);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        try {
            // If encoding throws, the error is logged and the body is sent without a customer
            // field.
            params.put("customer", DESUtils.encode(customer, "CHANGEME"));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        params.put("skuIds", skuIds);
        params.put("encryptNew", true);
        params.put("authType", 4);
        return params;
    }

    /**
     * Must be called before execute; postParams reads both fields as they are at send time.
     */
    public void setParams(String customer, List<String> skuIds) {
        this.customer = customer;
        this.skuIds = skuIds;
    }

    @Override
    protected String getFunctionId() {
        return "inviteCartCheck";
    }
}
