/*
 * Gson-mapped shop order record. Unlike IepCustomerOrder, it is not Serializable, keeps time as a
 * long, and holds IepOrderProduct entries and delivery label infos. Field names equal their JSON
 * keys except payType ("paytype") and orderType ("orderTypeName").
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IepShopOrder {
    @Expose
    @SerializedName("orderId")
    public String orderId;

    @Expose
    @SerializedName("orderPrice")
    public String orderPrice;


    @Expose
    @SerializedName("customer")
    public String customer;

    @Expose
    @SerializedName("pin")
    public String pin;

    @Expose
    @SerializedName("img")
    public String img;

    @Expose
    @SerializedName("paytype")
    public String payType;

    /**
     * A numeric time, separate from the string orderTime below.
     */
    @Expose
    @SerializedName("time")
    public long time;

    @Expose
    @SerializedName("orderStatus2")
    public int orderStatus2;
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("orderTime")
    public String orderTime;

    @Expose
    @SerializedName("remark")
    public String remark;

    @Expose
    @SerializedName("venderId")
    public long venderId;

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList for it.
     */
    @Expose
    @SerializedName("products")
    public ArrayList<IepOrderProduct> products; //iepProduct 不完整


    // 订单类型名称
    @Expose
    @SerializedName("orderTypeName")
    public String orderType;

    // 运营发货标签信息
    @Expose
    @SerializedName("sendPayLabInfos")
    public List<SendPayLabInfo> sendPayLabInfos;
}
