/*
 * Builds analytics parameters for a yellow-bar notification. buildTrackParams collects the current
 * user's vendor id and shop id together with the model's fields into a JSONObject and logs it.
 * buildTrackArrayFull calls buildTrackParams and copies each key into a TrackParam array. The ids
 * come from PinUserCache, and a missing user or id becomes an empty string.
 */
package app.track

import android.text.TextUtils
import app.inspire.model.InspireNotificationModel
import com.alibaba.fastjson.JSONObject
import com.jm.performance.analytics.TrackParam
import com.obdanor.login.db.PinUserCache
import logging.Logger2

object YellowNotifyTracker {  // 黄条通知埋点参数构建工具

    private const val TAG = "YellowNotifyTrack"

    private fun getVendorId(): String {  // 获取供应商ID
        val currentAdminUser = PinUserCache.getInstance().getCurrentUser(true)
        val belongBizId = currentAdminUser?.belongBizId
        // The null check only narrows the type: TextUtils.isEmpty already treats both null and ""
        // as empty, and either case returns "".
        return if (!TextUtils.isEmpty(belongBizId) && belongBizId != null) belongBizId else ""
    }

    private fun getBusinessFieldCode(): String {  // 获取业务字段编码
        val userInfo = PinUserCache.getInstance().getCurrentRoleUserInfo()
        // No role user, or a null shopId, gives "".
        return userInfo?.shopId ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun buildTrackParams(  // 构建追踪参数
        errItem: InspireNotificationModel,
        button: String? = null,
        trackName: String? = null,
    ): JSONObject {
        val param = JSONObject().apply {
            put("vendorid", getVendorId())  // 供应商ID
            put("businessFieldCode", getBusinessFieldCode())  // 业务字段编码
            put("jm_homepage_yellow_id", errItem.id)  // 黄条ID
            put("jm_homepage_yellow_code", errItem.code)  // 黄条编码
            val content = errItem.content
            // For example, content "" puts defaultContent, while content " " has length 1 and is
            // kept as it is.
            val showModel = content.length == 0  // 内容为空时使用备用内容
            put("jm_homepage_yellow_content", if (showModel) errItem.defaultContent else content)  // 黄条内容
            put("osw_plat_ins_case_finesse", errItem.caseFinesse)
            put("osw_plat_ins_case", errItem.insCase)
            put("osw_plat_ins_ability", errItem.ability)
            // The button key is written only for a non-empty button, so it is absent for null or
            // "".
            if (button != null && button.isNotEmpty()) put("button", button)
        }
        // Logged under trackName, or "track" when trackName is null.
        logTrack(trackName ?: "track", param)
        return param
    }

    @JvmStatic
    @JvmOverloads
    fun buildTrackArrayFull(  // 构建完整埋点数组
        errItem: InspireNotificationModel,
        button: String? = null,
        trackName: String? = null,
    ): Array<TrackParam> {
        // Builds and logs the JSON once, then reads each value back as a string.
        val json = buildTrackParams(errItem, button, trackName)
        val list = mutableListOf(
            TrackParam.of("vendorid", json.getString("vendorid")),
            TrackParam.of("businessFieldCode", json.getString("businessFieldCode")),
            TrackParam.of("jm_homepage_yellow_id", json.getString("jm_homepage_yellow_id")),
            TrackParam.of("jm_homepage_yellow_code", json.getString("jm_homepage_yellow_code")),
            TrackParam.of("jm_homepage_yellow_content", json.getString("jm_homepage_yellow_content")),
            TrackParam.of("osw_plat_ins_case_finesse", json.getString("osw_plat_ins_case_finesse")),
            TrackParam.of("osw_plat_ins_case", json.getString("osw_plat_ins_case")),
            TrackParam.of("osw_plat_ins_ability", json.getString("osw_plat_ins_ability"))
        )
        // Uses the same non-empty check as buildTrackParams, so the button key always exists
        // whenever it is read here.
        if (button != null && button.isNotEmpty()) list.add(TrackParam.of("button", json.getString("button")))
        return list.toTypedArray()
    }

    private fun logTrack(source: String, param: JSONObject) {  // 记录追踪日志
        Logger2.logDebug(TAG, "[$source] track param=$param")
    }
}
