/*
 * Posts a quick-phrase reorder operation through the color gateway under the function id
 * shortcut_web_api. When the call finishes, it reports a monitoring event named after the
 * operation. The operation name passed to the constructor decides which extra fields postParams
 * adds. The matching setParams overload must therefore be called before postParams runs: the
 * two-argument one for MOVE_PHRASE, the one-argument one for MOVE_GROUP. Otherwise the fields go
 * out as null or 0.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public class TOperatePhrase extends ColorGatewayPost {


    public static final String MOVE_GROUP = "moveZoneSort";
    public static final String MOVE_PHRASE = "moveShortCutInSameZone";

    private final String mOperate;
    private final String myPin;

    private String mGroupSort;
    private int mGroupId;
    private String mOrder;


    public TOperatePhrase(String pin, String operate) {
        super(pin);
        myPin = pin;
        mOperate = operate;
    }

    @Override
    protected void onFinished(ColorGatewayPost http) {
        // super.onFinished runs first. The event name is then the operation only if it is one of
        // the two known names, else an empty string, and a failure in the monitor call is logged
        // rather than thrown.
        super.onFinished(http);
        try {
            String opName = "";
            if (MOVE_PHRASE.equals(mOperate)) {
                opName = MOVE_PHRASE;
            }

            if (MOVE_GROUP.equals(mOperate)) {
                opName = MOVE_GROUP;
            }
            String eventName = opName;
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor())
                    .eventName(eventName)
                    .build());
        } catch (Exception exp) {
            LogUtils.e(ColorGatewayPost.TAG, exp.getMessage());
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        // If any lookup throws partway through, the error is logged and the partly filled map is
        // still returned.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("authType", 4);
            params.put("m", mOperate);
            params.put("appid", ConfigCenter.getClientApp(myPin));
            params.put("clientType", "android");
            params.put("pin", myPin);
            params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));

            if (TextUtils.equals(mOperate, MOVE_PHRASE)) {
                params.put("groupId", mGroupId);
                params.put("phrasesort", mOrder);
            }

            if (TextUtils.equals(mOperate, MOVE_GROUP)) {
                params.put("sort", mGroupSort);
            }
        } catch (Exception e) {
            LogUtils.e("TOperatePhrase", e.toString());
        }
        return params;
    }

    @Override
    protected String getFunctionId() {
        return "shortcut_web_api";
    }

    @Override
    protected int netSucceedCode() {
        return 1;
    }

    public void setParams(int groupId, String order) {
        mOrder = order;
        mGroupId = groupId;
    }

    public void setParams(String order) {
        mGroupSort = order;
    }
}
