/*
 * Asks the gateway whether small charge can be offered between this waiter and the given customer.
 * postParams sends the waiter pin and the DES-encoded customer with encryptNew set. parseData
 * reads the boolean "success" from the data JSON into isShowSmallCharge.
 */
package jd.dd.network.http.color.request

import android.text.TextUtils
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.utils.security.DESUtils
import jd.dd.waiter.util.LogUtils
import org.json.JSONObject

class SupportSmallChargeRequest(val myPin: String?, private val customer: String) : ColorGatewayPost(myPin) {

    public var isShowSmallCharge: Boolean = false
        private set

    override fun onFailure(code: Int, msg: String?) {
        LogUtils.e(ColorGatewayPost.TAG, "SupportSmallChargeRequest failed, code: $code msg: $msg")
    }

    @Throws(java.lang.Exception::class)
    override fun parseData(code: Int, msg: String?, dataJson: String?) {
        if (TextUtils.isEmpty(dataJson)) {
            throw java.lang.Exception("SupportSmallChargeRequest dataJson is empty")
        }
        // optBoolean yields false when "success" is absent or not a boolean, so a malformed reply
        // hides the option instead of throwing.
        isShowSmallCharge = JSONObject(dataJson!!).optBoolean("success")
    }

    override fun postParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["authType"] = 4
        // A null waiter pin is sent as an empty string.
        params["waiter"] = myPin ?: ""
        // the customer is sent DES-encoded; an empty string is sent if encoding fails
        val encode = try {
            DESUtils.encode(
                customer,
                "DES_KEY_PLACEHOLDER"
            )
        } catch (e: Exception) {
            ""
        }
        params["customer"] = encode!!
        // Sent together with the DES-encoded customer value.
        params["encryptNew"] = true
        return params
    }

    override fun getFunctionId(): String {
        return "supportMicroCollection"
    }

    companion object {
        private const val TAG = "SupportSmallCharge"
    }

}
