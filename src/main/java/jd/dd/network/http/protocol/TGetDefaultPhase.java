/*
 * Fetches the default quick-phrase groups by posting the "/sp/getDefaultPhase" action through the
 * color gateway with only the account parameters. parseData decodes the reply, a JSON array, into
 * a list of TemplateGroupPhase, which getData exposes afterwards. onFinished reports a
 * "getDefaultPhase" monitor event after the base handling.
 */
package jd.dd.network.http.protocol;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.TemplateGroupPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 请求默认快捷短语组
 */
public class TGetDefaultPhase extends ColorGatewayPost {

    private final String myPin;
    private ArrayList<TemplateGroupPhase> mData;

    public TGetDefaultPhase(String myPin) {
        super(myPin);

        this.myPin = myPin;
    }

    /**
     * Null until parseData has stored a decoded list.
     */
    public List<TemplateGroupPhase> getData() {
        return mData;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try{
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("getDefaultPhase").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int respCode, String msg,String data) throws Exception {

        // The TypeToken carries the generic list type to Gson, which a plain class literal cannot
        // do because of type erasure.
        mData = BaseGson.instance().gson().fromJson(data, new TypeToken<ArrayList<TemplateGroupPhase>>() {
        }.getType());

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
        params.put("action", "/sp/getDefaultPhase");
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("pin", myPin);
        params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        // No group id or phrase data is sent; the request depends only on the pin.
        return params;
    }
}
