/*
 * Creates a quick-reply phrase group, named by setParam, through the gateway function shortcut_api
 * with action /sp/addgroup. postParams sends authType 4, the action, the client app id, the
 * platform, the pin, the aid looked up by pin and groupName. parseData decodes the body into
 * mData, and onFinished records a quick-phrase monitor event named addgroup.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 息快接速回组信服务
 */

public class TAddAPhaseGroup extends ColorGatewayPost {
    /**
     * 快响应语句组名称
     */
    private String groupName;
    private final String myPin;

    public TAddAPhaseGroup(String myPin) {
        super(myPin);
        this.myPin = myPin;
    }

    @Override
    protected String getFunctionId() {
        return "shortcut_api";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("authType", 4);
        params.put("action", "/sp/addgroup");
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("pin", myPin);
        params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        // groupName is sent even when null, because there is no emptiness check here.
        params.put("groupName", groupName);
        return params;
    }

    @Override
    protected void parseData(int code, String msg, String body) throws Exception {
        mData = BaseGson.instance().gson().fromJson(body, IepAddAPhaseGroup.class);
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("addgroup").build());
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * Null until parseData has run.
     */
    public IepAddAPhaseGroup mData;

    public String getGroupName() {
        return groupName;
    }

    public void setParam(final String groupName_IN) {
        groupName = groupName_IN;
    }

    @Override
    protected int netSucceedCode() {
        return 1;
    }
}
