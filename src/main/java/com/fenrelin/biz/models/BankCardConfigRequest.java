/*
 * Carries the fields of a configuration request and serializes them into one flat JSON object
 * string, together with the app name, authority key and business id that it inherits from
 * BaseRequest.
 */
package com.fenrelin.biz.models;

import com.fenrelin.biz.server.JsonUtil;

// 获取配置请求数据
public class BankCardConfigRequest extends BaseRequest {

    /**
     * 获取配置的类型
     */
    private String configType;

    /**
     * Sent as the "pin" field; a null pin is written as an empty string.
     */
    private String pin;


    /**
     * 相关设备信息配置
     */
    private DeviceInfo deviceInfo;

    /**
     * 扩展信息
     */
    private Extra extra;


    public String getConfigType() {
        return configType;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getPin() {
        return pin;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * 转化成JSON发送给后台
     */
    public String toJson() {
        // Plain values go through putString, so nulls become empty strings, while deviceInfo and
        // extra are embedded as raw JSON from their own toJson, so both must be set before this
        // call.
        StringBuilder builder = new StringBuilder();
        JsonUtil.startJson(builder);
        JsonUtil.putString(builder, "appName", getAppName());
        JsonUtil.putString(builder, "appAuthorityKey", getAppAuthorityKey());
        JsonUtil.putString(builder, "businessId", getBusinessId());
        JsonUtil.putString(builder, "configType", configType);
        JsonUtil.putString(builder, "pin", pin);
        JsonUtil.putObjectString(builder, "deviceInfo", deviceInfo.toJson());
        JsonUtil.putObjectString(builder, "extra", extra.toJson());

        // endJson closes the object after the trailing comma left by the last put call.
        JsonUtil.endJson(builder);
        return builder.toString();
    }


}
