/*
 * Holds one task button: label, action type, jump URL and extra data, all nullable.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class WeeklyTaskButton6(
    val buttonName: String?, // 按钮名称
    val actionType: Int?,
    val jumpUrl: String?,
    val extData: String?
) : Serializable
