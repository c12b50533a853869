/*
 * Holds mallList as ShopInfoItem entries, and it is null if the key is missing.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShopInfoResponse(
    @Expose
    @SerializedName("mallList")
    val mallList: List<ShopInfoItem>?,
)
