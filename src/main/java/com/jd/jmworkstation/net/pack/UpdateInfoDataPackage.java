/*
 * Handles two request kinds, chosen by requestID. For 104, packParams builds a signed query for
 * "workstation.version.update.get" carrying version, platform, uuid and strategy; for 105 it
 * returns an empty string. parseDetailData branches the same way: 104 reads the
 * "version_update_get_response" JSON, including an XML description, and 105 reads versionName and
 * url. getSign rebuilds the JSON from the fields that packParams sets, so it depends on packParams
 * running first.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.AppConfig;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.Logger;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取app升级信息接口
 */
public class UpdateInfoDataPackage extends DataPackage {
    
    private static final long serialVersionUID = 1L;
    private static String TAG = "UpdateInfoDataPackage";
    private String m_version;
    private String platform;
    private String uuid;
    
    /**
     * Sent as a quoted string, for example 2 becomes "strategy":"2".
     */
    private int m_strategy;
    
    private boolean r_can_update;
    private String r_update_desc;
    private String r_update_file;
    private int r_update_mode;
    private String r_update_version;
    /**
     * Raw text of version_update_get_response, kept before it is parsed.
     */
    private String updateInfo;      //升级信息，转json前。
    
    private String r_url;
    private String r_versionName;
    
    /**
     * This constructor leaves m_version null and m_strategy 0, so a 104 request would send
     * "version":"null".
     */
    public UpdateInfoDataPackage(int requestID) {
        super(requestID);
    }

    /**
     * 构造方法。
     * @param requestID
     * @param appVersionName  输入现在的版本号。此字段用于后台查询升级信息。
     * @param strategy
     */
    public UpdateInfoDataPackage(int requestID,String appVersionName,int strategy) {
        super(requestID);
        m_version = appVersionName;
        m_strategy =strategy;
    }

    @Override
    public String packParams() {
        String params = null;
        // Only requestID 104 and 105 are handled; any other id returns null.
        if (104 == requestID) {
            StringBuffer _params = new StringBuffer();
            // 时间戳
            timestamp = getTimestamp();
            // uuid and platform are kept in fields because getSign reads them again.
            uuid = AppConfig.getUuid();
            platform = "android";
            // 请求参数的设置
            try {
                // The JSON is appended as plain text, with no Base64 or URL encoding, unlike the
                // timestamp below.
                _params.append("360buy_param_json=").append("{")
                .append("\"version\":").append("\"").append(m_version).append("\"").append(",")
                .append("\"platform\":").append("\"").append(platform).append("\"").append(",")
                .append("\"uuid\":").append("\"").append(uuid).append("\"").append(",")
                .append("\"strategy\":").append("\"").append(m_strategy).append("\"").append("}");
                
                _params.append("&method=workstation.version.update.get");    //接口名称
                _params.append("&platform=").append("android");
                // By this point timestamp, uuid and platform are set, which getSign needs to
                // rebuild the same JSON.
                _params.append("&sign=").append(getSign());
                _params.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
                // Must match the "v" value that getSign puts into the signed map.
                _params.append("&v=").append("1.0");
                
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 用http请求
            params = _params.toString();
            
        } else if(105 == requestID) {
            params = "";
        }
        return params;
    }

    @Override
    public void parseDetailData(String data) {
        Logger.d("update", "data="+data);
        // Empty data returns early, so all result fields keep their earlier values.
        if(StringUtil.isEmpty(data)){
            return ;
        }
        
        if (104 == requestID) {
            parseWhiteList(data);
        } else if(105 == requestID) {
            parseUpdateConfigInfo(data);
        }
    }

    private void parseWhiteList(String data) {
        try {
            JSONObject changeObject = new JSONObject(data);
            String updateinfoJsonStr = null;
            if(changeObject.has("version_update_get_response")){
                updateinfoJsonStr = changeObject.getString("version_update_get_response");
                updateInfo = updateinfoJsonStr;
            }
            
            // If the response key is missing, nothing else is parsed.
            if(!StringUtil.isEmpty(updateinfoJsonStr)){
                JSONObject updateinfoJson = new JSONObject(updateinfoJsonStr);
                if(updateinfoJson.has("code")){
                    // r_code is an inherited field.
                    r_code = updateinfoJson.getString("code");
                }
                
                if(updateinfoJson.has("can_update")){
                    r_can_update = updateinfoJson.getBoolean("can_update");
                }
                
                if(updateinfoJson.has("update_desc")){
                    String desc = updateinfoJson.getString("update_desc");
                    // update_desc holds XML; only its TEXT elements are kept, as lines.
                    r_update_desc = this.getDescFromXml(desc);
                }
                
                if(updateinfoJson.has("update_file")){
                    r_update_file = updateinfoJson.getString("update_file");
                }
                
                if(updateinfoJson.has("update_mode")){
                    r_update_mode = updateinfoJson.getInt("update_mode");
                }
                
                if(updateinfoJson.has("update_version")){
                    r_update_version = updateinfoJson.getString("update_version");
                }
            }
            
        } catch (JSONException jsonE) {
            Logger.e(TAG, jsonE.toString());
        }
    }
    
    /**
     * Walks the XML and appends the text of every TEXT element plus a newline; for example
     * <R><TEXT>a</TEXT><TEXT>b</TEXT></R> gives "a\nb". If parsing fails, the text gathered so far
     * is still used.
     */
    private String getDescFromXml(String xmlDesc){
        String desc = null;
        StringBuilder sb = new StringBuilder();
        
        if(!TextUtils.isEmpty(xmlDesc)){
            try {
                //解析xml
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                xmlPullParser.setInput(new StringReader(xmlDesc));
                
                int eventType = xmlPullParser.getEventType();
                while(eventType != XmlPullParser.END_DOCUMENT){
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlPullParser.getName();
                        if("TEXT".equals(tag)){
                            // nextText moves the parser to the element's end tag, and the next()
                            // call below continues from there.
                            sb.append(xmlPullParser.nextText());
                            sb.append("\n");
                        }
                        break;
                    }
                    eventType = xmlPullParser.next();
                }
                
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }
        }
        
        // The trailing newline is cut only when more than 2 characters were collected; a
        // single-character line such as "a\n" returns null.
        if(sb != null && sb.length() > 2){
            desc = sb.substring(0,sb.length()-1);   //把末尾的\n去掉
        }
        
        return desc;
        
    }
    
    /**
     * Reads the 105 response; a missing key leaves that field unchanged.
     */
    private void parseUpdateConfigInfo(String data){
        try {
            JSONObject dataObject = new JSONObject(data);
            if(dataObject.has("versionName")){
                r_versionName = dataObject.getString("versionName");
            }
            
            if(dataObject.has("url")){
                r_url = dataObject.getString("url");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取签名
     */
    @Override
    public String getSign() {
        String sign = null;
        // 获取签名
        Map<String, String> params = new TreeMap<String, String>();
        //json
        StringBuffer json = new StringBuffer();
        // Builds the same JSON text as packParams from the same fields; if called before
        // packParams, platform and uuid are written as null.
        json.append("{")
        .append("\"version\":").append("\"").append(m_version).append("\"").append(",")
        .append("\"platform\":").append("\"").append(platform).append("\"").append(",")
        .append("\"uuid\":").append("\"").append(uuid).append("\"").append(",")
        .append("\"strategy\":").append("\"").append(m_strategy).append("\"").append("}");
        
        params.put("360buy_param_json", json.toString());
        // Only these five entries are signed; no access token or app key takes part.
        params.put("method", "workstation.version.update.get");
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", "1.0"); // 默认为1.0
        //添加sign_key
        sign = (String) SignUtil.sign(params, "{APP-SECRET-PLACEHOLDER}").get("sign_key");
        return sign;
    }

    public boolean isR_can_update() {
        return r_can_update;
    }

    public String getR_versionName() {
        return r_versionName;
    }

    public String getR_url() {
        return r_url;
    }

    public String getR_update_desc() {
        return r_update_desc;
    }

    public String getR_update_file() {
        return r_update_file;
    }

    public int getR_update_mode() {
        return r_update_mode;
    }

    public String getR_update_version() {
        return r_update_version;
    }

    public int getM_strategy() {
        return m_strategy;
    }

    /**
     * Null until a 104 response containing version_update_get_response has been parsed.
     */
    public String getUpdateInfo() {
        return updateInfo;
    }
}
