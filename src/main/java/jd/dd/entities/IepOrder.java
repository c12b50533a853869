/*
 * Gson model of one order; the JSON key "time" fills timeLong. The un-annotated time and bizCode
 * fields are for display and are set in code, not read from JSON.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepOrder implements Serializable {

    public static final int CODE_NO_PERMISSION = 217014;

    @Expose
    @SerializedName("time")
    public long timeLong;
    @Expose
    @SerializedName("orderid")
    public String orderId;
    @Expose
    @SerializedName("img")
    public String img;
    @Expose
    @SerializedName("orderprice")
    public String orderPrice;


    //以下字段不是服务器返回，UI展示
    public String time;
    public int bizCode;
}
