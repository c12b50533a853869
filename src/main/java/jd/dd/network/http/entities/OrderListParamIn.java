package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Request body for a paged order list; it uses the same default constants as OrderDetailParamIn.
 */
public class OrderListParamIn implements Serializable {

    public static final String LANGUAGE_CHINA = "zh_CN";

    public static final String SOURCE_CHINA = "CN";
    public static final String SOURCE_THAILAND = "TH";

    public static final String ENCRYPT_DEFAULT = "true";

    /**
     * Stands for the FENLEVO_SYS_FLOW auth type; set it on authType when no other type applies.
     */
    public static final int AUTH_TYPE_DEFAULT = 4;

    /**
     * 客户pin
     */
    @Expose
    @SerializedName("customer")
    public String customer;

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
     * 订单开始时间
     */
    @Expose
    @SerializedName("startDate")
    public Date startDate;

    /**
     * 订单结束时间
     */
    @Expose
    @SerializedName("endDate")
    public Date endDate;

    /**
     * 订单状态：
     * 0和空: 全部订单列表
     * -1: 待发货
     * -2: 已发货
     * -3: 已完成
     */
    @Expose
    @SerializedName("state")
    public String state;

    /**
     * 分页参数，第几页
     */
    @Expose
    @SerializedName("page")
    public int page;

    /**
     * 分页参数，每页的记录数
     */
    @Expose
    @SerializedName("pageSize")
    public int pageSize;

    /**
     * 是否强制刷新缓存
     */
    @Expose
    @SerializedName("forceRefresh")
    public boolean forceRefresh;

    /**
     * 加密后的客户pin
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
}
