package com.jd.jm.workbench.entity

/**
 * Same three phase states as NewThreeStepPhaseStatus, kept as a separate type.
 */
enum class NewThreeStepPhaseStatus6 {
    PENDING,        // 待开始
    IN_PROGRESS,    // 进行中
    COMPLETED       // 已完成
}
