/*
 * Sends a gateway POST that asks for the order status of a list of customers, on behalf of the
 * waiter found by the given pin, and writes the answers into the local user table. postParams
 * builds the request body from the waiter and the customer list, and getFunctionId names the
 * remote function. parseResponse turns the JSON reply into UserEntity rows and saves them in one
 * batch on the database manager's worker. The callback's success is called only after that save
 * succeeds. getWaiter looks the waiter up again on every call.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 拉取订单状态
 */

public class OrderStatusRequest extends ColorGatewayPost {

    private static final String TAG = OrderStatusRequest.class.getSimpleName();

    /**
     * The reply is applied only when code equals this and subCode is 0. Otherwise parseResponse
     * does nothing, and the callback is neither succeeded nor failed.
     */
    private static final int CODE_SUCCESS = 0;

    private final List<String> mCustomerList;
    private final NetCallBack<String> mCallBack;
    private final String myPin;

    public OrderStatusRequest(final String pin, final List<String> customerList, final NetCallBack<String> callBack) {
        super(pin);
        this.myPin = pin;
        this.mCustomerList = customerList;
        this.mCallBack = callBack;
    }

    @Override
    protected Waiter getWaiter() {
        // An empty pin yields null, and postParams then returns an empty parameter map.
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        return WaiterManager.getInstance().getWaiter(myPin);
    }

    @Override
    protected void parseResponse(final String response, final ColorResponsePojo dto) {
        try {
            // The raw response string is parsed again into RequestResult, and the dto argument is
            // not read. Any parse or runtime failure ends in the catch below, which only prints
            // the stack trace.
            RequestResult result = BaseGson.instance().gson().fromJson(response, RequestResult.class);
            if (result.code == CODE_SUCCESS && result.subCode == 0) {
                List<RequestResult.OrderStatus> body = result.body;
                final List<UserEntity> userStatusList = new ArrayList<>();
                if (body != null && !body.isEmpty()) {
                    for (RequestResult.OrderStatus customerStatus : body) {
                        // Entries with an empty customer pin or an empty status are skipped. For
                        // example, three entries where one has an empty orderStatus give two rows.
                        if (!TextUtils.isEmpty(customerStatus.customerPin) && !TextUtils.isEmpty(customerStatus.orderStatus)) {
                            // Each row pairs the waiter's pin with the customer pin, and
                            // ConfigCenter resolves the target app for each customer.
                            UserEntity userEntity = new UserEntity(getWaiter().getMyPin(), customerStatus.customerPin, ConfigCenter.getTargetApp(customerStatus.customerPin));
                            userEntity.setOrderStatus(customerStatus.orderStatus);
                            userStatusList.add(userEntity);
                        }
                    }
                } else {
                    // An absent or empty body returns early, so no database write is posted and
                    // the callback is not called.
                    LogUtils.d(TAG, "聊天列表订单状态返回为空");
                    return;
                }
                // The batch update is posted to ContentDatabaseManager under the waiter's pin and
                // runs in doInBackground. userStatusList is final so that the runnable can capture
                // it.
                ContentDatabaseManager.getInstance().post(getWaiter().getMyPin(), new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
                    @Override
                    public String doInBackground() throws Exception {
                        UserService.safeUpdateBatch(DDApp.getApplication().getApplicationContext(), OrderStatusRequest.this.getWaiter().getMyPin(), userStatusList);
                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {
                        // doInBackground returns null, so the callback gets no payload. The
                        // callback itself may be null and is then skipped.
                        if (mCallBack != null) {
                            mCallBack.success(result);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected Map<String, Object> postParams() {
        Waiter waiter = getWaiter();
        Map<String, Object> params = new HashMap<>();
        // With no waiter or an empty customer list, the map stays empty. mCustomerList must not be
        // null here, because isEmpty is called on it.
        if (waiter == null || mCustomerList.isEmpty()) {
            return params;
        }
        params.put("pin", waiter.getMyPin());
        params.put("venderId", waiter.getMallId());
        params.put("appId", ConfigCenter.getClientApp(waiter.getMyPin()));
        params.put("clientType", "android");
        params.put("version", "9.3.4.0");
        params.put("customerPinList", mCustomerList);
        return params;
    }

    @Override
    protected String getFunctionId() {
        return "getOrderStatus";
    }


    /**
     * Gson target for the reply: code and subCode decide whether the reply is processed, and body
     * holds one OrderStatus per customer pin.
     */
    private class RequestResult implements Serializable {
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("subCode")
        private int subCode;
        @Expose
        @SerializedName("body")
        public List<RequestResult.OrderStatus> body;

        private class OrderStatus implements Serializable {
            @Expose
            @SerializedName("customerPin")
            public String customerPin;
            @Expose
            @SerializedName("orderStatus")
            public String orderStatus;
        }
    }

}
