/*
 * Base envelope for organization-service replies, holding the status fields every reply shares.
 * Subclasses add a typed data field, and their payload classes extend BaseData.
 */
package com.jd.sdk.imlogic.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;

/**
 * description: 组织架构接口 返回基类
 */
public class JnosResponse implements Serializable {
    public final String TAG = this.getClass().getSimpleName();

    /* 返回码 0 */
    @Expose
    @SerializedName(value = "code")
    public int code;

    /* 失败 true */
    @Expose
    @SerializedName(value = "fail")
    public boolean fail;

    /* 成功 false */
    @Expose
    @SerializedName(value = "success")
    public boolean success;

    /* 链路追踪 */
    @Expose
    @SerializedName(value = "traceId")
    public String traceId;

    /* 异常信息 "异常信息" */
    @Expose
    @SerializedName(value = "msg")
    public String msg;

    /**
     * Payload base whose toString renders the object as JSON through GsonUtils, so logging a data
     * object prints its fields.
     */
    public static class BaseData implements Serializable {

        /**
         * Fixed version id for Java serialization of payload objects.
         */
        private static final long serialVersionUID = 1L;

        @Override
        public String toString() {
            return GsonUtils.getInstance().toJson2(this);
        }
    }
}
