/*
 * Base class for request packets. A subclass builds its query string in packParams and its
 * signature in getSign, and the response text comes back through parseResponse. That call fills
 * the shared r_code, r_zh_desc and r_en_desc fields, which callers read afterwards. parseResponse
 * first offers the text to ResponseInterceptor, then picks a parser by whether getApiVersion is
 * empty. The legacy parser reads an org.json "error_response" object and hands the text to
 * parseDetailData. The versioned parser maps the text onto BaseDataInfo with fastjson and sends
 * success payloads to the parseResponseDetailData hooks and failures to parseErrorResponse. Both
 * parsers turn a gateway time-mismatch code into r_code "1002" and call TimeSyncManager.sync.
 */
package com.jd.jm.workbench.net.packet;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.util.AesCrypto;
import com.jd.jm.util.AppLog;
import com.jd.jm.util.SignUtil;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.data.bean.BaseDataInfo;
import com.jd.jm.workbench.data.bean.ErrorResponseInfo;
import com.jd.jm.workbench.net.exception.GateWayException;
import com.jd.push.GatewayConstants;
import com.jd.push.ResponseInterceptor;
import com.jd.push.ServerTimeHelper;
import com.jd.push.HttpManager;
import com.jd.push.TimeSyncManager;
import com.jd.push.EmptyViewFactory;
import com.jd.push.StringUtils2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;

/**
 * 数据包基类
 */
public abstract class DataPackage implements Serializable {
    private static final long serialVersionUID = 8742303619395198606L;
    public static final String RESULT = "result";
    /**
     * Callback for the HTTP layer; this class only stores it and hands it back.
     */
    private HttpManager.OnHttpRsp mOnHttpRsp;
    //是否显示错误信息
    private boolean isShowErrorTip = true;

    //是否是post提交
    private boolean isHttpPost = false;

    //返回码
    protected String r_code;
    //返回中文描述
    protected String r_zh_desc;
    //返回英文描述
    protected String r_en_desc;
    protected String responseStr;

    /**
     * The base getApiVersion returns this field, so leaving it null selects the legacy parser
     * unless a subclass overrides getApiVersion.
     */
    protected String apiVersion;
    /**
     * Subclasses set this in packParams and read it again in getSign, so the value that is sent is
     * the same one that is signed.
     */
    protected String timestamp;
    protected int requestID;
    private boolean isNeedRefresh;// 是否需要刷新

    /**
     * requestID is returned by getRequestID and appears in the legacy parser's error log.
     */
    public DataPackage(int requestID) {
        this.requestID = requestID;
    }

    public int getRequestID() {
        return requestID;
    }

    public abstract String packParams();

    public abstract String getSign();

    /**
     * 解析从服务器返回的数据
     */
    public abstract void parseDetailData(String data);

    /**
     * 解析从服务器返回数据后处理
     */
    protected void parseResponseData(BaseDataInfo object) {
        if (object.getResult() == null) {
            return;
        }
        AppLog.debug("DataPackage", "result=" + object.getResult().toString());
        if (object.getResult() == null) {
            return;
        }
        Object resultObject = object.getResult();
        if (resultObject == null) {
            return;
        }
        String aesDecryptStr = null;
        if (isNeedAesDecrypt() && resultObject instanceof String) {
            aesDecryptStr = AesCrypto.decrypt(EmptyViewFactory.getAesKey(), resultObject.toString());
        }
        if (!TextUtils.isEmpty(aesDecryptStr)) {
            resultObject = aesDecryptStr;
        }
        // Types are compared case-insensitively. "JSON" with a map payload reaches the Object
        // overload, "string" reaches the String overload, and "null" or any other type drops the
        // payload.
        if (object.getType().equalsIgnoreCase(TYPE_STRING)) {
            parseResponseDetailData(resultObject.toString());
        } else if (object.getType().equalsIgnoreCase(TYPE_JSON)) {
            parseResponseDetailData(resultObject);
        } else if (object.getType().equalsIgnoreCase(TYPE_NULL)) {
        }
    }

    /**
     * Default no-op; override to read results declared as type "string".
     */
    protected void parseResponseDetailData(String detailResultStr) {
    }

    /**
     * 解析服务器中具体返回的数据
     */
    protected void parseResponseDetailData(Object jsonObject) {
    }

    /**
     * 接口返回错误码以及中文错误信息
     */
    protected void parseErrorResponse(Object errorObj) {
        // Only a fastjson JSONObject error body is read; anything else leaves the descriptions as
        // they were. A non-empty zh_desc replaces r_zh_desc. If no description exists at all, the
        // localized load-error text is used instead. gw_code is then appended in brackets, so
        // zh_desc "X" with gw_code "G" yields "X[G]".
        AppLog.debug("DataPackage", "errorObj=" + errorObj);
        if (errorObj != null && errorObj instanceof JSONObject) {
            ErrorResponseInfo errorResponseInfo = JSON.parseObject(errorObj.toString(), ErrorResponseInfo.class);
            if (errorResponseInfo != null) {
                if (!TextUtils.isEmpty(errorResponseInfo.getZh_desc())) {
                    this.r_zh_desc = errorResponseInfo.getZh_desc();
                }
                if (TextUtils.isEmpty(r_zh_desc)) {
                    r_zh_desc = WorkbenchApp.instance.getString(R.string.loginmodule_load_error) + "[" + errorResponseInfo.getGw_code() + "]";
                } else {
                    r_zh_desc = r_zh_desc + "[" + errorResponseInfo.getGw_code() + "]";
                }
                // A time mismatch replaces the server's code with "1002" so callers can recognise
                // it, and starts a time sync.
                if (!StringUtils2.isEmpty(errorResponseInfo.getGw_code()) && GatewayConstants.GW_CODE_TIME_MISMATCH.equalsIgnoreCase(errorResponseInfo.getGw_code())) {
                    r_code = "1002";
                    TimeSyncManager.INSTANCE.sync();
                }
            }
        }

    }

    /**
     * Overridden by subclasses; a non-empty value routes responses to the versioned parser.
     */
    protected String getApiVersion() {
        return apiVersion;
    }

    public void parseResponse(String result) throws GateWayException {
        // When the interceptor consumes the text, nothing is parsed and all result fields keep
        // their previous values.
        if (ResponseInterceptor.intercept(result)) {
            return;
        }
        if (TextUtils.isEmpty(getApiVersion())) {
            parseResponseDataOld(result);
        } else {
            parseResponseDataNew(result);
        }
    }

    /**
     * 无接口版本号时的解析逻辑
     */
    private void parseResponseDataOld(String originStr) {
        // The legacy path decrypts the whole response text and falls back to the raw text when
        // decryption yields nothing.
        String aesDecryptStr = null;
        if (isNeedAesDecrypt()) {
            aesDecryptStr = AesCrypto.decrypt(EmptyViewFactory.getAesKey(), originStr);
        }

        if (!TextUtils.isEmpty(aesDecryptStr)) {
            originStr = aesDecryptStr;
        }
        // Only r_code is reset, so a code from an earlier parse cannot leak into this one; the
        // description fields keep their old values unless overwritten.
        r_code = null;
        boolean isErrorResponse = false;
        String gatewayCode = null;
        // A body that is not JSON is logged and treated as a non-error response, so
        // parseDetailData still receives it.
        try {
            org.json.JSONObject top = new org.json.JSONObject(originStr);
            if (top.has("error_response")) {
                String errorResponseStr = top.getString("error_response");
                org.json.JSONObject jsonError = new org.json.JSONObject(errorResponseStr);
                if (jsonError.has("code")) {
                    r_code = jsonError.getString("code");

                }
                if (jsonError.has("en_desc")) {
                    r_en_desc = jsonError.getString("en_desc");
                }
                if (jsonError.has("zh_desc")) {
                    r_zh_desc = jsonError.getString("zh_desc");
                }
                gatewayCode = jsonError.optString("gw_code");
                isErrorResponse = true;
            }
        } catch (JSONException e) {
            AppLog.error("DataPackage", "DataPackage parseResponse(), request id = " + requestID + ", Exception:" + e.toString());
        }
        // Detail parsing runs for normal bodies and also for error bodies without a "code" key,
        // e.g. {"error_response":{"zh_desc":"x"}}.
        if (!isErrorResponse || r_code == null) {
            /*解析详细json*/
            parseDetailData(originStr);
        }

        // On a time mismatch both the code and the Chinese description are overwritten with "1002"
        // and the localized retry text.
        if (isErrorResponse) {
            //本地时间与服务器时间不一致
            if (!StringUtils2.isEmpty(gatewayCode) && GatewayConstants.GW_CODE_TIME_MISMATCH.equalsIgnoreCase(gatewayCode)) {
                r_code = "1002";
                r_zh_desc = WorkbenchApp.instance.getString(R.string.not_consistent_with_the_standard_time_please_try_again);
                TimeSyncManager.INSTANCE.sync();
            }
        }
    }

    /**
     * Default false; override to enable decryption in both parsers.
     */
    protected boolean isNeedAesDecrypt() {
        return false;
    }

    /**
     * 有接口版本号时走新逻辑
     */
    private void parseResponseDataNew(String originStr) {
        // Success means exactly code "0"; a null or any other code goes to error handling. If
        // fastjson returns null, every field keeps its previous value.
        BaseDataInfo baseResponseInfo = JSON.parseObject(originStr, BaseDataInfo.class);
        if (baseResponseInfo != null) {
            r_code = baseResponseInfo.getCode();
            if (!TextUtils.isEmpty(r_code) && r_code.equals(RSP_CODE_SUCCESS)) {
                parseResponseData(baseResponseInfo);
            } else {
                parseErrorResponse(baseResponseInfo.getError_response());
                // Supplies a localized fallback when the error body carried no English
                // description.
                if (TextUtils.isEmpty(r_en_desc)) {
                    r_en_desc = WorkbenchApp.instance.getString(R.string.loginmodule_load_error);
                }
            }
        }
    }

    public String getResponseStr() {
        return responseStr;
    }

    /**
     * 获取签名
     */
    public String getSign(Map<String, String> map, String secret) {
        // Returns the "sign_key" entry of SignUtil's result, or "" for a null map.
        if (map != null) {
            return (String) SignUtil.sign(map, secret).get("sign_key");
        }
        return "";
    }

    /**
     * 生成请求参数
     */
    public String generateUrlParamString(Map<String, String> map) {
        // Joins entries in the map's iteration order without URL-encoding them, then strips the
        // leading "&". For example, a TreeMap {a=1, b=2} gives "a=1&b=2", and an empty map gives
        // "".
        StringBuilder sbuild = new StringBuilder("");
        if (map != null) {
            for (Map.Entry<String, String> tempMap : map.entrySet()) {
                sbuild.append("&");
                sbuild.append(tempMap.getKey());
                sbuild.append("=");
                sbuild.append(tempMap.getValue());
            }
        }
        String temp = sbuild.toString();
        if (temp.startsWith("&")) {
            temp = temp.substring(1, temp.length());
        }
        return temp;
    }

    protected String getTimestamp() {
        // Adds the server offset in milliseconds to the device clock and formats the result in the
        // device's default time zone. A local time of 10:00:00 with an offset of -5000 gives
        // 09:59:55.
        Date d= new Date();
        // 本地时间加上与服务端的时间差
        long dis = ServerTimeHelper.getTimeOffset(WorkbenchApp.instance);
        Date newTime=new Date(d.getTime()+dis);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sdf.format(newTime);
    }

    protected String urlEncode(String str) {
        try {
            // The "" fallback applies only if UTF-8 were unsupported, which every Java platform
            // must support.
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getR_code() {
        return r_code;
    }

    public String getR_en_desc() {
        return r_en_desc;
    }

    public String getR_zh_desc() {
        return r_zh_desc;
    }

    public void setR_zh_desc(String r_zh_desc) {
        this.r_zh_desc = r_zh_desc;
    }

    public boolean isShowErrorTip() {
        return isShowErrorTip;
    }

    public void setShowErrorTip(boolean isShowErrorTip) {
        this.isShowErrorTip = isShowErrorTip;
    }

    public boolean isHttpPost() {
        return isHttpPost;
    }

    public void setHpptPost(boolean isHttpPost) {
        this.isHttpPost = isHttpPost;
    }

    public HttpManager.OnHttpRsp getOnHttpRsp() {
        return mOnHttpRsp;
    }

    public void setOnHttpRsp(HttpManager.OnHttpRsp mOnHttpRsp) {
        this.mOnHttpRsp = mOnHttpRsp;
    }

    /**
     * Compared with String.equals in the versioned parser, so only the exact text "0" counts as
     * success.
     */
    public static final String RSP_CODE_SUCCESS = "0";
    public static final String VENDERID_TAG = "venderId";
    public static final String SKUID_TAG = "skuId";
    /**
     * These type names are matched case-insensitively against BaseDataInfo.getType in
     * parseResponseData.
     */
    public static final String TYPE_JSON = "json";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_NULL = "null";
}
