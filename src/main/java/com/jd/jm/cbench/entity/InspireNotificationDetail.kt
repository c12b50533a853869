package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * 通知详情
 */
data class InspireNotificationDetail(
    val bizId: String?,  // 通知id
    val bizData: String?,  // 通知数据
    val operatingContent: String?,  // 通知内容
    val executeType: String?, // 执行类型
    val buttonList: List<InspireNotificationButton>?, // 通知按钮组
    val iconUrl: String?, // 通知icon
): BaseResponse()
