/*
 * Sends jm.order.modifyVenderRemark to change a vendor remark and flag on an order. packParams
 * builds a JSON body, Base64-encodes it into bodyValue and stores the timestamp. Only then does it
 * call getSign, which signs those stored values with the plugin secret. The query carries the
 * URL-encoded form of the same Base64 text. The reply arrives as a map in parseResponseDetailData,
 * which fills r_code, the error texts and the success flag.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderVenderRemarkDP extends DataPackage{
    private static final long serialVersionUID = 1L;

    String method = "jm.order.modifyVenderRemark";
    
    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    
    private String remark,orderId,venderId;
    private int  flag;
    private String bodyValue;
    /**
     * Stays false unless the reply carries success.
     */
    private boolean success;

    /**
     * Used both as the v query value and in the signed parameters, so the two always agree.
     */
    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    public OrderVenderRemarkDP(int oprt, String token, String appKey,String secret,String remark,int flag,String orderId,String venderId) {
        super(oprt);
        mPluginToken = token;
        mPluginAppKey = appKey;
        mPluginSecret = secret;
        this.remark=  remark;
        this.flag=flag;
        this.orderId=orderId;
        this.venderId=venderId;
    }

    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        bodyValue = getParams();
        timestamp = getTimestamp();
        try {
            // Base64 text can hold '+', '/' and '=', which are URL-encoded here, while getSign
            // signs the unencoded bodyValue.
            params.append("360buy_param_json=").append(URLEncoder.encode(bodyValue,"utf-8"));
            params.append("&access_token=").append(mPluginToken);
            params.append("&app_key=").append(mPluginAppKey);
            params.append("&method=").append(method);
            params.append("&platform=").append("android");
            params.append("&sign=").append(getSign());
            params.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            params.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            Logger.e("OrderMenuDP",e.toString());
        }
        return params.toString();
    }

    @Override
    public void parseDetailData(String data) {
    }
    
    /**
     * Produces Base64 of
     * {"clientType":"1","venderRemarkQuery":{"orderId":...,"venderId":...,"remark":...,"flag":n}},
     * with flag as a JSON number. A JSONException returns an empty string.
     */
    private String getParams(){
        JSONObject olist = new JSONObject();
        String params = "";
        try {
            JSONObject venderRemarkQuery = new JSONObject();
            venderRemarkQuery.put("orderId", orderId);
            venderRemarkQuery.put("venderId", venderId);

            venderRemarkQuery.put("remark", remark);
            venderRemarkQuery.put("flag", flag);

            olist.put("clientType", "1");
            olist.put("venderRemarkQuery", venderRemarkQuery);

            params = new String(Base64Util.encode(olist.toString().getBytes()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String getSign() {
        Map<String,String> mParam = new TreeMap<String,String>();
        mParam.put("360buy_param_json", bodyValue);
        mParam.put("access_token", mPluginToken);
        mParam.put("app_key", mPluginAppKey);
        mParam.put("method", method);
        mParam.put("platform", "android");
        mParam.put("timestamp", timestamp);
        mParam.put("v", getApiVersion());
        return (String) SignUtil.sign(mParam, mPluginSecret).get("sign_key");
    }
    
    @Override
    protected void parseResponseDetailData(Object dataObj) {
        // Anything other than a Map is ignored, leaving the response fields untouched.
        if(dataObj != null && dataObj instanceof Map<?, ?>){
            @SuppressWarnings("unchecked")
            JSONObject data = JsonUtil.mapToJson((Map<String, Object>)dataObj);
            Logger.d("OrderVenderRemarkDP", "data="+data.toString());
            // A JSONException stops at the failing key; values read before it stay set.
            try {
                if(data.has("errorCode")){
                    r_code = data.getString("errorCode");
                }
                if(data.has("englishErrCode")){
                    r_en_desc = data.getString("englishErrCode");
                }
                if(data.has("chineseErrCode")){
                    r_zh_desc = data.getString("chineseErrCode");
                }
                if(data.has("success")){
                    success = data.getBoolean("success");
                }
            } catch (JSONException e) {
                Logger.e("", e.toString());
            }
        }
    }

    public boolean isSuccess() {
        return success;
    }
}
