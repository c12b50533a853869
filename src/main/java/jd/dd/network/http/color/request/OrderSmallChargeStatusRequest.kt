/*
 * Asks the gateway which of a batch of orders can take a small charge, and keeps the per-order
 * results. postParams sends the order ids with authType 4, and getFunctionId names the endpoint.
 * parseData turns the data JSON into a map from key to SmallChargeStatus. Callers read that map
 * from smallChargeStatus after a successful parse; onFailure only logs.
 */
package jd.dd.network.http.color.request

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.waiter.util.LogUtils

class OrderSmallChargeStatusRequest(myPin: String?, private val orderIds: List<Long>) : ColorGatewayPost(myPin) {

    /**
     * Stays null until parseData runs, and also stays null if the data JSON itself parses to null,
     * such as the literal text "null".
     */
    public var smallChargeStatus: Map<String, SmallChargeStatus>? = null
        private set

    override fun onFailure(code: Int, msg: String?) {
        LogUtils.e(ColorGatewayPost.TAG, "OrderListSmallChargeStatusRequest failed, code: $code msg: $msg")
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(java.lang.Exception::class)
    override fun parseData(code: Int, msg: String?, dataJson: String?) {
        if (TextUtils.isEmpty(dataJson)) {
            throw java.lang.Exception("OrderListSmallChargeStatusRequest dataJson is empty")
        }
        // An anonymous TypeToken subclass keeps the Map's generic key and value types, which Gson
        // needs to build SmallChargeStatus values instead of generic maps.
        val type: Type = object : TypeToken<Map<String?, SmallChargeStatus?>?>() {}.getType()
        // dataJson cannot be null here, because the isEmpty check above throws on both null and
        // "".
        val statusMap = getGson().fromJson<Map<String?, SmallChargeStatus?>>(dataJson!!, type)
        // drop entries whose key or value is null
        smallChargeStatus = statusMap?.filter { it.key != null && it.value != null } as Map<String, SmallChargeStatus>?
    }

    data class SmallChargeStatus(
        @SerializedName("code")
        val code: String,
        @SerializedName("success")
        val success: Boolean?,
        @SerializedName("message")
        val message: String
    )

    override fun postParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["authType"] = 4
        params["orderIds"] = orderIds
        return params
    }

    override fun getFunctionId(): String {
        return "batchCanMicroCollection"
    }

    companion object {
        private const val TAG = "OrderSmallChargeStatus"
    }
}
