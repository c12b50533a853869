/*
 * Holds the shared state of one verification run (the policy-config request parameters, the local
 * session id and the two host callbacks) and forwards results and tracking events to the host. The
 * constructor creates a default request-parameter object, and the getter recreates one if it was
 * set to null, so callers of the getter get a non-null object. Results go through
 * callbackFinishSDK, which builds a JSON string via the engine singleton and hands it, with the
 * raw values, to the result callback when one is registered. Events reach the tracker callback the
 * same way.
 */
package com.selroza.risk.identity.verify;

import android.os.Bundle;

import com.selroza.risk.identity.verify.bean.GetPolicyConfigReqParams;

import java.util.UUID;

import org.json.JSONException;

class IdentityVerityAbstract {
    //接口参数Key
    static final String PARAMS_KEY_appName = "appName";// 应用名称
    static final String PARAMS_KEY_verifyToken = "verifyToken";// sdk初始化token
    static final String PARAMS_KEY_businessId = "businessId";// 商户号
    static final String PARAMS_KEY_configRequestTimeout = "configRequestTimeout";// 获取业务配置接口请求超时时间
    static final String PARAMS_KEY_appAuthorityKey = "appAuthorityKey";// 应用权限
    static final String PARAMS_KEY_extension = "extension";// 扩展字段
    // 内部使用：获取业务配置接口返回的数据
    public static final String PARAMS_KEY_policy_config = "policy_config";
    //获取业务配置接口请求参数
    private GetPolicyConfigReqParams getPolicyConfigReqParams = null;
    //创建本地session
    String sessionId;
    /**
     * 交互回调接口
     */
    IdentityVerityCallback identityVerityCallback;
    /**
     * 事件上报回调接口
     */
    IdentityTrackerCallback identityTrackerCallback;

    IdentityVerityAbstract() {
        getPolicyConfigReqParams = new GetPolicyConfigReqParams();
    }

    /**
     * A null argument is ignored, so a callback that is already registered cannot be cleared
     * through this setter.
     */
    void setIdentityVerityCallback(IdentityVerityCallback identityVerityCallback) {
        if (identityVerityCallback != null) {
            this.identityVerityCallback = identityVerityCallback;
        }
    }

    /**
     * Same rule as the result callback: null leaves the current tracker in place.
     */
    void setIdentityTrackerCallback(IdentityTrackerCallback identityTrackerCallback) {
        if (identityTrackerCallback != null) {
            this.identityTrackerCallback = identityTrackerCallback;
        }
    }

    /**
     * 设置获取业务配置接口请求参数对象
     */
    void setPolicyConfigReqParams(GetPolicyConfigReqParams getPolicyConfigReqParams) {
        // Unlike the callback setters this accepts null; the getter then replaces it with a fresh
        // object on its next call.
        this.getPolicyConfigReqParams = getPolicyConfigReqParams;
    }

    /**
     * 获取业务配置接口请求参数对象
     */
    public GetPolicyConfigReqParams getPolicyConfigReqParams() {
        if (getPolicyConfigReqParams == null) {
            this.getPolicyConfigReqParams = new GetPolicyConfigReqParams();
        }
        return getPolicyConfigReqParams;
    }

    IdentityVerityCallback getIdentityVerityCallback() {
        return identityVerityCallback;
    }

    IdentityTrackerCallback getIdentityTrackerCallback() {
        return identityTrackerCallback;
    }

    /**
     * 对宿主回调SDK完成
     */
    public void callbackFinishSDK(int resultCode, String resultMsg, String verifyToken, Bundle extendMap) {
        // The JSON comes from the engine singleton's builder rather than this instance's own, and
        // both the raw values and the JSON string go to the host.
        String result = IdentityVerityEngine.getInstance().buildIdentityVerityCallbackJson(resultCode, resultMsg, verifyToken, extendMap);
        if (getIdentityVerityCallback() != null) {
            getIdentityVerityCallback().onVerifyResult(resultCode, resultMsg, verifyToken, extendMap, result);
        }
    }

    /**
     * 对宿主响应事件回调
     */
    public void callbackBuildTracker(String eventId, Bundle params) {
        if (getIdentityTrackerCallback() != null) {
            getIdentityTrackerCallback().logEvent(eventId, params);
        }
    }

    /**
     * 创建本地session
     */
    String buildLocalSessionId() {
        // The id is a 13-digit millisecond count followed directly by the 36-character UUID, with
        // no separator, giving 49 characters.
        String time = String.valueOf(System.currentTimeMillis());
        String uuid = UUID.randomUUID().toString();
        String sessionid = time + uuid;
        return sessionid;
    }

    /**
     * 对外部回调的json处理
     *
     * @return ret string
     */
    String buildIdentityVerityCallbackJson(int resultCode, String resultMsg, String token, Bundle extendMap) {

        org.json.JSONObject object = new org.json.JSONObject();

        try {

            // The result is wrapped as {"type":"51","IdentityCallBackResult":{...}}, with the code
            // stored as a string, so resultCode 3 becomes "3".
            object.put("type", "51");

            org.json.JSONObject resultObject = new org.json.JSONObject();
            resultObject.put("code", String.valueOf(resultCode));
            resultObject.put("msg", resultMsg);
            resultObject.put("token", token);
            resultObject.put("extendMap", null);
            //以下参数不具体实现
            resultObject.put("serverCode", "");
            resultObject.put("faceImgBase64", "");

            object.put("IdentityCallBackResult", resultObject);

        } catch (JSONException e) {
            // On a JSON error the partly filled object is still serialized and returned.
            e.printStackTrace();
        }

        return object.toString();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
