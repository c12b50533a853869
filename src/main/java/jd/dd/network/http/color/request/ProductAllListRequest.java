/*
 * Loads one page of shop goods for a customer. getFunctionId picks the endpoint from the isPop
 * flag on the parameters. postParams sends the waiter pin, the encrypted customer, page, size,
 * optional sort fields and authType. parseData replaces the list's contents with the non-null
 * entries from the response. setParams should be called before sending, otherwise only the waiter
 * and authType are sent.
 */
package jd.dd.network.http.color.request;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.params.ProductAllListParamIn;
import jd.dd.network.http.color.response.ProductAllListResponse;
import jd.dd.network.http.entity.ProductRecommendEntity;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class ProductAllListRequest extends ColorGatewayPost {

    /**
     * getResult returns this same final list. parseData clears and refills it on each parse, so a
     * caller holding it will see its contents change.
     */
    private final List<ProductRecommendEntity> mList = new ArrayList<>();
    private final Gson gson;

    private ProductAllListParamIn mParamIn;

    @Override
    protected String getFunctionId() {
        // With no parameters, or with isPop false, the jdShopGoodsForPage endpoint is used.
        if (mParamIn != null && mParamIn.isPop) {
            return "shopGoodsForPage";
        }
        return "jdShopGoodsForPage";
    }

    public ProductAllListRequest(String userPin) {
        super(userPin);

        // This Gson writes longs as strings, and the same instance parses the response in
        // parseData.
        gson = new GsonBuilder()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();
    }

    public void setParams(ProductAllListParamIn productAllListParamIn) {
        mParamIn = productAllListParamIn;
    }

    public List<ProductRecommendEntity> getResult() {
        return mList;
    }

    @Override
    protected void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        LogUtils.e(TAG, "ProductAllListRequest onFailure code:" + code + " msg:" + msg);
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            KfBizMonitor
                    .bizEvent(KfBizMonitorParamsFactory
                            .createProductRecommend(baseMonitor())
                            .eventName("shopGoods")
                            .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {
        mList.clear();
        ProductAllListResponse response = gson.fromJson(data, ProductAllListResponse.class);
        // A null response or an empty data list leaves mList empty, since it was cleared just
        // above.
        if (response != null && !CollectionUtils.isListEmpty(response.data)) {
            for (ProductRecommendEntity productRecommend : response.data) {
                if (productRecommend != null) {
                    mList.add(productRecommend);
                }
            }
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        Waiter w = getWaiter();
        if (w != null) {
            params.put("waiter", w.getMyPin());

        }

        if (mParamIn != null) {
            try {
                String customerValue = "";
                // Below API 26 the customer is sent as an empty string. If encoding throws, the
                // customer key is left out of the map altogether while the other parameters are
                // still sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    customerValue = DESUtils.encode(mParamIn.customer, "#1*x3zp_");
                }
                params.put("customer", customerValue);
            } catch (Exception e) {
            }
            params.put("page", mParamIn.page);

            params.put("size", mParamIn.size);
            // The sort field and sort order are each added only when they are non-empty, so the
            // request leaves out any sorting that was not set.
            if (!TextUtils.isEmpty(mParamIn.orderFiled)) {
                params.put("orderFiled", mParamIn.orderFiled);
            }
            if (!TextUtils.isEmpty(mParamIn.orderType)) {
                params.put("orderType", mParamIn.orderType);
            }
        }

        // authType is sent here as the integer 4.
        params.put("authType", 4);

        return params;
    }
}
