/*
 * Wraps a nullable list of mall entries, each pairing a vendor name with a vendor id read from
 * JSON.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetMallByIdsWithDdRoot(
    @SerializedName("mallInfoList")
    @Expose
    val mallInfoList: List<MallInfo>? = null
) : Serializable {
    /**
     * JSON keys are spelled venderName and venderId, while the Kotlin properties use vendor.
     */
    data class MallInfo(
        @SerializedName("venderName")
        @Expose
        val vendorName: String? = null,
        @SerializedName("venderId")
        @Expose
        val vendorId: String? = null
    )
}
