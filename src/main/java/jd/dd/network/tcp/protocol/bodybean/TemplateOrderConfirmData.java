/*
 * Maps an order-confirmation template to public fields that Gson fills by key; the class has no
 * logic of its own. The receiver, contact and address each arrive in a plain field and in a
 * separate mask field. The showConfirm and showModify flags stay false when their keys are absent.
 */
package jd.dd.network.tcp.protocol.bodybean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateOrderConfirmData implements Serializable {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("receiver")
    public String receiver;
    @Expose
    @SerializedName("contact")
    public String contact;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("orderId")
    public String orderId;
    /**
     * The JSON key is all lowercase, "ordercontent", unlike "orderId", and the field name keeps
     * that spelling.
     */
    @Expose
    @SerializedName("ordercontent")
    public String ordercontent;
    @Expose
    @SerializedName("productName")
    public String productName;
    @Expose
    @SerializedName("productPic")
    public String productPic;
    @Expose
    @SerializedName("maskReceiver")
    public String maskReceiver;
    @Expose
    @SerializedName("maskContact")
    public String maskContact;
    @Expose
    @SerializedName("maskAddress")
    public String maskAddress;
    @Expose
    @SerializedName("showConfirm")
    public boolean showConfirm;
    @Expose
    @SerializedName("showModify")
    public boolean showModify;
}
