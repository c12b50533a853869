/*
 * Wraps the relMark value of one mall entry in ShopInfoResponse.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShopInfoItem(
    @Expose
    @SerializedName("relMark")
    val relMark: String?,
)
