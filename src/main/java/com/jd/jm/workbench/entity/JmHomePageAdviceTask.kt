package com.jd.jm.workbench.entity

/**
 * @desp 任务
 */
data class JmHomePageAdviceTask(
    val taskId: String?,
    val taskName: String?,
    val taskDesc: String?,
    val taskProfitDesc: String?,
    val opUrlName: String?,
    val opUrl: String?,
    val imageUrl: String?,
    val taskAppButtonType: Int?,
    val share: NewShopShareEntity?,
    val taskAppButtonCssType: Int?,
    val status: Boolean?,
    val childTasks: List<JmHomePageAdviceTask>?,
)
