package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * @desc 新商家里程碑工作台对象
 */
data class NewVenderMilestoneInfo(
    val title: String?,
    val titleTips: String?,
    val hasPublishProduct: Boolean?,
    val remainDays: Int?,
    val milestoneList: List<NewVenderMilestone>?
) : Serializable
