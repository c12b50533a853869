package jd.dd.network.response

import com.google.gson.annotations.SerializedName

/**
 * 翻译响应
 */
data class TranslateResponse(
    @SerializedName("messageId") val messageId: String?,
    @SerializedName("sourceText") val sourceText: String?,
    @SerializedName("targetText") val targetText: String?,
    @SerializedName("translateSysName") val translateSysName: String?
)
