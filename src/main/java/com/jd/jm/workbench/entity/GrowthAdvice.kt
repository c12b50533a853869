package com.jd.jm.workbench.entity

/**
 * Unlike the other entities, this is not Serializable, so it cannot go into a Bundle as is.
 */
data class GrowthAdvice(
    // 徽章地址
    val newVenderBagUrl: String?,
    // 徽章标题
    val newVenderAppTitle: String?,
    // 当前等级
    val level: Int?,
    // 运营天数
    val remainDays: Int?,
    // 阶段列表
    val phaseList: List<Phase>?
)
