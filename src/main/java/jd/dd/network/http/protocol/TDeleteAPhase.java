/*
 * Deletes one quick phrase by group id and phrase id. postParams sends the "/sp/deletesp" action
 * through the color gateway, and parseData decodes the reply into mData and then removes the same
 * phrase from the local quick-reply database. setParam must run before sending, and the getters
 * let a result handler tell which phrase the request targeted. onFinished reports a "deletesp"
 * monitor event after the base handling.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepDeleteAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 删除短语信息
 */
public class TDeleteAPhase extends ColorGatewayPost {
    public IepDeleteAPhase mData;

    private final String myPin;
    private int groupid;
    private int phaseid;

    public int getGroupid() {
        return groupid;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public TDeleteAPhase(String myPin) {
        super(myPin);
        this.myPin = myPin;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try{
            // Monitor failures are caught and logged so they never escape onFinished.
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("deletesp").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int respCode, String msg,String data) throws Exception {

        mData = BaseGson.instance().gson().fromJson(data, IepDeleteAPhase.class);
        // Runs only after fromJson returns; if decoding throws, the exception leaves parseData and
        // the local row is kept. The ids come from setParam, not from the response.
        QuickReplyDBHelper.deleteAPhase(myPin, groupid, phaseid);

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
        params.put("action", "/sp/deletesp");
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("pin", myPin);
        params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        params.put("groupid",groupid);
        // Both ids are 0 unless setParam ran first.
        params.put("phaseid",phaseid);
        return params;
    }

    public void setParam(int groupid, int phaseid) {
        this.groupid = groupid;
        this.phaseid = phaseid;
    }
}
