/*
 * Pairs a nullable skuId with a nullable sdxUrl read from JSON.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

data class GetSdxResponse(
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("sdxUrl")
    val sdxUrl: String?
)
