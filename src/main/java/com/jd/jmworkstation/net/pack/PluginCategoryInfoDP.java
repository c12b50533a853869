/*
 * Asks jm.GwGrayUpdate.grayUpdateForPlugin for plugin category data, sending only a fixed android
 * platform in the JSON body. packParams stores the timestamp and then calls getSign, which signs
 * the same parameters with the app secret given at construction. parseDetailData keeps the reply's
 * code and the raw result string for callers.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginCategoryInfoDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    private static final String method = "jm.GwGrayUpdate.grayUpdateForPlugin";
    private String m_access_token;
    private String m_app_key;
    private String m_app_secret;
    private String pluginCategorys;


    public PluginCategoryInfoDP(int oprt, String access_token,String app_key,String app_secret){
        super(oprt);
        m_access_token = access_token;
        m_app_key = app_key;
        m_app_secret = app_secret;
    }
    
    @Override
    public String packParams() {
        StringBuffer param = new StringBuffer();
        timestamp = getTimestamp();
        try {
            // The query lists app_key before access_token, but signing uses a sorted map, so this
            // order does not affect the signature.
            param.append("360buy_param_json=").append("{\"platform\":\"").append("android").append("\"}");
            param.append("&app_key=").append(m_app_key);
            param.append("&access_token=").append(m_access_token);
            param.append("&method=").append(method);
            param.append("&platform=").append("android");
            param.append("&sign=").append(getSign());
            param.append("&timestamp=").append(URLEncoder.encode(timestamp,"utf-8"));
            param.append("&v=").append("1.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    @Override
    public void parseDetailData(String data) {
        if(!StringUtil.isEmpty(data)){
            try {
                JSONObject so = new JSONObject(data);
                if(so.has("code")){
                    r_code = so.getString("code");
                }
                // Kept unparsed. An absent result leaves the previous value, which is null at
                // first.
                if(so.has("result")){
                    pluginCategorys = so.getString("result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getSign() {
        Map<String,String> mParam = new TreeMap<String,String>();
        StringBuffer operJson = new StringBuffer();
        operJson.append("{\"platform\":\"").append("android").append("\"}");
        mParam.put("360buy_param_json", operJson.toString());
        mParam.put("app_key", m_app_key);
        mParam.put("access_token", m_access_token);
        mParam.put("method", method);
        mParam.put("platform", "android");
        mParam.put("timestamp", timestamp);
        mParam.put("v", "1.0");
        return (String) SignUtil.sign(mParam,m_app_secret).get("sign_key");
    }

    public String getPluginCategorys() {
        return pluginCategorys;
    }

    /**
     * A new token or key takes effect on the next packParams, in both the query and the signature.
     */
    public void setM_access_token(String m_access_token) {
        this.m_access_token = m_access_token;
    }

    public void setM_app_key(String m_app_key) {
        this.m_app_key = m_app_key;
    }

}
