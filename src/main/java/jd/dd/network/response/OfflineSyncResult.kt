/*
 * Pairs a nullable setting code with nested show and open flags read from JSON.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

/**
 * 离线消息功能更新的响应结果
 */
data class OfflineSyncResult(
    @SerializedName("settingCode") val settingCode: String?,
    @SerializedName("settings") val settings: SettingInfo?
) {
    /**
     * Both flags are nullable, so a missing key stays null rather than becoming false.
     */
    data class SettingInfo(
        @SerializedName("isShow") val isShow: Boolean?,
        @SerializedName("isOpen") val isOpen: Boolean?
    )
}
