/*
 * Builds the "org_new" request for organization structure lookups. The first constructor attaches
 * no body when param equals TOPEST_GROUP_ID; any other param gets a Body holding param, paramType
 * and order. The second constructor always attaches a Body and also carries a latest update time.
 * paramType takes a TYPE_* value and order takes an ORDER_BY_* value.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 获取结构
 */
public class TcpUpOrgNew extends BaseMessage {

    public static final String TYPE_PIN = "ByPin";
    public static final String TYPE_ID = "ById";
    public static final String TYPE_NAME = "ByName";

    public static final String ORDER_BY_ID_DESC = "ByIdDesc";
    public static final String ORDER_BY_ID_ASC = "ByIdAsc";
    public static final String ORDER_BY_TIME_DESC = "ByTimeDesc";
    public static final String ORDER_BY_TIME_ASC = "ByTimeAsc";
    public static final String TOPEST_GROUP_ID = "1";


    /**
     * @param order 排序条件，取值见 ORDER_BY_*
     */
    public TcpUpOrgNew(final String ver, final String aid, final String tid, final String qos, final String param, final String paramType, String order) {
        super(ver, aid, tid, qos, null, null, "org_new", 0, null);
        // 顶级分组不带 body
        if (!TOPEST_GROUP_ID.equals(param)) {
            this.body = new Body(param, paramType, order);
        }
    }

    public TcpUpOrgNew(final String ver, final String aid, final String tid, final String qos, final String param, final String paramType, String order, long longTime) {
        super(ver, aid, tid, qos, null, null, "org_new", 0, null);
        // There is no top-group check here, so even param "1" gets a body when a time is passed.
        this.body = new Body(param, paramType, order, longTime);
    }

    public static class Body extends BaseMessage.BaseBody implements Serializable {
        @Expose
        @SerializedName("param")
        public String param;
        @Expose
        @SerializedName("paramType")
        public String paramType;
        @Expose
        @SerializedName("order")
        public String order;
        /**
         * This is a primitive long, so a Body built with the three-argument constructor serializes
         * it as 0.
         */
        @Expose
        @SerializedName("latestUpdateTime")
        public long latestUpdateTime;

        public Body(String param, String paramType, String order) {
            this.param = param;
            this.paramType = paramType;
            this.order = order;
        }

        public Body(String param, String paramType, String order, long longTime) {
            this.param = param;
            this.paramType = paramType;
            this.order = order;
            this.latestUpdateTime = longTime;
        }
    }

}
