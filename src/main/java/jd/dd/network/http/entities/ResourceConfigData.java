package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * web配置资源配置
 */
public class ResourceConfigData {

    /**
     * 资源位id
     */
    @Expose
    @SerializedName("id")
    public long id;

    /**
     * 资源位code(点击展示在前端和有现加)
     */
    @Expose
    @SerializedName("resourcesCode")
    public String resourcesCode;

    /**
     * 资源位名称
     */
    @Expose
    @SerializedName("resourcesName")
    public String resourcesName;

    /**
     * 图片Url
     */
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * 跳转Url
     */
    @Expose
    @SerializedName("jumpUrl")
    public String jumpUrl;

    /**
     * 跳转方式：1打开一个新页面，2在一个新tab打开
     */
    @Expose
    @SerializedName("jumpType")
    public int jumpType;

    /**
     * 要展示的文案
     */
    @Expose
    @SerializedName("showTxt")
    public String showTxt;
}
