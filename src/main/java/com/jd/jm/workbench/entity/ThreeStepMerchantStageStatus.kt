package com.jd.jm.workbench.entity

/**
 * Stages run in declared order, so reordering changes ordinal-based comparisons.
 */
enum class ThreeStepMerchantStageStatus {
    PENDING, // 待完成
    IN_PROGRESS, // 进行中
    COMPLETED // 已完成
}
