package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pay label of an order in the order list and detail replies: its type tells gift orders (4 the
 * giver's, 5 the receiver's) from others.
 */
public class SendPayLabInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("type")
    public int type;
}
