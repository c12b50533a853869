/*
 * Fetches the product entries under an SPU for a customer through queryBottomLevel. setParams
 * supplies the buyer and the SPU id, which postParams then sends along with the DES-encoded
 * customer and fixed flags. parseData reads the payload as a JSON array into mData, using a Gson
 * that writes longs as strings. onFinished reports a monitor event.
 */
package jd.dd.network.http.color.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entity.ProductRecommendEntity;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class ProductAttrListRequest extends ColorGatewayPost {

    private List<ProductRecommendEntity> mData;
    private String customer;
    private String spuId;
    private final Gson gson;

    public ProductAttrListRequest(String userPin) {
        super(userPin);
        gson = new GsonBuilder()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();
    }

    /**
     * Returns null until parseData has run. After that it holds whatever list Gson built from the
     * payload.
     */
    public List<ProductRecommendEntity> getData() {
        return mData;
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            KfBizMonitor
                    .bizEvent(KfBizMonitorParamsFactory
                            .createProductRecommend(baseMonitor())
                            .eventName("queryBottomLevel")
                            .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {

        // The TypeToken is there because the payload is a bare JSON array, which needs the generic
        // list type to deserialize.
        mData = gson.fromJson(data, new TypeToken<List<ProductRecommendEntity>>() {
        }.getType());
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        // If encoding the customer fails, the error is logged and the customer key is omitted, but
        // spuId and the flags are still sent.
        try {
            String encryptKey = "#1*x3zp_";
            params.put("customer", DESUtils.encode(customer, encryptKey));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        params.put("spuId", spuId);
        params.put("encryptNew", "true");
        // encryptNew and authType are sent as strings, not as a boolean and an integer.
        params.put("authType", "4");
        return params;
    }

    public void setParams(String buyer, String spu) {
        customer = buyer;
        spuId = spu;

    }

    @Override
    protected String getFunctionId() {
        return "queryBottomLevel";
    }
}
