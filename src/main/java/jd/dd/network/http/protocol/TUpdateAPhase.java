/*
 * Edits one quick-reply phrase through the color gateway. setParam stores the group id, phrase id
 * and text; postParams packs them with the account fields under the "/sp/updatesp" action of
 * "shortcut_api"; parseData maps the reply data into mData. A result code of 1 counts as success,
 * and onFinished reports an "updatesp" quick-phrase event after the base handling.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepUpdateAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public class TUpdateAPhase extends ColorGatewayPost {
    public IepUpdateAPhase mData;
    private int groupid;
    private int phaseid;
    private String content;
    private String remark;
    private String imagesURL;
    /**
     * Kept from the constructor so postParams can resolve the app id and aid for the same account.
     */
    private final String myPin;

    public TUpdateAPhase(String pin) {
        super(pin);
        this.myPin = pin;
    }

    public String getContent() {
        return content;
    }

    public int getGroupid() {
        return groupid;
    }

    public String getImagesURL() {
        return imagesURL;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    protected String getFunctionId() {
        return "shortcut_api";
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            // Runs after super.onFinished, and any failure to build or send the event is only
            // logged, so it cannot break the finish path.
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("updatesp").build());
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
        mData = BaseGson.instance().gson().fromJson(data, IepUpdateAPhase.class);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("authType", 4);
        map.put("action", "/sp/updatesp");
        map.put("appid", ConfigCenter.getClientApp(myPin));
        map.put("clientType", "android");
        map.put("pin", myPin);
        // The aid is looked up from WaiterManager by pin on every build, not cached on this
        // object.
        map.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        map.put("groupid", groupid);
        map.put("phaseid", phaseid);
        map.put("content", content);
        map.put("remark", remark);
        map.put("imagesURL", imagesURL);
        return map;
    }

    /**
     * The three-argument form leaves remark and imagesURL untouched. Values from an earlier
     * five-argument call on the same object are therefore still sent.
     */
    public void setParam(int groupid, int phaseid, String content) {
        this.groupid = groupid;
        this.phaseid = phaseid;
        this.content = content;
    }

    public void setParam(int groupid, int phaseid, String content, String remark, String imagesURL) {
        this.groupid = groupid;
        this.phaseid = phaseid;
        this.content = content;
        this.remark = remark;
        this.imagesURL = imagesURL;
    }

}
