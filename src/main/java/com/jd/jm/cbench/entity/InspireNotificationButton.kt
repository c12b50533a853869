package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * 按钮信息
 */
data class InspireNotificationButton(
    val buttonName: String?, // 按钮名称
    val buttonUrl: String?, // 跳转url
    val api: String?, // 待执行API
    val param: String?, // API参数
    val executeType: String?, // 待执行api类型
    val buttonType: String?, // 按钮类型
    val buttonCode: String?, // 按钮编码
): BaseResponse()
