/*
 * Checks whether the customer's mobile client version is new enough for the small-charge feature.
 * postParams sends the customer pin under appId "im.customer". parseData takes the first entry
 * whose clientType is "android" or "ios" and compares its version with a minimum. That minimum
 * comes from the config provider, or from 13.2.6 when no provider is set. The result lands in
 * isSupportSmallChargeVersion, and errorMessage holds the text to show when it is false.
 */
package jd.dd.network.http.color.request

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import jd.dd.dependency.IJMConfigProvider
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.utils.CollectionUtils
import jd.dd.utils.Version
import jd.dd.waiter.AppConfig
import jd.dd.waiter.util.LogUtils

class SmallChargeVersionCheckRequest(val myPin: String?, val customerPin: String?) : ColorGatewayPost(myPin) {
    companion object {
        private const val TAG = "ClientVersionCheck"
        private const val CLIENT_SUPPORT_SMALL_CHARGE_VERSION = "13.2.6"
    }

    /**
     * Remains false when the list has no android or ios entry, or when that entry has no
     * clientVersion.
     */
    public var isSupportSmallChargeVersion = false
        private set

    /**
     * Replaced with the session-ended text only when the reply has no client version list; every
     * other path keeps this default.
     */
    public var errorMessage = "当前顾客版本不支持此功能，建议顾客升级京东APP"
        private set

    private fun isMobileClient(clientType: String?) = "android" == clientType || "ios" == clientType

    override fun onFailure(code: Int, msg: String?) {
        LogUtils.e(ColorGatewayPost.TAG, "SmallChargeVersionCheckRequest failed, code: $code msg: $msg")
    }

    @Throws(java.lang.Exception::class)
    override fun parseData(code: Int, msg: String?, dataJson: String?) {
        if (TextUtils.isEmpty(dataJson)) {
            throw java.lang.Exception("SmallChargeVersionCheckRequest dataJson is empty")
        }
        val checkResponse = getGson().fromJson(dataJson, ClientVersionCheckResponse::class.java)
        if (checkResponse == null || CollectionUtils.isListEmpty(checkResponse.clientTypeVersionList)) {
            errorMessage = "当前顾客会话已结束，暂不支持发起"
            return
        }
        // Only the first mobile entry counts, so when both android and ios are listed, the list
        // order decides which version is checked.
        val versionInfo = checkResponse.clientTypeVersionList.firstOrNull { isMobileClient(it?.clientType) }
        versionInfo?.clientVersion?.let {
            val config: IJMConfigProvider? = AppConfig.getInst().mJMConfigProvider
            // The provider gets CLIENT_SUPPORT_SMALL_CHARGE_VERSION as the value to use when it
            // has no setting.
            var jdVersion: String =
                if (config != null) config.getConfig("DDClientSupportSmallChargeMinVersion",
                    "versionName", CLIENT_SUPPORT_SMALL_CHARGE_VERSION) else CLIENT_SUPPORT_SMALL_CHARGE_VERSION
            // The customer's reported version is the receiver and the minimum is the argument.
            isSupportSmallChargeVersion = Version(it).isGTE(Version(jdVersion))
        }
    }


    data class ClientVersionCheckResponse(
        @SerializedName("clientTypeVersionList")
        val clientTypeVersionList: List<ClientVersionInfo>,
    )

    data class ClientVersionInfo(
        @SerializedName("clientType")
        val clientType: String?,
        @SerializedName("clientVersion")
        val clientVersion: String?,
        @SerializedName("lastLoginTime")
        val lastLoginTime: Long?,
    )

    override fun postParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        /**
         * A null customer pin is sent as an empty string.
         */
        params["pin"] = customerPin ?: ""
        params["appId"] = "im.customer"
        return params
    }

    override fun getFunctionId(): String {
        return "getDdLoginClientVersion"
    }
}
