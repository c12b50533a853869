/*
 * Loads a page of orders through the "halleyOrderList" gateway function. It maps an
 * OrderListParamIn into the request body and parses the reply into the public mResult. postParams
 * omits empty strings, null dates and zero numbers, with two exceptions: the customer is
 * DES-encoded, and forceRefresh is always sent. parseData uses a date-aware Gson and fails on an
 * empty reply. onFinished reports an order monitoring event for the order-list page, without
 * customer or order details.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.OrderListParamIn;
import jd.dd.network.http.entities.TOrderListColor;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class OrderListRequest extends ColorGatewayPost {
    /**
     * Declared here so that log lines from this class carry the OrderListRequest name.
     */
    private static final String TAG = OrderListRequest.class.getSimpleName();
    private static final String FUNCTION_REQUEST_ORDER_LIST = "halleyOrderList";

    private final OrderListParamIn mParam;
    /**
     * Set by parseData. It is never left null after a successful parse, because a null result
     * throws there.
     */
    public TOrderListColor mResult;

    public OrderListRequest(String myPin, OrderListParamIn param) {
        super(myPin);
        mParam = param;
    }

    @Override
    protected void onFinished(@NonNull ColorGatewayPost colorGatewayPost) {
        super.onFinished(colorGatewayPost);

        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory
                    .createOrder(baseMonitor())
                    .eventName(FUNCTION_REQUEST_ORDER_LIST)
                    .pageName("orderList")
                    .build();
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, @Nullable String data) throws Exception {
        // A new Gson is built for each parse, so dates in the reply are read in the year-month-day
        // hour:minute:second pattern.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        mResult = gson.fromJson(data, TOrderListColor.class);
        if (mResult == null) {
            // A null result, which Gson produces for null or empty data, is raised as an error
            // instead of being stored as an empty list.
            throw new Exception("data response is null.");
        }
    }

    @Nullable
    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> postData = new HashMap<>();

        // A null param gives an empty body, with no customer, paging or refresh flag.
        if (mParam == null) {
            return postData;
        }
        if (!TextUtils.isEmpty(mParam.customer)) {
            try {
                // If encoding fails, the customer key is dropped and the list is requested without
                // it.
                postData.put("customer", DESUtils.encode(mParam.customer, "YOUR_DES_KEY"));
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(mParam.state)) {
            postData.put("state", mParam.state);
        }

        // forceRefresh has no empty check, so its current value is sent on every request.
        postData.put("forceRefresh", mParam.forceRefresh);

        if (mParam.startDate != null) {
            postData.put("startDate", mParam.startDate);
        }

        if (mParam.endDate != null) {
            postData.put("endDate", mParam.endDate);
        }

        // A page or pageSize of 0 counts as unset and is omitted. For example, page 2 with
        // pageSize 0 sends only page.
        if (mParam.page != 0) {
            postData.put("page", mParam.page);
        }

        if (mParam.pageSize != 0) {
            postData.put("pageSize", mParam.pageSize);
        }

        if (!TextUtils.isEmpty(mParam.lang)) {
            postData.put("lang", mParam.lang);
        }
        if (!TextUtils.isEmpty(mParam.source)) {
            postData.put("source", mParam.source);
        }
        if (!TextUtils.isEmpty(mParam.encryptNew)) {
            postData.put("encryptNew", mParam.encryptNew);
        }

        // An authType of 0 is omitted. Any other value is passed through unchanged.
        if (mParam.authType != 0) {
            postData.put("authType", mParam.authType);
        }

        return postData;
    }


    @NonNull
    @Override
    protected String getFunctionId() {
        return FUNCTION_REQUEST_ORDER_LIST;
    }
}
