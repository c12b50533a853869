/*
 * Deletes a whole quick-phrase group by id through the color gateway with the "/sp/delgroup"
 * action, decoding the reply into mData. Unlike the single-phrase delete, parseData changes no
 * local data. setParam must be called before sending, and onFinished reports a "delgroup" monitor
 * event after the base handling.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepDeleteAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 删除短语信息
 */
public class TDeleteAPhaseGroup extends ColorGatewayPost {
    public IepDeleteAPhaseGroup mData;


    private final String myPin;
    private int groupid;

    public int getGroupid() {
        return groupid;
    }

    public TDeleteAPhaseGroup(String myPin) {
        super(myPin);
        this.myPin = myPin;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try{
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("delgroup").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int respCode, String msg,String data) throws Exception {
        // Only decodes; a body that does not parse throws out of parseData and mData keeps its
        // previous value.
        mData = BaseGson.instance().gson().fromJson(data, IepDeleteAPhaseGroup.class);

    }

    @Override
    protected int netSucceedCode() {
        return 1;
    }

    @Override
    protected String getFunctionId() {
        return "shortcut_api";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("authType", 4);
        params.put("action", "/sp/delgroup");
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("pin", myPin);
        params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        // Sent as 0 if setParam was never called.
        params.put("groupid",groupid);
        return params;
    }

    public void setParam(int groupid) {
        this.groupid = groupid;
    }
}
