/*
 * Request parameters for one order's details, sent as JSON under the @SerializedName keys. The
 * constants hold values callers put into lang, source and authType. Nothing in this class assigns
 * them, so each string field stays null and authType stays 0 until set.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailParamIn implements Serializable {

    public static final String LANGUAGE_CHINA = "zh_CN";

    public static final String SOURCE_CHINA = "CN";
    public static final String SOURCE_THAILAND = "TH";

    public static final String ENCRYPT_DEFAULT = "true";

    /**
     * Stands for the FENLEVO_SYS_FLOW auth type described on authType.
     */
    public static final int AUTH_TYPE_DEFAULT = 4;

    /**
     * 客户pin
     */
    @Expose
    @SerializedName("customer")
    public String customer;

    /**
     * 加密后的客服账号
     */
    @Expose
    @SerializedName("waiter")
    public String waiter;

    /**
     * 语言
     */
    @Expose
    @SerializedName("lang")
    public String lang;

    /**
     * 来源。 CN 中国  TH 泰国
     */
    @Expose
    @SerializedName("source")
    public String source;


    /**
     * 加密后的客户Pin
     */
    @Expose
    @SerializedName("encryptNew")
    public String encryptNew;

    /**
     * 鉴权参数，FENLEVO_SYS_FLOW(4),jdwl授权方式，从metacube中取的externalId与internalId，进行查询鉴权数据
     */
    @Expose
    @SerializedName("authType")
    public int authType;

    /**
     * The order to look up; its key "orderId" and its String type match IepCustomerOrder.id.
     */
    @Expose
    @SerializedName("orderId")
    public String orderId;
}
