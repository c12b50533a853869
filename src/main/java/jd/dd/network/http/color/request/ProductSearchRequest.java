/*
 * Builds and runs a product search call on the color gateway under the function id
 * halleyProductSearch. A caller hands a ProductSearchParamsIn to setParams, and the base class
 * then collects postParams. parseData stores the decoded reply for getResponse, and onFinished
 * reports a monitoring event once the call ends.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.params.ProductSearchParamsIn;
import jd.dd.network.http.color.response.ProductSearchResponse;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class ProductSearchRequest extends ColorGatewayPost {
    public ProductSearchRequest(String myPin) {
        super(myPin);
    }


    /**
     * Null until parseData succeeds, so getResponse returns null after a failure or before the
     * call completes.
     */
    private ProductSearchResponse response;

    public ProductSearchResponse getResponse() {
        return response;
    }

    @Override
    protected void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        LogUtils.e(TAG, "ProductSearchRequest onFailure code:" + errorCode + " msg:" + errorMsg);
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory
                    .createProductRecommend(baseMonitor())
                    .eventName("halleyProductSearch")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int status, String str, String data) throws Exception {
        response = this.getGson().fromJson(data, ProductSearchResponse.class);
    }

    @Override
    protected Map<String, Object> postParams() {
        // The customer pin is DES-encoded; if encoding throws, the exception is only logged and
        // the customer key is left out of the map.
        String customerPin = "";
        String skuId = "";
        Map<String, Object> params = new HashMap<>();
        try {
            customerPin = (paramIn != null) ? paramIn.customer : "";
            params.put("customer", DESUtils.encode(customerPin, "YOUR_DES_KEY"));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        params.put("encryptNew", "true");
        params.put("authType", "4");
        params.put("source", "CN");
        // Page size is fixed at 20; page and type fall back to "1" and keyword to empty when no
        // parameters were set.
        params.put("size", "20");
        params.put("page", (paramIn != null) ? paramIn.page : "1");
        params.put("type", (paramIn != null) ? paramIn.type : "1");
        params.put("keyword", (paramIn != null) ? paramIn.keyword : "");
        skuId = (paramIn != null) ? paramIn.skuId : "";
        // skuId is added only when it is neither null nor empty.
        if (!TextUtils.isEmpty(skuId)) {
            params.put("skuId", skuId);
        }
        return params;
    }

    /**
     * Must be set through setParams before the request runs; when null, postParams sends an empty
     * customer and default paging.
     */
    private ProductSearchParamsIn paramIn;

    public void setParams(ProductSearchParamsIn params) {
        paramIn = params;
    }

    @Override
    protected String getFunctionId() {
        return "halleyProductSearch";
    }

}
