/*
 * Gson-mapped robot settings with two text fields and two int fields, isDisplay and status, which
 * stay 0 when their JSON keys are missing.
 */
package jd.dd.network.http.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 机器人配置
 */

public class RobotConfigEntity implements Serializable {

    @Expose
    @SerializedName("hint")
    public String hint;//欢迎语
    @Expose
    @SerializedName("isDisplay")
    public int isDisplay;
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("url")
    public String url;//头像url
}
