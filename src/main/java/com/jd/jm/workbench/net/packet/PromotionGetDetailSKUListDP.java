/*
 * Fetches one page of the SKUs in a promotion from a read service chosen by promotion type, and
 * keeps the reply as JSON array text. The constructor stores the credentials, pin, vendor, type,
 * promotion id and page, and then judgeType maps the type to a method name. packParams sets the
 * timestamp and encoded body and then calls getSign, which signs those same fields together with
 * the method. The body nests a query object carrying the vendor, the promotion, the page and a
 * fixed page size of 10. A List reply is stored through getResult, and r_code is set to "0" only
 * when conversion succeeds.
 */
package com.jd.jm.workbench.net.packet;

import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.data.bean.PluginRequestInfo;
import com.jd.jm.workbench.data.bean.PromotionClientInfo;
import com.jd.jm.workbench.data.bean.PromotionQuery;
import com.jd.push.BytesCodec;
import com.jd.push.EmptyViewFactory;
import com.jd.push.JsonConverter;
import com.jd.push.NetUtils2;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sku列表
 */
public class PromotionGetDetailSKUListDP extends DataPackage {

    private static final long serialVersionUID = 1L;

    /**
     * Chosen by judgeType from type in the constructor.
     */
    String method;
    /**
     * JSON array text of the last List reply that converted successfully.
     */
    String result;
    String uuid;

    private String pin;
    private String venderId;
    private int type;
    private long promoId;
    /**
     * Page number taken from the query and sent unchanged; no bounds are checked here.
     */
    private int page;

    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    /**
     * Encoded body from the last packParams call, which getSign signs.
     */
    String bodyvalue;

    public PromotionGetDetailSKUListDP(int taskId, PluginRequestInfo pluginInfo,
            PromotionClientInfo clientInfo, PromotionQuery query) {
        super(taskId);
        mPluginToken = pluginInfo.getToken();
        mPluginAppKey = pluginInfo.getAppKey();
        mPluginSecret = pluginInfo.getSecret();
        pin = clientInfo.getPin();
        venderId = query.getVenderId();
        type = query.getType();
        promoId = query.getPromoId();
        page = query.getPage();

        // Must follow the assignment of type above, because judgeType switches on it.
        judgeType();
    }

    // Picks the service method for the promotion type
    private void judgeType() {
        // Only types 1, 4, 6 and 10 are mapped. For example, type 10 selects
        // OrderPromotionReadService's getPromotionSkuList.
        switch (type) {
            case 1:
                method = "jm.UnitPromotionReadService.getPromotionSkuList";
                break;
            case 6:
                method = "jm.SuitPromotionReadService.getPromotionSkuList";
                break;
            case 4:
                method = "jm.GiftPromotionReadService.getPromotionSkuList";
                break;
            case 10:
                method = "jm.OrderPromotionReadService.getPromotionSkuList";
                break;
            // Any other type leaves method unassigned.
            default:
                break;
        }
    }

    @Override
    public void parseDetailData(String result) {
    }

    @Override
    protected void parseResponseDetailData(Object result) {
        if (result == null) {
            return;
        }
        AppLog.info("PromotionGetDetailSKUListDP", result.toString());

        // Only a List reply is handled. result and r_code change only when conversion returns
        // non-null; otherwise both keep their earlier values.
        if (result instanceof List) {
            List<Map<String, Object>> lst = (List<Map<String, Object>>) result;
            JSONArray json = JsonConverter.toJsonArray(lst);

            if (json != null) {
                this.result = json.toString();
                r_code = "0";
            }
        }
    }

    public String getResult() {
        return result;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String getSign() {
        // TreeMap orders the keys alphabetically, matching the order of the pairs in the query
        // string.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("360buy_param_json", bodyvalue);
        map.put("access_token", mPluginToken);
        map.put("app_key", mPluginAppKey);
        map.put("method", method);
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        map.put("v", getApiVersion());
        // Only the sign_key entry from SignUtil.sign is returned.
        return (String) SignUtil.sign(map, mPluginSecret).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        // The stored timestamp feeds both the signature and the query, so the two match.
        timestamp = getTimestamp();
        uuid = EmptyViewFactory.randomUuid();
        try {
            // Must be set before getSign, which signs this field.
            bodyvalue = bodyParams();

            // Only the body and the timestamp are URL-encoded; the other values are appended as
            // they are.
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue.toString(), "utf-8")).
                    append("&access_token=").append(mPluginToken).
                    append("&app_key=").append(mPluginAppKey).
                    append("&method=").append(method).
                    append("&platform=").append("android").
                    append("&sign=").append(getSign()).
                    append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8")).
                    append("&v=").append(getApiVersion());
        } catch (Exception e) {
            // Any exception returns only the pairs appended so far.
            AppLog.error("PromotionGetDetailSKUListDP", e.toString());
        }
        return params.toString();
    }

    /**
     * clientInfo holds the app name, the pin and NetUtils2's ip and port. The paging fields sit
     * under promotionSkuQuery instead of at the top level, and the whole body, in the platform
     * default charset, goes through BytesCodec.encode. A failure returns "".
     */
    private String bodyParams() {
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("appName", "jm-workstation");
            clientInfo.put("pin", pin);
            clientInfo.put("ip", NetUtils2.getIp());
            clientInfo.put("port", NetUtils2.getPort());

            JSONObject promotionSkuQuery = new JSONObject();
            promotionSkuQuery.put("venderId", venderId);
            promotionSkuQuery.put("promoId", promoId);
            promotionSkuQuery.put("page", page);
            // Page size is fixed at 10 and is never taken from the query.
            promotionSkuQuery.put("pageSize", 10);

            JSONObject bodyvalue = new JSONObject();
            bodyvalue.put("clientInfo", clientInfo);
            bodyvalue.put("promotionSkuQuery", promotionSkuQuery);

            // The encoded bytes are wrapped back into a String with the platform default charset
            // before being signed and URL-encoded.
            String mBodyValue = new String(BytesCodec.encode(bodyvalue.toString().getBytes()));
            return mBodyValue;
        } catch (Exception e) {
            AppLog.debug("", e.toString());
        }
        return "";
    }
}
