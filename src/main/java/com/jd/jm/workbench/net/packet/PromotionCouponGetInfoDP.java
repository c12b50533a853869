/*
 * Builds a signed, form-encoded request for a fixed coupon-retrieval gateway method. Because the
 * API version is "5.0", responses go through the base class's versioned parser. packParams must
 * run before getSign, since it sets the timestamp and bodyvalue that getSign reads. getSign puts
 * the parameters into a TreeMap so they are signed in sorted key order, the same order in which
 * packParams appends them. Both response hooks do nothing, so callers only see r_code and the
 * descriptions set by the base class.
 */
package com.jd.jm.workbench.net.packet;

import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.data.bean.PluginRequestInfo;
import com.jd.jm.workbench.data.bean.PromotionClientInfo;
import com.jd.jm.workbench.data.bean.PromotionCouponQuery;
import com.jd.push.ParamEncoder;
import com.jd.push.NetUtils2;
import com.jd.push.EmptyViewFactory;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取优惠券，领券详情
 */

public class PromotionCouponGetInfoDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    /**
     * Fixed gateway method name; it is both sent and signed.
     */
    String method = "jm.CouponRetrieveService.get";
    String uuid;
    private PluginRequestInfo pluginRequestInfo;
    private PromotionCouponQuery promotionQuery;
    private PromotionClientInfo promotionClientInfo;
    /**
     * Encoded JSON body set by packParams; it is signed as is but sent URL-encoded.
     */
    String bodyvalue;

    public PromotionCouponGetInfoDP(int requestID, PluginRequestInfo pluginRequestInfo, PromotionCouponQuery promotionQuery, PromotionClientInfo promotionClientInfo) {
        super(requestID);
        this.pluginRequestInfo = pluginRequestInfo;
        this.promotionQuery = promotionQuery;
        this.promotionClientInfo = promotionClientInfo;
    }

    /**
     * A non-empty version makes parseResponse use the versioned BaseDataInfo parser.
     */
    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public void parseDetailData(String data) {
        return;
    }

    @Override
    public String getSign() {
        // The TreeMap orders keys alphabetically. The body and timestamp are signed before
        // encoding, while the query string carries their URL-encoded forms.
        Map<String, String> params = new TreeMap();
        params.put("360buy_param_json", bodyvalue);
        params.put("access_token", pluginRequestInfo.getAccessToken());
        params.put("app_key", pluginRequestInfo.getAppKey());
        params.put("method", method);
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", getApiVersion());

        return (String)SignUtil.sign(params, pluginRequestInfo.getSecret()).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer buffer = new StringBuffer();
        // A fresh timestamp is taken on each call, so each call produces a new signature.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.generateUuid();

        // Any exception is logged and the buffer is returned as built so far, which can be a
        // partial query string.
        try {
            bodyvalue = bodyParams();
            buffer.append("360buy_param_json=");
            buffer.append(URLEncoder.encode(bodyvalue.toString(), "utf-8"));
            buffer.append("&access_token=");
            buffer.append(pluginRequestInfo.getAccessToken());
            buffer.append("&app_key=");
            buffer.append(pluginRequestInfo.getAppKey());
            buffer.append("&method=");
            buffer.append(method);
            buffer.append("&platform=");
            buffer.append("android");
            buffer.append("&sign=");
            buffer.append(getSign());
            buffer.append("&timestamp=");
            buffer.append(URLEncoder.encode(timestamp, "utf-8"));
            buffer.append("&v=");
            buffer.append(getApiVersion());
        } catch (Exception e) {
            AppLog.error("", e.toString());
        }
        return buffer.toString();
    }

    /**
     * Wraps the client's pin, IP and port in a "clientSource" object. The query's vender and
     * coupon IDs are added only when a query was given. The JSON text passes through ParamEncoder,
     * and any failure returns "".
     */
    private String bodyParams(){
        try {
            JSONObject clientSource = new JSONObject();
            clientSource.put("appName","jm-workstation");
            clientSource.put("pin", promotionClientInfo.getPin());
            clientSource.put("ip", NetUtils2.getIpAddress());
            clientSource.put("port",NetUtils2.getPort());
            JSONObject top = new JSONObject();
            top.put("clientSource",clientSource);
            if(promotionQuery != null){
                top.put("verderId",promotionQuery.getVenderId());
                top.put("couponId",promotionQuery.getCouponId());
            }

            // getBytes uses the platform's default charset.
            return new String(ParamEncoder.encode(top.toString().getBytes()));
        } catch (Exception e) {
            AppLog.debug("", e.toString());
        }
        return "";
    }

    /**
     * Discards any JSON payload; a success leaves only r_code set.
     */
    @Override
    protected void parseResponseDetailData(Object jsonObject) {
        return;
    }
}
