/*
 * Holds one template entry as Gson reads it: an image URL, content text and a remark, each null
 * when its key is absent.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplatePhase implements Serializable{
    //图片地址
    @SerializedName("imagesURL")
    @Expose
    public String imagesURL;

    @SerializedName("content")
    @Expose
    public String  content;

    @SerializedName("remark")
    @Expose
    public String remark;
}
