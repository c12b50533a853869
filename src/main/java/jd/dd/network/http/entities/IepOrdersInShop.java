package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer of the plug-in server's shop_com_get: one page of a customer's orders in the shop.
 */
public class IepOrdersInShop {
    @Expose
    @SerializedName("code")
    public int code;

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("orders")
    public ArrayList<IepShopOrder> orders;
}
