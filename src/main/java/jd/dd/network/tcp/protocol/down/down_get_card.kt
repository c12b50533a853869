/*
 * Gson-mapped downlink reply holding a list of card results, each with a customer's shopName, pin
 * and bPin plus a pinNeedDesen flag; every field is nullable.
 */
package jd.dd.network.tcp.protocol.down

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.Info
import kotlin.jvm.JvmField

data class down_get_card(
        @SerializedName("body")
        @Expose
        @JvmField
        val body: ArrayList<GetCardResult>? = null
) : BaseMessage() {
    /**
     * Extends Info, so it keeps whatever Info declares next to these two fields.
     */
    data class GetCardResult(
            @SerializedName("bCustomerInfo")
            @Expose
            val bCustomerInfo: BCustomerInfo? = null,
            @SerializedName("pinNeedDesen")
            @Expose
            val pinNeedDesen: Boolean? = null
    ) : Info() {
        data class BCustomerInfo(
                @SerializedName("shopName")
                @Expose
                var shopName: String? = null,
                @SerializedName("pin")
                @Expose
                var pin: String? = null,
                @SerializedName("bPin")
                @Expose
                var bPin: String? = null
        )
    }
}
