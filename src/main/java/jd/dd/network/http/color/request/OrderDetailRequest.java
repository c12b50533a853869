/*
 * Loads one order's detail through the "halleyOrderDetail" gateway function. It maps the optional
 * fields of an OrderDetailParamIn into the body and parses the reply into a TOrderDetailColor that
 * getResult returns. The param object is fixed at construction. postParams skips every field that
 * is empty or zero, and DES-encodes the customer. onFinished reports an order monitoring event
 * tagged with the customer and order id for the order-detail page.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.OrderDetailParamIn;
import jd.dd.network.http.entities.TOrderDetailColor;
import jd.dd.utils.security.DESUtils;
import jd.dd.waiter.util.LogUtils;

public class OrderDetailRequest extends ColorGatewayPost {

    /**
     * Declared here so that log lines from this class carry the OrderDetailRequest name.
     */
    private static final String TAG = OrderDetailRequest.class.getSimpleName();
    private static final String FUNCTION_REQUEST_ORDER_DETAIL = "halleyOrderDetail";

    private final OrderDetailParamIn mParam;
    /**
     * Null until parseData runs, so getResult returns null before a reply arrives or when the data
     * string is empty.
     */
    private TOrderDetailColor mData;

    public OrderDetailRequest(String myPin, OrderDetailParamIn param) {
        super(myPin);
        mParam = param;
    }

    public TOrderDetailColor getResult() {
        return mData;
    }

    @Override
    protected void onFinished(@NonNull ColorGatewayPost colorGatewayPost) {
        super.onFinished(colorGatewayPost);

        // If mParam is null, reading its fields throws here. The catch below only logs that, and
        // no event is sent.
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory
                    .createOrder(baseMonitor())
                    .customerPin(mParam.customer)
                    .orderId(mParam.orderId)
                    .eventName(FUNCTION_REQUEST_ORDER_DETAIL)
                    .pageName("orderDetail")
                    .build();
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, @Nullable String data) throws Exception {
        // A new Gson with the "yyyy-MM-dd HH:mm:ss" pattern is built on each parse, so date fields
        // in the reply are read in that form, not through the shared getGson instance.
        mData = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
                .fromJson(data, TOrderDetailColor.class);
    }

    @RequiresApi(api = 26)
    @Nullable
    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> postData = new HashMap<>();

        // A null param yields an empty body rather than an exception.
        if (mParam == null) {
            return postData;
        }

        if (!TextUtils.isEmpty(mParam.orderId)) {
            postData.put("orderId", mParam.orderId);
        }

        if (!TextUtils.isEmpty(mParam.customer)) {
            // If encoding throws, the customer is omitted instead of being sent in plain text.
            try {
                postData.put("customer", DESUtils.encode(mParam.customer, "YOUR_DES_KEY"));
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(mParam.encryptNew)) {
            postData.put("encryptNew", mParam.encryptNew);
        }

        // Zero is treated as unset, so an authType of 0 is never sent. A value of 4, for example,
        // is put into the body.
        if (mParam.authType != 0) {
            postData.put("authType", mParam.authType);
        }

        if (!TextUtils.isEmpty(mParam.waiter)) {
            postData.put("waiter", mParam.waiter);
        }
        if (!TextUtils.isEmpty(mParam.lang)) {
            postData.put("lang", mParam.lang);
        }
        if (!TextUtils.isEmpty(mParam.source)) {
            postData.put("source", mParam.source);
        }

        return postData;
    }


    @NonNull
    @Override
    protected String getFunctionId() {
        return FUNCTION_REQUEST_ORDER_DETAIL;
    }
}
