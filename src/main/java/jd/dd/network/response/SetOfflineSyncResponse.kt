/*
 * Parses the reply to setting offline message sync, which has an overall code plus a list of
 * per-user failures.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

/**
 * 设置离线消息同步状态响应
 */
data class SetOfflineSyncResponse(
    @SerializedName("code")
    val code: Int?,           // 结果码
    @SerializedName("failures")
    val failures: List<FailureInfo>?  // 失败列表
) {
    /**
     * There is one entry per PIN whose setting failed, each with its own code.
     */
    data class FailureInfo(
        @SerializedName("pin")
        val pin: String?,     // 失败的用户PIN
        @SerializedName("code")
        val code: Int?        // 失败码
    )
}
