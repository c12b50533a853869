package com.jm.message.entity

/**
 * 账号信息数据类
 * @property belongType 所属类型标识
 * @property pin 用户PIN码（唯一标识）
 * @property belongBizId 所属业务ID
 */
data class AccountShopDTO(
    var belongType: String?,  // 账号所属的类型
    var pin: String?,  // 唯一标识pin
    var belongBizId: String?,  // 账号所属的id
)
