package com.jd.jm.workbench.entity

/**
 * 工作台三阶段-阶段数据
 *
 * @param taskRemainDays 任务剩余天数
 * @param curPhaseIndex 当前阶段索引，0表示首阶段，其余为非首阶段
 */
data class NewThreeStepPhaseDataBean6(
    val curPhaseId: String,
    val curPhaseIndex: Int,
    val title: String,
    val taskRemainDays: String,
    val phaseProcessEntityList: List<NewThreeStepPhaseBean6>,
    val phaseTargetDesc: String,// 阶段目标描述
    val phaseStatusDesc: String,
    val phaseTag: String,
    val hasPublishProduct: Boolean,
    val bannerIconUrl: String = "",// 阶段图标URL
    val curPhaseJumpUrl: String = ""// 当前阶段跳转URL
) {

    /**
     * 是否首阶段
     */
    val isFirstPhase: Boolean
        get() = curPhaseIndex == 0
}
