/*
 * Gson wrapper whose single field holds BizConfigCAppInfo entries under cAppBizInfoForApp, null
 * when absent.
 */
package jd.dd.v3.biz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BizConfigCAppInfoBody(
    @SerializedName("cAppBizInfoForApp")
    @Expose
    var cAppBizInfoForApp: BizConfigListData<BizConfigCAppInfo>? = null
) : Serializable
