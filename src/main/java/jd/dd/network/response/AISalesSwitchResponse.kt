package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * AI销售开关设置结果类。
 */
data class AISalesSwitchResponse(
    /** AI销售设置的业务标识 */
    @Expose
    @SerializedName("settingCode")
    val settingCode: String? = null,
    /** 业务状态码 */
    @Expose
    @SerializedName("resultCode")
    val resultCode: Int? = null,
    /** 业务状态描述 */
    @Expose
    @SerializedName("resultMsg")
    val resultMsg: String? = null
) : Serializable
