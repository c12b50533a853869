/*
 * Gson-mapped pair of ints serialized under the keys ct and inf, set through its one constructor.
 */
package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接待人状态
 * */
public class Status implements Serializable {
    @Expose
    @SerializedName("ct")
    public int ct;

    @Expose
    @SerializedName("inf")
    public int inf;

    public Status(int ct, int inf) {
        this.ct = ct;
        this.inf = inf;
    }

}
