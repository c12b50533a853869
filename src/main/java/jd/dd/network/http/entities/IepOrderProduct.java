package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of an order in the order list (only its picture is kept).
 */
public class IepOrderProduct implements Serializable {
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;
}
