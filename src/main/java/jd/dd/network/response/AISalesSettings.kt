package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * AI销售开关设置类。
 */
data class AISalesSettings(
    /** 是否显示 */
    @Expose
    @SerializedName("isShow")
    var isShow: Boolean = false,
    /** 是否开启 AI 销售 */
    @Expose
    @SerializedName("isOpen")
    var isOpen: Boolean = false
) : Serializable
