package jd.dd.waiter.v3.setting

import java.io.Serializable

/**
 * 附加账号设置的 UI 状态
 */
data class AttachAccountSettingUiState(
    val style: Int = -1, // -1: 未知, 1: 横向展示, 其他: 竖向展示
    val toastText: String? = null // Toast 消息，用于显示 toast 提示
) : Serializable
