/*
 * Intents for the settings view model: a fetch when the screen starts, and the two switch toggles.
 */
package com.jd.sdk.imui.officialAcct.vm

//公号设置，意图
sealed class OfficialAccountSettingIntent {
    object FetchOnStart : OfficialAccountSettingIntent()

    data class ChatTop(var isTop: Boolean) : OfficialAccountSettingIntent()
    data class ChatShield(var isShield: Boolean) : OfficialAccountSettingIntent()
}
