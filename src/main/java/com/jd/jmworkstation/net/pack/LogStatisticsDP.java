/*
 * Reports one plugin-open event to the statistics method as a signed request. packParams sets the
 * shared timestamp first. getSign then rebuilds the same logOperate JSON and signs it together
 * with the token, app key, method, platform, timestamp and version, so the signed values match the
 * values that are sent. The event is a single string of eleven fields joined by DIVIDER, with the
 * user and device fields fixed to "NONE".
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.CommonUtil;
import com.jd.jmworkstation.util.LogUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class LogStatisticsDP extends DataPackage {

    private static final long serialVersionUID = 7564967840730551103L;

    private String m_access_token;
    private String m_app_key;
    private String method = "workstation.log.operate";
    private String clientVersion;

    /**
     * In Java source "\\t" is two characters, a backslash and a t, not a tab character. The JSON
     * string therefore carries a \t escape, which a JSON parser reads as a tab.
     */
    private static String DIVIDER = "\\t";//注意分隔符
    /**
     * 插件id
     */
    private int pluginId;
    /**
     * 导航类型id
     */
    private int categoryId;

    public LogStatisticsDP(int reqType,int categoryId,int pluginId,String clientVersion,String access_token, String m_app_key) {
        super(reqType);
        this.pluginId = pluginId;
        this.categoryId = categoryId;
        this.clientVersion = clientVersion;
        this.m_access_token = access_token;
        this.m_app_key = m_app_key;
    }

    @Override
    public String packParams() {
        StringBuilder sb = new StringBuilder();
        // This must be set before getSign runs, because the signature includes the timestamp
        // field.
        timestamp = getTimestamp();

        try {
            // The logOperate JSON is sent here without URL encoding, while the timestamp below is
            // URL-encoded.
            sb.append("360buy_param_json={\"logOperate\":\"").append(getLogOperate()).append("\"}")
                    .append("&access_token=").append(m_access_token).append("&app_key=")
                    .append(m_app_key).append("&method=").append(method).append("&platform=").append("android")
                    .append("&sign=").append(getSign()).append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"))
                    .append("&v=").append("1.0");

        } catch (Exception e) {
            LogUtil.e("LogStatisticsDP", e.toString());
        }
        return sb.toString();
    }

    private String getLogOperate() {
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtil.getUuid())//设备id
        .append(DIVIDER)
        .append(pluginId)//功能列表返回的iD
        .append(DIVIDER)
        .append("1")//插件打开传入1
        .append(DIVIDER)
        .append(categoryId)//功能类型navigationId
        .append(DIVIDER)
        .append("Android")//操作系统
        .append(DIVIDER)
        .append(clientVersion)
        .append(DIVIDER)
        .append("NONE")//用户pin
        .append(DIVIDER)
        .append("NONE")//IMEI
        .append(DIVIDER)
        .append("NONE")//IMSI
        .append(DIVIDER)
        .append("NONE")//手机号
        .append(DIVIDER)
        .append("NONE");//默认传"NONE";
        return sb.toString();
    }

    @Override
    public void parseDetailData(String body) {
    }
    
    @Override
    public String getSign() {
    	// TreeMap keeps the keys sorted by name, so the map handed to SignUtil iterates in a fixed
    	// order that does not depend on insertion.
    	Map<String, String> paraFiltered = new TreeMap<String, String>();
    	StringBuilder sb = new StringBuilder();
		sb.append("{\"logOperate\":\"").append(getLogOperate()).append("\"}");
        paraFiltered.put("360buy_param_json", sb.toString());
        paraFiltered.put("access_token", m_access_token);
        paraFiltered.put("app_key", m_app_key);
        paraFiltered.put("method", method);
        paraFiltered.put("platform", "android");
        paraFiltered.put("timestamp", timestamp);
        paraFiltered.put("v", "1.0");

        String secret = "{YOUR-APP-SECRET}";
        Map signmap = SignUtil.sign(paraFiltered, secret);
        String sign = (String) signmap.get("sign_key");
		return sign;
    }

}
