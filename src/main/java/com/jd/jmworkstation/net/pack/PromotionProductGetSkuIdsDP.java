/*
 * Builds a signed form-encoded request for one page of SKU ids tied to a coupon (method
 * jm.CouponRetrieveService.listCouponSku) and turns the JSON array reply into
 * PromotionProductIdInfo objects. packParams must run first: it stamps the timestamp and stores
 * the Base64 body in bodyvalue, and only then calls getSign, which reads both fields, so the
 * signature covers the values actually sent. Token, app key and secret come from the
 * PluginRequestInfo; the client pin comes from PromotionClientInfo. Either parse callback fills
 * ids and sets r_code to "0", and getResult hands ids back.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.data.entity.PromotionClientInfo;
import com.jd.jmworkstation.data.entity.PromotionProductIdInfo;
import com.jd.jmworkstation.data.entity.PluginRequestInfo;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Codec;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PromotionProductGetSkuIdsDP extends DataPackage {
    private static final long serialVersionUID = 1L;
    private PromotionClientInfo promotionClientInfo;
    private PluginRequestInfo pluginRequestInfo;
    private String venderId;
    private long couponId;
    private int page;
    private int pageSize;
    String method;
    /**
     * Base64 JSON body written by packParams and read by getSign; null until packParams has run.
     */
    String bodyvalue;
    /**
     * Parsed reply; stays null until a parse succeeds.
     */
    private List<PromotionProductIdInfo> ids;
    
    public PromotionProductGetSkuIdsDP(int operateID ,
            PluginRequestInfo pluginRequestInfo,
            PromotionClientInfo promotionClientInfo,
            String venderId,
            long couponId,
            int page,
            int pageSize) {
        super(operateID);
        this.pluginRequestInfo = pluginRequestInfo;
        this.promotionClientInfo = promotionClientInfo;
        this.venderId = venderId;
        this.couponId = couponId;
        this.page = page;
        this.pageSize = pageSize;
        method = "jm.CouponRetrieveService.listCouponSku";
    }
        

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    public String getSign() {
        // TreeMap iterates keys in ascending string order, so the digit-led body key sorts ahead
        // of access_token, app_key, method, platform, timestamp and v whatever the put order.
        Map<String, String> map = new TreeMap<String, String>();
        // The body and timestamp are signed in raw form, while packParams URL-encodes them in the
        // query.
        map.put("360buy_param_json", bodyvalue);
        map.put("access_token", pluginRequestInfo.getAccessToken());
        map.put("app_key", pluginRequestInfo.getAppKey());
        map.put("method", method);
        map.put("platform", "android");
        map.put("timestamp", timestamp);
        map.put("v", getApiVersion());
        // SignUtil.sign returns a map; only its sign_key entry is used as the signature.
        return (String)SignUtil.sign(map , pluginRequestInfo.getAppSecret()).get("sign_key");
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();
        try {
            bodyvalue = bodyParams();
            sb.append("360buy_param_json=").append(URLEncoder.encode(bodyvalue , "utf-8"));
            sb.append("&access_token=").append(pluginRequestInfo.getAccessToken());
            sb.append("&app_key=").append(pluginRequestInfo.getAppKey());
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp , "utf-8"));
            sb.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            Logger.error("JMWORKSTATION", e.toString());
        }
        return sb.toString();
    }
    
    /**
     * Builds a JSON object whose clientSource holds appName and pin and whose couponQuery holds
     * venderId, couponId, page and pageSize, then Base64-encodes its text; for example page 2 with
     * pageSize 20 puts those two numbers in couponQuery. Any exception, such as a null
     * promotionClientInfo, is logged at debug level and yields an empty string, which packParams
     * then encodes and signs as is.
     */
    private String bodyParams(){
        String result = "";
        try{
            JSONObject clentObject = new JSONObject();
            clentObject.put("appName", "jm-workstation");
            clentObject.put("pin", promotionClientInfo.getPin());
            JSONObject activity = new JSONObject();
            activity.put("venderId", venderId);
            // couponId, page and pageSize go in as JSON numbers, venderId as a string.
            activity.put("couponId", couponId);
            activity.put("page", page);
            activity.put("pageSize", pageSize);
            JSONObject object = new JSONObject();
            object.put("clientSource", clentObject);
            object.put("couponQuery", activity);
            
            result = new String(Base64Codec.encode(object.toString().getBytes()));
        }catch(Exception e){
            Logger.debug("JMWORKSTATION", e.toString());
        }
        return result;
    }

    @Override
    public void parseDetailData(String result) {
        
    }
    
    @Override
    protected void parseResponseDetailData(String result) {
        Logger.debug("JMWORKSTATION", "PromotionProductGetSkuIdsDP-->result="+result);
        // A null or empty reply leaves ids and r_code untouched.
        if (null == result || result.length() == 0) {
            return;
        }
        try {
            // Expects a JSON array of objects; on a parse error ids and r_code keep their previous
            // values.
            ids = JSON.parseArray(result, PromotionProductIdInfo.class);
            r_code = "0";
        } catch (Exception e) {
            Logger.error("JMWORKSTATION", e.toString());
        }
    }
    
    @Override
    protected void parseResponseDetailData(Object obj) {
        // Same handling as the String overload, using the object's toString text; a null object is
        // ignored.
        if(obj != null){
            Logger.debug("JMWORKSTATION", "PromotionProductGetSkuIdsDP-->result="+obj.toString());
            try {
                ids = JSON.parseArray(obj.toString(), PromotionProductIdInfo.class);    
                r_code = "0";
            } catch (Exception e) {
                Logger.error("JMWORKSTATION", e.toString());
            }
        }
    }
    
    
    /**
     * Null until one of the parse callbacks has succeeded.
     */
    public List<PromotionProductIdInfo> getResult(){
        return ids;
    }
}
