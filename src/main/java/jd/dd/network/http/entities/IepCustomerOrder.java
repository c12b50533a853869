/*
 * Gson-mapped customer order for display, with order status codes kept as string constants to
 * compare against status. Each field reads the JSON key given by @SerializedName, and several Java
 * names differ from their keys. customer holds the "pin" key while nickname holds the "customer"
 * key, and id holds "orderId". getOrderThumb picks the display image from the order's own
 * thumbnail or, failing that, its first product.
 */
package jd.dd.network.http.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.entities.IepProduct;
import jd.dd.utils.CollectionUtils;

public class IepCustomerOrder implements Serializable {

    /**
     * 订单状态 - 等待发货
     */
    public final static String STATUS_WAIT_FOR_DELIVERY = "WAIT_SELLER_DELIVERY";
    /**
     * 订单状态 - 等待出库
     */
    public final static String STATUS_WAIT_FOR_STOCK_OUT = "WAIT_SELLER_STOCK_OUT";
    /**
     * 订单状态 - 等待确认收货
     */
    public final static String STATUS_WAIT_FOR_CONFIRM = "WAIT_GOODS_RECEIVE_CONFIRM";
    /**
     * 订单状态 - 锁单
     */
    public final static String STATUS_LOCKED = "LOCKED";
    /**
     * 订单状态 - 新增 - 送往配送中心
     */
    public final static String STATUS_SEND_TO_DISTRIBUTION_CENER = "SEND_TO_DISTRIBUTION_CENER";
    /**
     * 订单状态 - 新增 - 配送中心已收货, 等待配送员取货
     */
    public final static String STATUS_DISTRIBUTION_CENTER_RECEIVED = "DISTRIBUTION_CENTER_RECEIVED";
    /**
     * 订单状态 - 完成
     */
    public final static String STATUS_FINISHED = "FINISHED_L";
    /**
     * 订单状态 - 已收货,并等待确认
     */
    public final static String STATUS_RECEIPTS_CONFIRM = "RECEIPTS_CONFIRM";
    /**
     * 订单状态 - 订单取消
     */
    public final static String STATUS_CANCELED = "TRADE_CANCELED";

    /**
     * 订单id
     */
    @Expose
    @SerializedName("orderId")
    public String id;
    /**
     * A numeric status kept apart from the string status field below; nothing in this class ties
     * the two together.
     */
    @Expose
    @SerializedName("orderStatus2")
    public int orderStatus2;

    /**
     * 客户昵称
     */
    @Expose
    @SerializedName("customer")
    public String nickname;

    /**
     * 客户pin
     */
    @Expose
    @SerializedName("pin")
    public String customer;
    /**
     * The price stays the raw string from the JSON; no number parsing happens on it here.
     */
    @Expose
    @SerializedName("orderPrice")
    public String price;
    /**
     * The "order_img_url" key uses a different naming style from the other keys in this class.
     */
    @Expose
    @SerializedName("order_img_url")
    public String thumbnail;

    /**
     * 订单状态, 见STATUS_XXX
     */
    @Expose
    @SerializedName("order_state")
    public String status;

    /**
     * getOrderThumb reads this list as the fallback image source.
     */
    @Expose
    @SerializedName("products")
    public List<IepProduct> products;
    @Expose
    @SerializedName("app")
    public String app;
    @Expose
    @SerializedName("paytype")
    public String payType;
    @Expose
    @SerializedName("venderRemark")
    public String venderRemark;

    /**
     * 订单时间的时间戳。精确到毫秒
     */
    @Expose
    @SerializedName("time")
    public String timestamp;

    /**
     * 时间文本, 已转换过的时间
     */
    @Expose
    @SerializedName("orderStartTime")
    public String time;

    /**
     * 订单的状态文本, 已转换过的状态
     */
    @Expose
    @SerializedName("status")
    public String statusDescription;
    @Expose
    @SerializedName("remark")
    public String remark;


    /**
     * Note that the JSON key is "tel" while the Java name is phone.
     */
    @Expose
    @SerializedName("tel")
    public String phone;

    @Expose
    @SerializedName("address")
    public String address;

    /**
     * 获取订单缩率图
     */
    public String getOrderThumb() {
        // A non-empty thumbnail wins. An empty string counts as missing, so for thumbnail "" and a
        // first product with imgurl "a.jpg" the method returns "a.jpg".
        if (!TextUtils.isEmpty(thumbnail)) {
            return thumbnail;
        }
        // Falls back to the first product's image. When no product comes back, the method returns
        // null.
        IepProduct product = CollectionUtils.objectAtIndex(this.products, 0);
        if (product != null) {
            return product.imgurl;
        }
        return null;
    }
}
