/*
 * Holds an invite-to-order card decoded by Gson. tplData carries a title, a message, left and
 * right texts, a cart URL, one optional coupon and a list of wares. Every field is a public string
 * or nested object that Gson fills from the key named in its annotation, and it stays null when
 * that key is absent.
 */
package jd.dd.network.tcp.protocol.bodybean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InviteOrderCardData implements Serializable {

    @Expose
    @SerializedName("tplData")
    public TplData tplData;

    public static class TplData implements Serializable {

        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("message")
        public String message;
        @Expose
        @SerializedName("leftText")
        public String leftText;
        @Expose
        @SerializedName("rightText")
        public String rightText;
        @Expose
        @SerializedName("cartUrl")
        public String cartUrl;
        @Expose
        @SerializedName("coupon")
        public Coupon coupon;

        /**
         * Null rather than an empty list when the JSON omits wares, and Gson keeps the list in
         * JSON order.
         */
        @Expose
        @SerializedName("wares")
        public List<Wares> wares;

    }

    public static class Coupon implements Serializable {

        @Expose
        @SerializedName("amount")
        public String amount;
        @Expose
        @SerializedName("symbol")
        public String symbol;
        @Expose
        @SerializedName("desc")
        public String desc;
        @Expose
        @SerializedName("imgUrl")
        public String imgUrl;
        @Expose
        @SerializedName("iconUrl")
        public String iconUrl;
    }

    public static class Wares implements Serializable {

        @Expose
        @SerializedName("sku")
        public String sku;
        /**
         * Quantity and price stay as the strings received, so any numeric use needs parsing; a
         * value such as "2" or "19.90" is not checked here.
         */
        @Expose
        @SerializedName("num")
        public String num;
        @Expose
        @SerializedName("imgUrl")
        public String imgUrl;
        @Expose
        @SerializedName("price")
        public String price;
        @Expose
        @SerializedName("wareUrl")
        public String wareUrl;
        @Expose
        @SerializedName("title")
        public String title;
    }
}
