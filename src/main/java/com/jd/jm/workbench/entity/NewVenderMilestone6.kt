package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * @desc 新商家里程碑任务内容数据
 */
data class NewVenderMilestone6(
    val milestoneId: String?,
    val milestoneName: String?,
    val imageUrl: String?,
    val progressDesc: String?,
    val benefitDesc: String?,
    val selected: Boolean?,
    val achieveStatus: Int? = 0,
    val jumpUrl: String? = null // 跳转url
) : Serializable
