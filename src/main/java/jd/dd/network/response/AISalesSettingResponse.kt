package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * AI销售设置响应结果类。
 */
data class AISalesSettingResponse(
    /** 设置的业务标识 */
    @Expose
    @SerializedName("settingCode")
    val settingCode: String? = null,
    /** AI销售设置信息 */
    @Expose
    @SerializedName("settings")
    val settings: AISalesSettings? = null,
    /** 配置图片地址 */
    @Expose
    @SerializedName("settingImageUrl")
    val settingImageUrl: String? = null,
    /** 业务配置名称 */
    @Expose
    @SerializedName("settingName")
    val settingName: String? = null,
    /** 配置图片宽度 */
    @Expose
    @SerializedName("settingImageWidth")
    val settingImageWidth: Int? = null,
    /** 配置图片高度 */
    @Expose
    @SerializedName("settingImageHeight")
    val settingImageHeight: Int? = null
) : Serializable
