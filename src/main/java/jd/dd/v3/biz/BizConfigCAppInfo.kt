/*
 * Gson model of one customer app's business name and icon; absent strings stay null and an absent
 * icon width or height stays 0.
 */
package jd.dd.v3.biz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BizConfigCAppInfo(
    @SerializedName("customerAppId")
    @Expose
    var customerAppId: String? = null,
    @SerializedName("bizName")
    @Expose
    var bizName: String? = null,
    @SerializedName("icon")
    @Expose
    var icon: String? = null,
    @SerializedName("iconWidth")
    @Expose
    var iconWidth: Int = 0,
    @SerializedName("iconHeight")
    @Expose
    var iconHeight: Int = 0
) : Serializable
