/*
 * Sends a batch of customer-service setting switches for the signed-in pin to ddSetWaiterSettings
 * and collects a result for each setting. Callers add Param entries with setParams before the
 * request runs. postParams then puts the collected list under settings, together with the pin, app
 * id and client type, plus the vender id and aid when a waiter is loaded. parseData decodes the
 * reply, a JSON array of SettingsResult, into the public mData field.
 */
package jd.dd.network.http.color.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 设置客服配置项
 */
public class SetWaiterSettingsRequest extends ColorGatewayPost {
    private final String myPin;
    /**
     * Entries build up across setParams calls and are never cleared, so two calls send both lists,
     * duplicates included.
     */
    private final List<Param> settingCodeList = new ArrayList<Param>();

    /**
     * Null until a reply has been parsed; afterwards it holds one SettingsResult per entry the
     * server returned.
     */
    public List<SettingsResult> mData;

    public SetWaiterSettingsRequest(String userPin) {
        super(userPin);
        myPin = userPin;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createSceneRecommend(baseMonitor())
                            .eventName("ddSetWaiterSettings")
                            .build()
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        // The anonymous TypeToken subclass keeps the element type SettingsResult, which a plain
        // class literal would lose to erasure.
        mData = getGson().fromJson(result, new TypeToken<ArrayList<SettingsResult>>() {
        }.getType());
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("pin", myPin);
        map.put("appId", ConfigCenter.getClientApp(myPin));
        map.put("clientType", "android");
        map.put("settings", settingCodeList);
        Waiter waiter = getWaiter();
        if (waiter != null) {
            // The waiter's mall id is sent under the key venderId.
            map.put("venderId", waiter.getMallId());
            map.put("aid", waiter.getAid());
        }
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddSetWaiterSettings";
    }

    public void setParams(List<Param> parma) {
        // A null list is ignored, leaving earlier entries in place.
        if (parma != null) {
            settingCodeList.addAll(parma);
        }
    }

    /**
     * The server's result for one setting, matched by settingCode; the meaning of resultCode
     * values is set by the server.
     */
    public static class SettingsResult implements Serializable{
        @SerializedName("resultCode")
        @Expose
        public int resultCode;
        @SerializedName("resultMsg")
        @Expose
        public String resultMsg;
        @SerializedName("settingCode")
        @Expose
        public String settingCode;
    }

    /**
     * One switch to change: settingCode names the setting, and settings carries its new state.
     */
    public static class Param implements Serializable{
        @SerializedName("settingCode")
        @Expose
        public String settingCode;
        @SerializedName("settings")
        @Expose
        public Settings settings;
    }

    /**
     * Serialized as a nested object, for example {"isOpen":true}, not as a bare boolean.
     */
    public static class Settings implements Serializable{
        @SerializedName("isOpen")
        @Expose
        public boolean isOpen;
    }

}
