/*
 * Queries exclusive-customer status, membership and shop level for a list of customer pins through
 * ddMarketingColorApi with uri checkMemberAndDedicate, then writes the results onto UserEntity
 * rows. parseData keeps the pin-keyed map in mData for callers and calls updateDB. updateDB builds
 * one UserEntity per entry under myPin's target app and batch-updates them through
 * UserService.safeUpdateBatch. onFinished attaches the requested pins to the monitor event.
 */
package jd.dd.network.http.color.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class GetCustomerLevelRequest extends ColorGatewayPost {
    private final String myPin;
    private final List<String> customerPin;
    /**
     * Keyed by customer pin; null until parsed, and also null if the response has no data.
     */
    public HashMap<String, Info> mData;

    public GetCustomerLevelRequest(String myPin, List<String> customerPin) {
        super(myPin);
        this.myPin = myPin;
        this.customerPin = customerPin;
    }

    private void updateDB() {
        // A null or empty map returns early without touching the database.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        List<UserEntity> list = new ArrayList<>();
        for (Map.Entry<String, Info> item : mData.entrySet()) {
            // The app key depends only on myPin, so every entry gets the same value.
            String appKey = ConfigCenter.getTargetApp(myPin);
            UserEntity user = new UserEntity(myPin, item.getKey(), appKey);
            Info value = item.getValue();
            // Booleans are stored as 1 or 0;
            // {"isExCustomer":true,"isMember":false,"levelAtShop":3} gives exclusive 1, shop
            // member 0 and level 3.
            user.setExclusive(value.isExCustomer?1:0);
            user.setShopMember(value.isMember?1:0);
            user.setLevelAtShop(value.levelAtShop);
            list.add(user);
        }
        UserService.safeUpdateBatch(DDApp.getApplication(), myPin, list);
    }

    @Override
    protected void onFinished(ColorGatewayPost ColorGatewayPost) {
        super.onFinished(ColorGatewayPost);
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createVipService(baseMonitor())
                    .eventName("checkMemberAndDedicate").build();
            KfBizMonitorUtils.appendDesc(params, "customerPin", customerPin);
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(
            int code, String message, String messageJson) throws Exception {
        Response response = this.getGson().fromJson(messageJson, Response.class);
        // Only a null response throws; response.code is not checked, so data is taken as it
        // arrives.
        if (response == null) {
            throw new Exception("data response is null.");
        }
        mData = response.data;
        updateDB();
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pins", customerPin);
        // Stamped each time the parameters are built, in milliseconds.
        params.put("ddimRequestTimestamp", System.currentTimeMillis());
        params.put("reqSrc", "app");
        params.put("uri", "checkMemberAndDedicate");
        // venderId is sent only when getWaiter() returns a waiter; otherwise the request goes
        // without it.
        Waiter waiter = getWaiter();
        if (waiter != null) {
            params.put("venderId", waiter.getMallId());
        }
        return params;
    }

    public static class Info implements Serializable {
        @SerializedName("isExCustomer")
        @Expose
        public boolean isExCustomer;
        @SerializedName("isMember")
        @Expose
        public boolean isMember;
        @SerializedName("levelAtShop")
        @Expose
        public int levelAtShop;
    }

    public static class Response implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("data")
        @Expose
        public HashMap<String, Info> data;
    }
}
