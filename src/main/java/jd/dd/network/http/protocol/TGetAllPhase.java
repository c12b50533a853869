/*
 * Loads all quick-phrase groups for an account, or only one when a positive group id is set, by
 * posting the "LoginInit" method under the "shortcut_web_api" function id with ordering enabled.
 * parseData decodes the reply into mData and fills in a display order for groups that arrive
 * without one. onFinished reports a monitor event tagged with the phrase-list sub-business and the
 * chatting page.
 */
package jd.dd.network.http.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 请求快捷短语
 *
 */
public class TGetAllPhase extends ColorGatewayPost {
    public IeqAllPhases mData;

    private final String myPin;
    private static final String PARAM_ORDER_ENABLE = "1";

    public TGetAllPhase(String myPin) {
        super(myPin);
        this.myPin = myPin;

    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try{
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("LoginInit").subBiz("phrase_list").pageName("chatting").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int respCode, String msg,String data) throws Exception {
        mData = BaseGson.instance().gson().fromJson(data, IeqAllPhases.class);

        // Skipped when the body decodes to null or has no groups.
        if (mData != null && !CollectionUtils.isListEmpty(mData.groups)) {
            for (DDMallShortCutsGroup group : mData.groups) {
                // -1 marks a group without an order, which then takes its group id: group 12 with
                // order -1 ends with order 12.
                if (group.order == -1) {
                    group.order = group.groupid;
                }
            }
        }

    }

    @Override
    protected int netSucceedCode() {
        return 1;
    }

    @Override
    protected String getFunctionId() {
        return "shortcut_web_api";
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("authType", 4);
        params.put("m", "LoginInit");
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("pin", myPin);
        params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        params.put("order", PARAM_ORDER_ENABLE);
        // Zero or a negative id leaves the parameter out, so the request covers every group.
        if (groupid > 0) {
            params.put("groupid",groupid);
        }
        return params;
    }

    private int groupid;


    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }


}
