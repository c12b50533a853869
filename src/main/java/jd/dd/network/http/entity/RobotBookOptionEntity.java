/*
 * Gson-mapped option entry whose isBind, isPurchase and isFree flags are ints, so the JSON must
 * carry numbers for them; any key absent from the JSON leaves an int at 0 and a String at null.
 */
package jd.dd.network.http.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 机器人下单引导按钮控制
 */

public class RobotBookOptionEntity implements Serializable {
    @Expose
    @SerializedName("isBind")
    public int isBind;//是否绑定
    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;//配置项code
    @Expose
    @SerializedName("serviceName")
    public String serviceName;//自营配置项名称
    @Expose
    @SerializedName("skuId")
    public String skuId;//自营ID
    @Expose
    @SerializedName("isPurchase")
    public int isPurchase;//是否自营
    @Expose
    @SerializedName("isFree")
    public int isFree;//是否免费
}
