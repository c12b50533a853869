package jd.dd.waiter.v3.setting

/**
 * 附加账号设置的 Intent
 */
sealed class AttachAccountSettingIntent {
    /**
     * 获取数据
     */
    data class FetchData(val pin: String) : AttachAccountSettingIntent()
    
    /**
     * 切换样式
     */
    data class ChangeStyle(val pin: String, val style: Int) : AttachAccountSettingIntent()
    
    /**
     * 清空 Toast 消息
     */
    object ClearToastMessage : AttachAccountSettingIntent()
}
