package com.weltetia.app.mall.bundle.jdrhsdk.api;

/**
 * 处理失败: 错误码与说明
 */
public class JDRiskHandleError {
    public int code;
    public String msg;

    public JDRiskHandleError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public JDRiskHandleError() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The error as JSON text, {"code":..,"msg":..}, for the SDK's log. */
    public String getJsonStr() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("code", code).put("msg", msg);
        } catch (org.json.JSONException ignored) {
        }
        return json.toString();
    }
}
