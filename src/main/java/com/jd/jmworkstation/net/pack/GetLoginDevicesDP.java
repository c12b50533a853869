/*
 * Builds a signed, form-encoded request that asks the service method jm.qrlogin.getdevices for the
 * devices of one appid within a row range. It then turns the reply into DevicesInfo objects.
 * packParams first sets the timestamp and Base64-encodes the appid/startrow/endrow JSON into
 * param, and only then calls getSign, which reads those same fields, so the signature covers
 * exactly the values sent. parseResponseDetailData fills devicesList from a list-shaped reply, and
 * getDevicesList hands that list to the caller.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.data.entity.DevicesInfo;
import com.jd.jmworkstation.util.JsonConverter;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码登陆管理— 获取在线设备列表
 */
public class GetLoginDevicesDP extends DataPackage {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "GetLoginDevicesDP";

    /**
     * Base64 text of the JSON parameters. It is set by packParams and read by getSign, so it stays
     * null until packParams has run.
     */
    private String param;
    private String startrow;
    private String endrow;
    private String appid;
    String method = "jm.qrlogin.getdevices";
    private String appToken;
    private String appKey;
    private String appSecret;
    /**
     * Stays null unless a reply with at least one entry is parsed, so callers must handle null as
     * well as an empty list.
     */
    private ArrayList<DevicesInfo> devicesList;

    public GetLoginDevicesDP(int taskId, String appToken, String appkey, String appsecret, String appid, String startrow, String endrow) {
        super(taskId);
        this.appToken = appToken;
        this.appKey = appkey;
        this.appSecret = appsecret;
        this.startrow = startrow;
        this.endrow = endrow;
        this.appid = appid;
    }

    /**
     * Returns the Base64 form of the JSON object {"appid","startrow","endrow"} built from the
     * constructor values. On a JSONException it logs and returns an empty result, which is still
     * sent and signed.
     */
    private String getParamJson() {
        String result = "";
        JSONObject json = new JSONObject();
        try {
            json.put("appid", appid);
            json.put("startrow", startrow);
            json.put("endrow", endrow);
            result = new String(Base64Codec.encode(json.toString().getBytes()));
        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getApiVersion()
     */
    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#packParams()
     */
    @Override
    public String packParams() {
        StringBuffer requestString = new StringBuffer();
        // The timestamp must be set here, before getSign runs, because getSign puts the same value
        // into the signed map. Each packParams call takes a fresh timestamp, so each packed
        // request gets its own signature.
        timestamp = getTimestamp();
        param = getParamJson();
        try {
            requestString.append("360buy_param_json=").append(URLEncoder.encode(param, "utf-8"));
            requestString.append("&app_key=").append(appKey);
            requestString.append("&access_token=").append(appToken);
            requestString.append("&method=").append(method);
            requestString.append("&platform=").append("android");
            // getSign is called in the middle of the build, after param and timestamp are set. The
            // field order in this string differs from the signed order, which does not matter
            // because getSign sorts its own copy of the fields.
            requestString.append("&sign=").append(getSign());
            requestString.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            requestString.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString.toString();
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#parseDetailData(java.lang.String)
     */
    @Override
    public void parseDetailData(String data) {
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#parseResponseDetailData(java.lang.Object)
     */
    @Override
    protected void parseResponseDetailData(Object data) {
        // Only a reply whose detail data is an ArrayList is read. Anything else, null included,
        // leaves devicesList untouched.
        if (data != null) {
            if (data instanceof ArrayList) {
                JSONArray jsonArray = JsonConverter.toJsonArray((List<?>) data);
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject temp;
                    try {
                        devicesList = new ArrayList<DevicesInfo>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            temp = jsonArray.getJSONObject(i);
                            DevicesInfo info = new DevicesInfo();
                            // Missing keys fall back to defaults, so an entry such as
                            // {"id":5,"platform":"pc"} becomes assistId "", id 5, platform "pc"
                            // and time 0.
                            if (temp.has("assistId")) {
                                info.setAssistId(temp.getString("assistId"));
                            } else {
                                info.setAssistId("");
                            }

                            if (temp.has("id")) {
                                info.setId(temp.getInt("id"));
                            } else {
                                info.setId(0);
                            }

                            if (temp.has("platform")) {
                                info.setPlatform(temp.getString("platform"));
                            } else {
                                info.setPlatform("");
                            }

                            if (temp.has("time")) {
                                info.setTime(temp.getLong("time"));
                            } else {
                                info.setTime(0);
                            }
                            devicesList.add(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getSign()
     */
    @Override
    public String getSign() {
        // The TreeMap orders keys by string order, so the signed input is always
        // 360buy_param_json, access_token, app_key, method, platform, timestamp, v, whatever the
        // put order.
        Map<String, String> paramsMap = new TreeMap<String, String>();

        paramsMap.put("360buy_param_json", param);
        paramsMap.put("app_key", appKey);
        paramsMap.put("access_token", appToken);
        paramsMap.put("method", method);
        paramsMap.put("platform", "android");
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("v", getApiVersion());
        // The signature is read from the "sign_key" entry of the map that SignUtil.sign returns,
        // with appSecret as the key.
        return (String) SignUtil.sign(paramsMap, appSecret).get("sign_key");
    }

    public ArrayList<DevicesInfo> getDevicesList() {
        return devicesList;
    }

}
