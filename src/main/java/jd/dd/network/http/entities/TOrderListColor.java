/*
 * Holds one page of an order list as Gson reads it from JSON. data is the list of OrderBasicVO
 * summaries, and each summary carries its items in wareList as ware entries. The outer ints are
 * counts the server reports and are not derived from data. Absent keys leave the lists null and
 * the counts at 0.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TOrderListColor implements Serializable{
    public static class OrderBasicVO implements Serializable{

        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("statusCode")
        @Expose
        public int statusCode;
        @SerializedName("time")
        @Expose
        public String time;
        @SerializedName("orderId")
        @Expose
        public String orderId;
        /**
         * Gson reads shouldPay exactly from a JSON number or numeric string, unlike the String
         * prices in TOrderDetailColor.
         */
        @SerializedName("shouldPay")
        @Expose
        public BigDecimal shouldPay;
        @SerializedName("allNum")
        @Expose
        public int allNum;
        @SerializedName("payType")
        @Expose
        public String payType;
        @SerializedName("presale")
        @Expose
        public boolean presale;
        @SerializedName("wareList")
        @Expose
        public List<ware> wareList;
        /**
         * Each entry maps popupTips to an int, but the outer class maps the same key to a boolean.
         * The server must therefore send a number per entry and true or false at page level, and
         * the wrong kind makes deserialization fail.
         */
        @SerializedName("popupTips")
        @Expose
        public int  popupTips;
        @SerializedName("sendPayLabInfos")
        @Expose
        public List<SendPayLabInfo> sendPayLabInfos;
        @SerializedName("payDate")
        @Expose
        public String payDate;
        @SerializedName("orderRemark")
        @Expose
        public String orderRemark;

    }
    public static class ware implements Serializable{
        @SerializedName("productId")
        @Expose
        public String productId;
        @SerializedName("productName")
        @Expose
        public String productName;
        @SerializedName("productNum")
        @Expose
        public int productNum;
        @SerializedName("imgPath")
        @Expose
        public String imgPath;
    }
    @SerializedName("data")
    @Expose
    public List<OrderBasicVO> data;
    @SerializedName("totalSize")
    @Expose
    public int totalSize;
    @SerializedName("roughSize")
    @Expose
    public int roughSize;
    @SerializedName("completedSize")
    @Expose
    public int completedSize;
    @SerializedName("cancelSize")
    @Expose
    public int cancelSize;
    @SerializedName("popupTips")
    @Expose
    public boolean popupTips;
}
