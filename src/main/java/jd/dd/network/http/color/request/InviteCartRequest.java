/*
 * Builds the POST body for the "inviteCart" gateway function from a Params bundle that the caller
 * supplies, and reports a product-recommend monitoring event once the request finishes. The caller
 * creates the request and hands over the payload through setParams. The base ColorGatewayPost then
 * uses postParams and getFunctionId to send it and calls onFinished afterward. Only the customer
 * value is transformed before sending; the other fields go into the body as given.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class InviteCartRequest extends ColorGatewayPost {

    public InviteCartRequest(@Nullable String user) {
        super(user);
    }

    /**
     * Set only through setParams. postParams reads its fields without a null check, so setParams
     * has to run before the request is sent.
     */
    private Params mParams;

    @Override
    protected void onFinished(@NonNull ColorGatewayPost colorGatewayPost) {
        super.onFinished(colorGatewayPost);

        // Any exception while building or posting the monitoring event is only logged, so
        // reporting never interrupts the completion handling that already ran in the base class.
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createProductRecommend(baseMonitor())
                .eventName("inviteCart")
                .build();
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Nullable
    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> postData = new HashMap<>();
        // The customer is sent only when non-empty, and then DES-encoded. If encoding throws, the
        // key is left out of the body entirely, and the remaining fields are still added.
        if (!TextUtils.isEmpty(mParams.customer)) {
            try {
                postData.put("customer", DESUtils.encode(mParams.customer, "YOUR_DES_KEY"));
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        postData.put("message", mParams.message);
        postData.put("title", mParams.title);
        postData.put("wares", mParams.wares);
        postData.put("cartUrl", mParams.cartUrl);
        postData.put("leftText", mParams.leftText);
        postData.put("rightText", mParams.rightText);
        // Coupon is the only Params field skipped when null. The other fields are put into the map
        // even when they hold null.
        if (mParams.coupon != null) {
            postData.put("coupon", mParams.coupon);
        }

        // encryptNew and authType are fixed values sent on every call, whatever Params contains.
        postData.put("encryptNew", true);

        postData.put("authType", 4);

        return postData;
    }

    @NonNull
    @Override
    protected String getFunctionId() {
        return "inviteCart";
    }

    public void setParams(Params params) {
        mParams = params;
    }

    /**
     * Serializable payload holder that the caller fills before sending. wares and coupon are
     * placed into the body as objects, not flattened into separate keys.
     */
    public static class Params implements Serializable {
        public String title;
        public String message;
        public String customer;
        public List<Ware> wares;
        public String cartUrl;
        public String leftText;
        public String rightText;
        public Coupon coupon;
    }

    public static class Ware implements Serializable {
        public String title;
        public String price;
        public int num;
        public String imgUrl;
        public String wareUrl;
        public String sku;
    }

    public static class CartWare implements Serializable {
        public String sku;
        public int num;
    }

    public static class Coupon implements Serializable {
        public String imgUrl;
        public String desc;
        public String iconUrl;
        public String symbol;
        public int amount;
    }
}
