/*
 * Saves a list of quick phrases into one group through the color gateway. It posts the
 * "/sp/maddsp" action under the "shortcut_api" function id. A caller builds it with the account
 * pin, calls setParams, then lets the base class send it. postParams reads the group id and list
 * at that point, and parseData records the returned response code in code. onFinished adds a
 * monitor event after the base handling.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.TemplatePhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 短语保存
 *
 */
public class TAddPhaseList extends ColorGatewayPost {
    /**
     * Stays -1 until parseData stores the response code, so -1 means no reply was parsed.
     */
    public int code = -1;

    private final String myPin;
    private int groupId;
    private List<TemplatePhase> phaseList;


    public TAddPhaseList(String myPin) {
        super(myPin);
        this.myPin = myPin;

    }


    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try{
            // Reporting errors are caught and logged so they never escape onFinished.
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("maddsp").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int respCode, String msg,String data) throws Exception {

        this.code = respCode;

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
        params.put("action", "/sp/maddsp");
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("pin", myPin);
        params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        params.put("groupid",groupId);
        // The whole phrase list goes out as one Gson-encoded JSON string, not as separate fields.
        params.put("json", BaseGson.instance().gson().toJson(phaseList));
        return params;
    }

    /**
     * Must be called before the request is sent; without it, groupid is 0 and phaseList is null
     * when postParams runs.
     */
    public void setParams(int groupId, List<TemplatePhase> phaseList) {
        this.groupId = groupId;
        this.phaseList = phaseList;
    }
}
