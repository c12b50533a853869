/*
 * Logs a user in by sending account and device fields AES-encrypted inside a signed request, then
 * parses the login response into per-account fields read through getters. packParams first fills
 * timestamp, uuid, aeskey, apn and imsi. It builds the plain parameter string in loginParams and
 * encrypts it with CommonUtil.AES_KEY into bufferBase64. Only then does it call getSign, which
 * rebuilds the same wrapped and encoded body from bufferBase64. setM_password and setM_main_pin
 * take effect only if they are called before packParams. parseResponseDetailData fills the r_
 * fields from either the result object or the error fields.
 */
package com.jd.jmworkstation.net.pack;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.util.crypto.ParamEncoder;
import com.jd.jmworkstation.util.crypto.SignUtil;
import com.jd.jmworkstation.util.crypto.AesUtil;
import com.jd.jmworkstation.util.CommonUtil;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.LogUtil;
import com.jd.jmworkstation.util.NetworkUtil;
import com.jd.jmworkstation.util.ContextHolder;
import com.jd.jmworkstation.data.entity.LoginDataInfo;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataPackage extends DataPackage {
    private static final long serialVersionUID = 1L;

    private String m_username;
    private String m_password;
    private String m_version;
    private int m_isAutoLogin;
    String method = "jm.mobelSMSLogin.execute";

    /**
     * These request-scoped values are set by packParams and read by loginParams and getSign within
     * the same call.
     */
    String uuid;
    String apn;
    String bufferBase64;
    /**
     * A per-request key from CommonUtil.getAesKey, sent inside the encrypted parameters as "aes".
     * The encryption itself uses CommonUtil.AES_KEY, not this value.
     */
    String aeskey;
    String imsi;
    private String m_main_pin;

    /** 返回出来的appkey **/
    private String r_appkey;
    /** 返回出来的appsecret **/
    private String r_appsecret;
    private String r_model;
    private String r_shopName;
    private String r_subPin;
    private String r_timestamp;
    private String r_token;
    private String r_venderId;
    private String r_sessionId;
    private String r_shopId;
    /**
     * Filled from error_description when the response has no result, not from a phone field.
     */
    private String r_phone;
    /**
     * Holds the toString text of the parsed permission list, not the list itself.
     */
    private String r_permissionList;

    public LoginDataPackage(int reqType, String userName, String versionNum, int isAutoLogin) {
        super(reqType);
        this.m_username = userName;
        this.m_version = versionNum;
        this.m_isAutoLogin = isAutoLogin;
    }

    @Override
    public String packParams() {

        StringBuffer sb = new StringBuffer();
        timestamp = getTimestamp();
        uuid = CommonUtil.getUuid();
        aeskey = CommonUtil.getAesKey();
        apn = NetworkUtil.getApn(ContextHolder.getContext());
        imsi = CommonUtil.getImsi(ContextHolder.getContext());

        try {
            String loginParams=loginParams();
            
            AesUtil aesUtil=new AesUtil();
            aesUtil.setKey(CommonUtil.AES_KEY);
            
             // A new IV from generateIv is passed on each call. getSign also reads the Base64
             // output, so this must be assigned before getSign runs.
             bufferBase64 =aesUtil.encrypt(aesUtil.generateIv(), loginParams);
             LogUtil.d("LoginData","bufferBase64="+bufferBase64);
            
            StringBuffer buffer = new StringBuffer();
            buffer.append("{\"body\":\"").append(bufferBase64).append("\"}");
            
            // The wrapped JSON passes through ParamEncoder and is then URL-encoded below. getSign
            // signs the ParamEncoder output before URL encoding.
            String result = new String(ParamEncoder.encode(buffer.toString()
                    .getBytes()));
            
            sb.append("360buy_param_json=").append(URLEncoder.encode(result.toString(), "utf-8"));
            sb.append("&access_token=").append("000000");
            sb.append("&app_key=").append("000000");
            sb.append("&method=").append(method);
            sb.append("&platform=").append("android");
            // getSign runs after bufferBase64 and timestamp are assigned above. If it ran earlier,
            // it would see those fields as null.
            sb.append("&sign=").append(getSign());
            sb.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            sb.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            LogUtil.e("LoginDP", e.toString());
        }
        return sb.toString();
    }

    @Override
    public String getSign() {
         String sign=null;
        try {
            Map<String, String> paraFiltered = new TreeMap<String, String>();

            // Rebuilds exactly the text wrapped in packParams, so the sent body and the signed
            // body encode the same bytes.
            String bodyvalue = "{\"body\":\"" + bufferBase64 + "\"}";
            LogUtil.d("LoginData","bodyvalue="+bodyvalue);
            paraFiltered.put("360buy_param_json", new String(ParamEncoder.encode(
                    bodyvalue.getBytes())));
            paraFiltered.put("access_token", "000000");
            paraFiltered.put("app_key", "000000");
            paraFiltered.put("method", method);
            paraFiltered.put("platform", "android");
            paraFiltered.put("timestamp", timestamp);
            paraFiltered.put("v", getApiVersion());

            String secret = "000000";
            Map signmap = SignUtil.sign(paraFiltered, secret);
            sign = (String) signmap.get("sign_key");

        } catch (Exception e) {
            // On failure the stack trace is printed and null is returned as the signature.
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Example with no main_pin and no password:
     * "pin=u&isAutoLogin=1&version=v&assistant_id=...&apn=...&channel=...&imsi=...&phonetype=...&sdk=...&aes=...".
     * Values are not URL-encoded, and only the last field has no trailing "&".
     */
    private String loginParams() {
        StringBuffer sb = new StringBuffer();
        // main_pin is sent only when set; pin is always appended and carries the username.
        if (!StringUtil.isEmpty(m_main_pin)) {
            sb.append("main_pin=").append(m_main_pin).append("&");
        }
        sb.append("pin=").append(m_username).append("&");
        // The pwd field is left out entirely when StringUtil.isEmpty reports the password as
        // empty.
        if (!StringUtil.isEmpty(m_password)) {
            sb.append("pwd=").append(m_password).append("&");
        }
        sb.append("isAutoLogin=").append(m_isAutoLogin).append("&");
        sb.append("version=").append(m_version).append("&");
        sb.append("assistant_id=").append(uuid).append("&");
        sb.append("apn=").append(apn).append("&");
        sb.append("channel=").append(CommonUtil.CHANNEL).append("&");
        sb.append("imsi=").append(imsi).append("&");
        sb.append("phonetype=").append(Build.MODEL).append("&");
        sb.append("sdk=").append(Build.VERSION.RELEASE).append("&");
        sb.append("aes=").append(aeskey);
        return sb.toString();
    }

    @Override
    public void parseDetailData(String body) {

    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    @Override
    protected void parseResponseDetailData(String r_detailData) {
        // A null or empty detail string leaves every r_ field and r_code unchanged.
        if (r_detailData == null || r_detailData.length() == 0) {
            return;
        }
        try {
            String r_body="";
            JSONObject jsonObject=new JSONObject(r_detailData);
            // A missing result key leaves r_body as "", which sends parsing into the error branch
            // below.
            if(jsonObject.has("result")){
            r_body=jsonObject.getString("result");
            }
            
            // Without a result, error_description is copied into both r_phone and r_zh_desc, and
            // session_id is copied into r_sessionId.
            if (TextUtils.isEmpty(r_body)) {
                if (jsonObject.has("error_description")) {
                    r_phone = jsonObject.getString("error_description");
                }
                if (jsonObject.has("session_id")) {
                    r_sessionId = jsonObject.getString("session_id");
                }
                if (jsonObject.has("error_description")) {
                    r_zh_desc = jsonObject.getString("error_description");
                }
            }
            // status is read whether or not a result was present, so r_code is set on success and
            // on error alike.
            if(jsonObject.has("status")){
                r_code = jsonObject.getString("status");
            }
            
            if (!TextUtils.isEmpty(r_body)) {
                // fastjson maps the result text onto LoginDataInfo. Each field below is copied
                // only when it is non-empty, so an empty value never overwrites one kept from an
                // earlier parse on this object.
                LoginDataInfo r_loginDataInfo = JSON.parseObject(r_body, LoginDataInfo.class);
                if (r_loginDataInfo != null) {
                    if (!TextUtils.isEmpty(r_loginDataInfo.getAppkey())) {
                        r_appkey = r_loginDataInfo.getAppkey();
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getAppsecret())) {
                        r_appsecret = r_loginDataInfo.getAppsecret();
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getModel())) {
                        r_model = r_loginDataInfo.getModel();
                    }
                    if (r_loginDataInfo.getPermissionList() != null) {
                        // Stored as the list's toString text rather than as a list.
                        r_permissionList = r_loginDataInfo.getPermissionList().toString();
                       
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getShopId())) {
                        r_shopId = r_loginDataInfo.getShopId();
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getShopName())) {
                        r_shopName = r_loginDataInfo.getShopName();
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getSubPin())) {
                        r_subPin = r_loginDataInfo.getSubPin();
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getTimestamp())) {
                        r_timestamp = r_loginDataInfo.getTimestamp();
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getToken())) {
                        r_token = r_loginDataInfo.getToken();
                    }
                    if (!TextUtils.isEmpty(r_loginDataInfo.getVenderId())) {
                        r_venderId = r_loginDataInfo.getVenderId();
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed detail string stops parsing at the point of failure. Fields assigned
            // before that point keep their new values.
            e.printStackTrace();
        }
    }

    public void setM_password(String m_password) {
        this.m_password = m_password;
    }

    @Override
    protected boolean isNeedAesDecrypt() {
        return true;
    }

    public String getR_appkey() {
        return r_appkey;
    }

    public String getR_appsecret() {
        return r_appsecret;
    }

    public String getR_model() {
        return r_model;
    }

    public String getR_shopName() {
        return r_shopName;
    }

    public String getR_subPin() {
        return r_subPin;
    }

    public String getR_timestamp() {
        return r_timestamp;
    }

    public String getR_token() {
        return r_token;
    }

    public String getR_venderId() {
        return r_venderId;
    }

    public void setM_main_pin(String m_main_pin) {
        this.m_main_pin = m_main_pin;
    }

    public String getR_phone() {
        return r_phone;
    }

    public String getR_sessionId() {
        return r_sessionId;
    }

    public String getR_permissionList() {
        return r_permissionList;
    }


}
