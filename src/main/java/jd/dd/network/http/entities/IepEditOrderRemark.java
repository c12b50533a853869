package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to an order remark edit: the remark the order now has.
 */
public class IepEditOrderRemark implements Serializable {
    @Expose
    @SerializedName("orderId")
    public String orderId;

    @Expose
    @SerializedName("remark")
    public String remark;
}
