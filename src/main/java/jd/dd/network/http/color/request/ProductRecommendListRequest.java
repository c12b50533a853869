/*
 * Requests a page of recommended products from halleyProductPage and keeps the parsed
 * ProductRecommendResponse for getResponse. setParams has to be called before the request is
 * built, because postParams reads paramIn. The customer is DES-encoded and sent with fixed flags.
 * Each of the four optional lists (browse, cart, guessLike and follow) is added only when it is
 * non-null. onFinished reports a monitor event.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.params.ProductRecommendListParamsIn;
import jd.dd.network.http.color.response.ProductRecommendResponse;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class ProductRecommendListRequest extends ColorGatewayPost {

    private ProductRecommendListParamsIn paramIn = null;
    private ProductRecommendResponse response = null;

    @Override
    protected String getFunctionId() {
        return "halleyProductPage";
    }

    public ProductRecommendListRequest(String userPin) {
        super(userPin);
    }

    public void setParams(ProductRecommendListParamsIn param) {
        paramIn = param;
    }

    /**
     * Returns null until parseData has run.
     */
    public ProductRecommendResponse getResponse() {
        return response;
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            KfBizMonitor
                    .bizEvent(KfBizMonitorParamsFactory
                            .createProductRecommend(baseMonitor())
                            .eventName("halleyProductPage")
                            .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {
        // Parsed with the shared Gson from getGson, not a long-as-string one like the other
        // product requests use.
        response = getGson().fromJson(data, ProductRecommendResponse.class);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        // If encoding fails, the error is logged and the customer key is left out while the rest
        // of the map is still built.
        try {
            String encryptKey = "#1*x3zp_";
            params.put("customer", DESUtils.encode(paramIn.customer, encryptKey));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        params.put("encryptNew", "true");
        params.put("authType", "4");
        // A null list is left out entirely rather than sent as an empty value, so the request
        // carries only the sources that were set.
        if (paramIn.browse != null) {
            params.put("browse", paramIn.browse);
        }
        if (paramIn.cart != null) {
            params.put("cart", paramIn.cart);
        }
        if (paramIn.guessLike != null) {
            params.put("guessLike", paramIn.guessLike);
        }
        if (paramIn.follow != null) {
            params.put("follow", paramIn.follow);
        }

        return params;
    }
}
