package jd.dd.model

/**
 * Immutable account row; data class equality compares every field, so any changed value yields a
 * distinct model.
 */
data class AccountModel(
    val accountId: String,      // 账号ID
    val accountName: String,    // 账号名称
    val onlineStatus: Int,      // 在线状态
    val userAvatar: String,     // 账号头像
    val unreadCount: Int,       // 未读消息数
    val updateTime: String,     // 更新时间
    val lastContent: String,    // 最近消息
)
