/*
 * Asks the gateway for a waiter's settings, one entry per requested setting code, and keeps the
 * decoded list in mData. The request body holds the pin, app id, the android client type and the
 * accumulated code list, plus vender id and aid when a waiter is available. reqSceneSwitch
 * requests only the sceneRecommend code, and its listener saves that entry's isShow flag into
 * SwitchCenter, saving false when no usable entry is found. The nested static classes are the Gson
 * models for the returned entries.
 */
package jd.dd.network.http.color.request;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * <b>Description</b>: 获取客服设置<br>
 */
public class GetWaiterSettingsRequest extends ColorGatewayPost {
    /**
     * setParams appends to this list, so calling it twice sends both lists, duplicates included.
     */
    private final List<String> settingCodeList = new ArrayList<>();
    /**
     * Null until parseData runs, then replaced by the whole decoded list.
     */
    public List<Settings> mData;
    private final String myPin;

    public GetWaiterSettingsRequest(String pin) {
        super(pin);
        myPin = pin;
    }

    /**
     * 请求场景推荐开关
     */
    @Deprecated
    public static GetWaiterSettingsRequest reqSceneSwitch(String pin) {
        GetWaiterSettingsRequest newInstance = new GetWaiterSettingsRequest(pin);
        List<String> codeList = new ArrayList<>();
        codeList.add("sceneRecommend");
        newInstance.setParams(codeList);
        // The listener reads mData from the instance it was built on; a null or empty list, or no
        // entry with the matching code, falls through to saving false.
        newInstance.setOnEventListener(event -> {
            Application application = DDApp.getApplication();
            // Without an application context nothing is written, so the previously stored switch
            // value stays.
            if (application == null) {
                return;
            }
            Settings settings = null;
            if (CollectionUtils.isListNotEmpty(newInstance.mData)) {
                for (Settings item : newInstance.mData) {
                    if (TextUtils.equals(item.settingCode, "sceneRecommend")) {
                        settings = item;
                        break;
                    }
                }
            }
            if (settings == null || settings.settings == null) {
                SwitchCenter.getInstance().putShowSceneRecommendSettings(application, false, pin);
            } else {
                SwitchCenter.getInstance().putShowSceneRecommendSettings(application, settings.settings.isShow, pin);
            }
        });
        // The listener is attached before execute so it is in place before the request starts.
        newInstance.execute();
        return newInstance;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createSceneRecommend(baseMonitor()).eventName("ddGetWaiterSettings").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String body) throws Exception {
        // A TypeToken is needed because the list's element type would otherwise be erased and Gson
        // could not build Settings objects.
        mData = getGson().fromJson(body, new TypeToken<ArrayList<Settings>>() {
        }.getType());
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pin", myPin);
        params.put("appId", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("settingCodeList", settingCodeList);
        Waiter waiter = getWaiter();
        // venderId and aid are added only for a known waiter; otherwise the body carries just pin,
        // appId, clientType and the codes.
        if (waiter != null) {
            params.put("venderId", waiter.getMallId());
            params.put("aid", waiter.getAid());
        }
        return params;
    }

    public void setParams(List<String> codeList) {
        // A null list is ignored and leaves earlier codes untouched.
        if (codeList != null) {
            settingCodeList.addAll(codeList);
        }
    }

    @Override
    protected String getFunctionId() {
        return "ddGetWaiterSettings";
    }

    static public class SessionMarkTag implements Serializable {
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("tagName")
        public String tagName;
    }

    static public class ToastMsg implements Serializable {
        @Expose
        @SerializedName("pc")
        public String pc;  // PC端展示的内容

        @Expose
        @SerializedName("app")
        public String app; // APP端要展示的内容
    }

    /**
     * Holds the values of one setting; reqSceneSwitch reads only isShow, and the other fields are
     * plain data for callers.
     */
    static public class SettingsItem implements Serializable {

        @Expose
        @SerializedName("isShow")
        public boolean isShow;

        @Expose
        @SerializedName("isOpen")
        public boolean isOpen;

        @Expose
        @SerializedName("toastMsg")
        public ToastMsg toastMsg; // 提示语

        @Expose
        @SerializedName("violation")
        public boolean violation; // 是否违规语案例

        @Expose
        @SerializedName("violateMsg")
        public String violateMsg; // 违规语案例

        @Expose
        @SerializedName("tagList")
        public List<SessionMarkTag> tagList;  // 会话标记
    }

    /**
     * Links a returned item to its code; callers find an entry by comparing settingCode, as
     * reqSceneSwitch does.
     */
    static public class Settings implements Serializable {
        @Expose
        @SerializedName("settingCode")
        public String settingCode;

        @Expose
        @SerializedName("settings")
        public SettingsItem settings;
    }
}
