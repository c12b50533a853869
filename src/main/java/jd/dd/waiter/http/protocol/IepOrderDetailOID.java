/*
 * Gson-mapped order detail: the order header (customer, pin, id, time, address, phone, price,
 * remark, status), the order's products and its tracking history; both nested types are filled
 * from arrays in the same JSON object.
 */
package jd.dd.waiter.http.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class IepOrderDetailOID implements Serializable {

    @Expose
    @SerializedName("customer")
    public String customer;
    @Expose
    @SerializedName("customerPin")
    public String pin;
    /**
     * A primitive long, so it stays 0 when "orderId" is missing from the JSON.
     */
    @Expose
    @SerializedName("orderId")
    public long id;
    @Expose
    @SerializedName("otime")
    public String time;
    @Expose
    @SerializedName("oaddr")
    public String address;
    @Expose
    @SerializedName("ophone")
    public String phone;
    @Expose
    @SerializedName("oprice")
    public double price;
    @Expose
    @SerializedName("oremarks")
    public String remark;
    /**
     * Filled from "order_state"; the next field takes its value from the separate "orStatus" key.
     */
    @Expose
    @SerializedName("order_state")
    public String status;
    @Expose
    @SerializedName("orStatus")
    public String statusDescription;
    /**
     * Left null, not empty, when "osku" is absent from the JSON.
     */
    @Expose
    @SerializedName("osku")
    public List<Product> products;
    @Expose
    @SerializedName("otracks")
    public List<Track> tracks;

    /**
     * One entry of the "otracks" array: the time, operator and content of one step.
     */
    public static class Track implements Serializable {
        @Expose
        @SerializedName("opTime")
        public String time;
        @Expose
        @SerializedName("operator")
        public String operator;
        @Expose
        @SerializedName("content")
        public String content;
    }

    /**
     * One entry of the "osku" array; its name is read from the "oremarks" key.
     */
    public static class Product implements Serializable {
        @Expose
        @SerializedName("pid")
        public long id;
        @Expose
        @SerializedName("oremarks")
        public String name;
        @Expose
        @SerializedName("singlePrice")
        public double price;
        @Expose
        @SerializedName("imgUrl")
        public String image;
        @Expose
        @SerializedName("plink")
        public String link;
    }
}
