/*
 * Fetches a customer's newest order status from the color gateway and saves it on the local user
 * record. The constructor fixes the customer pin and app, falling back to the configured target
 * app for the signed-in pin when no app is given. postParams sends that pin with the waiter's mall
 * id. parseData writes the returned status into the user store and sets mResult to true, while
 * onFailure sets it to false. onFinished reports a monitor event however the call ended.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class OrderNewestStatusRequest extends ColorGatewayPost {

    private final String mUserPin;

    private String mUserApp;

    /**
     * Callers read this after the call; it stays false until parseData has saved a status and is
     * reset to false by onFailure.
     */
    public boolean mResult;

    public OrderNewestStatusRequest(String myPin, String userPin, String userApp) {
        super(myPin);
        this.mUserPin = userPin;
        this.mUserApp = userApp;
        // TextUtils.isEmpty covers both null and "", so either one triggers the fallback to the
        // target app configured for myPin.
        if (TextUtils.isEmpty(mUserApp)) {
            mUserApp = ConfigCenter.getTargetApp(myPin);
        }
    }

    @Override
    protected void onFailure(int code, String msg) {
        mResult = false;
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        // Monitor errors are only logged, so a failed report cannot change the request's outcome.
        try {
            KfBizMonitor
                    .bizEvent(KfBizMonitorParamsFactory
                            .createOrder(baseMonitor())
                            .customerPin(mUserPin)
                            .eventName("getOrderNewestStatus")
                            .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {
        OrderStatus orderStatus = getGson().fromJson(data, OrderStatus.class);
        if (orderStatus == null) {
            throw new Exception("data response is null.");
        }
        // A status without a pin is rejected, because that pin keys the user record updated below.
        if (TextUtils.isEmpty(orderStatus.pin)) {
            throw new Exception("data response is error. pin is empty.");
        }
        // The record is keyed by the pin in the response rather than mUserPin, and uses the app
        // chosen in the constructor.
        UserEntity user = new UserEntity(getWaiter().getMyPin(), orderStatus.pin, mUserApp);
        // The integer status is stored as text, so a status of 3 is saved as "3".
        user.setOrderStatus(String.valueOf(orderStatus.orderStatus));
        UserService.saveOrUpdateUser(DDApp.getApplication().getApplicationContext(), getWaiter().getMyPin(), user);
        mResult = true;
    }

    @Override
    protected Map<String, Object> postParams() {

        Map<String, Object> params = new HashMap<>();
        Waiter w = getWaiter();

        // Without a waiter or a customer pin, the map stays empty and the request is sent with no
        // parameters.
        if (w != null && !TextUtils.isEmpty(mUserPin)) {
            params.put("venderId", w.getMallId());
            params.put("pin", mUserPin);
            params.put("waiterPin", w.getMyPin());
            params.put("version", "9.3.4.0");

        }

        return params;
    }

    @Override
    protected String getFunctionId() {
        return "getOrderNewestStatus";
    }

    public static class OrderStatus implements Serializable {
        @SerializedName("orderStatus")
        @Expose
        private int orderStatus;
        @SerializedName("pin")
        @Expose
        private String pin;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }
    }


}
