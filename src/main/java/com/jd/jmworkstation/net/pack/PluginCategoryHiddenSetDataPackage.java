/*
 * Sends the category id list to workstation.plugin.category.hidden.set and reads back what the
 * server stores. packParams sets the timestamp before calling getSign, so both use the same value.
 * getSign rebuilds the same JSON text from m_ids and m_platform, and the two builders must stay
 * identical for the signature to match. The reply is unwrapped through three nested levels to
 * reach the code, the user pin and the hidden category ids.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginCategoryHiddenSetDataPackage extends DataPackage {

    private static final long serialVersionUID = 1L;
    /**
     * Sent as the category_ids string in the JSON; setM_ids changes what the next packParams sends
     * and signs.
     */
    private String m_ids;
    private String m_access_token;
    private String m_app_key;
    //********响应信息*************
    private String user_pin;
    private String category_hidden;
    /**
     * Goes only into the JSON body; the platform query parameter is always android.
     */
    private String m_platform;

    public PluginCategoryHiddenSetDataPackage(int oprt,String ids,String autoken,String appkey,String platform){
        super(oprt);
        m_ids = ids;
        m_access_token = autoken;
        m_app_key = appkey;
        m_platform = platform;
    }

    @Override
    public String packParams() {
        StringBuffer params = new StringBuffer();
        timestamp = getTimestamp();
        try {
            // The JSON is not URL-encoded here and must match the text signed in getSign.
            params.append("360buy_param_json=")
                  .append("{\"category_ids\":\"").append(m_ids)
                  .append("\",")
                  .append("\"platform\":\"")
                  .append(m_platform)
                  .append("\"}");
            params.append("&access_token=").append(m_access_token);
            params.append("&app_key=").append(m_app_key);
            params.append("&method=").append("workstation.plugin.category.hidden.set");
            params.append("&platform=").append("android");
            params.append("&sign=").append(getSign());
            params.append("&timestamp=").append(URLEncoder.encode(timestamp,"utf-8"));
            params.append("&v=").append("1.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    public void parseDetailData(String data) {
        Logger.d("PluginCategoryHiddenSetDataPackage","data="+data);
        // Expected shape:
        // {"plugin_category_hidden_response":{"code":...,"plugin_category_hidden":{"user_pin":...,"category_ids":...}}}.
        // Each level is read only if the level above it is present and non-empty.
        if(!StringUtil.isEmpty(data)){
            try {
                JSONObject so = new JSONObject(data);
                String hiddenRespons = null;
                if(so.has("plugin_category_hidden_response")){
                    hiddenRespons = so.getString("plugin_category_hidden_response");
                }
                if(!StringUtil.isEmpty(hiddenRespons)){
                    so = new JSONObject(hiddenRespons);
                    if(so.has("code")){
                        r_code = so.getString("code");
                    }
                    String hidden = null;
                    if(so.has("plugin_category_hidden")){
                        hidden = so.getString("plugin_category_hidden");
                    }
                    if(!StringUtil.isEmpty(hidden)){
                        so = new JSONObject(hidden);
                        if(so.has("user_pin")){
                            user_pin = so.getString("user_pin");
                        }
                        if(so.has("category_ids")){
                            // The reply's category_ids lands in category_hidden, not in m_ids.
                            category_hidden = so.getString("category_ids");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getSign() {
        // A TreeMap fixes the keys in sorted order. The signing key is the literal passed to
        // SignUtil.sign, not a constructor argument.
        Map<String,String> mParam = new TreeMap<String,String>();
        StringBuffer operJson = new StringBuffer();
        operJson.append("{\"category_ids\":\"").append(m_ids)
                .append("\",")
                .append("\"platform\":\"")
                .append(m_platform)
                .append("\"}");
        mParam.put("360buy_param_json", operJson.toString());
        mParam.put("access_token", m_access_token);
        mParam.put("app_key", m_app_key);
        mParam.put("method", "workstation.plugin.category.hidden.set");
        mParam.put("platform", "android");
        mParam.put("timestamp", timestamp);
        mParam.put("v", "1.0");
        return (String) SignUtil.sign(mParam,"YOUR_APP_SECRET").get("sign_key");
    }

    public String getM_ids() {
        return m_ids;
    }

    public void setM_ids(String ids) {
        this.m_ids = ids;
    }

    public String getM_access_token() {
        return m_access_token;
    }

    public void setM_access_token(String access_token) {
        this.m_access_token = access_token;
    }

    public String getM_app_key() {
        return m_app_key;
    }

    public void setM_app_key(String app_key) {
        this.m_app_key = app_key;
    }

    public String getUser_pin() {
        return user_pin;
    }

    /**
     * These setters only replace fields; the response values are overwritten by the next
     * parseDetailData that finds them.
     */
    public void setUser_pin(String user_pin) {
        this.user_pin = user_pin;
    }

    public String getCategory_hidden() {
        return category_hidden;
    }

    public void setCategory_hidden(String category_hidden) {
        this.category_hidden = category_hidden;
    }

    public String getM_platform() {
        return m_platform;
    }

    public void setM_platform(String m_platform) {
        this.m_platform = m_platform;
    }

}
