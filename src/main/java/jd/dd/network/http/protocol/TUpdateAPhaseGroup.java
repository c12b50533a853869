/*
 * Updates a quick-reply group's name through the color gateway. setParam stores the group id and
 * name; postParams sends them with the account's app id, pin and aid under "/sp/updategroup" of
 * "shortcut_api"; parseData maps the reply data into mData. Code 1 counts as success, and
 * onFinished reports an "updategroup" quick-phrase event after the base handling.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepUpdateAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public class TUpdateAPhaseGroup extends ColorGatewayPost {
    public IepUpdateAPhaseGroup mData;
    private int groupid;
    private String groupName;
    private final String myPin;

    public TUpdateAPhaseGroup(String pin) {
        super(pin);
        this.myPin = pin;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupid() {
        return groupid;
    }

    @Override
    protected String getFunctionId() {
        return "shortcut_api";
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            // A monitoring error is caught and logged, so the base finish work already done is not
            // affected.
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("updategroup").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected int netSucceedCode() {
        return 1;
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {
        mData = BaseGson.instance().gson().fromJson(data, IepUpdateAPhaseGroup.class);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("authType", 4);
        map.put("action", "/sp/updategroup");
        map.put("appid", ConfigCenter.getClientApp(myPin));
        map.put("clientType", "android");
        map.put("pin", myPin);
        // The aid is resolved from the pin each time parameters are built.
        map.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        map.put("groupid", groupid);
        map.put("groupName", groupName);
        return map;
    }

    /**
     * setParam should be called before the request builds its parameters. Otherwise groupid is
     * sent as 0 and groupName as null.
     */
    public void setParam(int groupid, String groupName) {
        this.groupid = groupid;
        this.groupName = groupName;
    }

}
