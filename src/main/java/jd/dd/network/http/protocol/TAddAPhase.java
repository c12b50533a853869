/*
 * Adds one quick-reply phrase to a group through the gateway function shortcut_api with action
 * /sp/addsp. setParam fills the group id, the content and the optional remark and image URL before
 * execution. postParams builds the POST map from them plus authType 4, the caller's pin, the
 * client app id and the aid looked up by pin. parseData decodes the response body into mData, and
 * onFinished records a quick-phrase monitor event named addsp.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 息快接速回组信服务
 */

public class TAddAPhase extends ColorGatewayPost {
    /**
     * 快响应语句组Id
     */
    private int groupid;
    /**
     * 快响内容
     */
    private String content;
    /**
     * 规则
     */
    private String remark;
    /**
     * 速回应句Img_url
     */
    private String imagesURL;
    private final String myPin;

    public TAddAPhase(String myPin) {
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
        // shortcut_api also serves the group-add request, so action selects the add-phrase
        // operation.
        params.put("authType", 4);
        params.put("action", "/sp/addsp");
        params.put("appid", ConfigCenter.getClientApp(myPin));
        params.put("clientType", "android");
        params.put("pin", myPin);
        params.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        params.put("groupid", groupid);
        params.put("content", content);
        // remark and imagesURL are sent only when non-empty. After the two-argument setParam on a
        // fresh object, both are null and are therefore omitted.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if (!TextUtils.isEmpty(imagesURL)) {
            params.put("imagesURL", imagesURL);
        }
        return params;
    }

    @Override
    protected void parseData(int code, String msg, String body) throws Exception {
        // mData stays null until a response body has been decoded.
        mData = BaseGson.instance().gson().fromJson(body, IepAddAPhase.class);
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor()).eventName("addsp").build());
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    public IepAddAPhase mData;

    public int getGroupid() {
        return groupid;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getImagesURL() {
        return imagesURL;
    }

    /**
     * Leaves remark and imagesURL as they were, so a reused instance keeps the values from an
     * earlier four-argument call.
     */
    public void setParam(final int groupid_IN, final String content_IN) {
        groupid = groupid_IN;
        content = content_IN;
    }

    public void setParam(final int groupid_IN, final String content_IN, final String remark_IN, final String imagesURL_IN) {
        groupid = groupid_IN;
        content = content_IN;
        remark = remark_IN;
        imagesURL = imagesURL_IN;
    }

    @Override
    protected int netSucceedCode() {
        return 1;
    }
}
